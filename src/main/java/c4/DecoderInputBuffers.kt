package c4

/** ExoPlayer's DecoderInputBuffer as MediaPlaybackFactory writes it: B = its flags. */
class h_2 {
    @JvmField
    var B = 0
}
