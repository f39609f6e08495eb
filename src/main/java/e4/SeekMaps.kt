package e4

// ExoPlayer's extractor pieces as MediaPlaybackFactory's unseekable Ogg seeker names them. Only
// names: no job extracts Ogg.

/** SeekMap. */
open class w_2

/** SeekMap.Unseekable for a duration in microseconds. */
class r_2(@JvmField val durationUs: Long) : w_2()

/** ExtractorInput. */
class n_2
