package f3

/** ExoPlayer's FormatHolder under its decompiled name. Only a name: no job reads a sample stream. */
class e_2
