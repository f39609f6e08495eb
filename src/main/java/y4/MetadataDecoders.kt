package y4

/** ExoPlayer's SCTE-35 decoder under its decompiled name. */
typealias c_2 = com.google.android.exoplayer2.metadata.scte35.SpliceInfoDecoder
