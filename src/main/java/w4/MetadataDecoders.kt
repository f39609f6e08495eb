package w4

/** ExoPlayer's ID3 decoder under its decompiled name. */
typealias j_2 = com.google.android.exoplayer2.metadata.id3.Id3Decoder
