package o5

/** ExoPlayer's BandwidthMeter under its decompiled name. Only a name: no job selects tracks. */
class e_2
