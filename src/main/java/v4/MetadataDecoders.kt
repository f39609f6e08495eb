package v4

/** ExoPlayer's ICY decoder under its decompiled name. */
typealias a_2 = com.google.android.exoplayer2.metadata.icy.IcyDecoder
