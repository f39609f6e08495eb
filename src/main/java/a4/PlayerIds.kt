package a4

/** ExoPlayer's PlayerId under its decompiled name. */
typealias b0_2 = com.google.android.exoplayer2.analytics.PlayerId
