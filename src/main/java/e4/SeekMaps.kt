package e4

// ExoPlayer's extractor pieces as MediaPlaybackFactory's unseekable Ogg seeker (and
// LibraryDispatchTask) name them. Only names and their plain values: no job extracts media.

/** SeekMap: i = getDurationUs, e = isSeekable. */
open class w_2 {
    open fun i(): Long = -9223372036854775807L
    open fun e(): Boolean = false
}

/** SeekMap.Unseekable for a duration in microseconds. */
class r_2(@JvmField val durationUs: Long) : w_2() {
    override fun i(): Long = durationUs
}

/** ExtractorInput. */
class n_2
