package z3

// ExoPlayer's Format as MediaPlaybackFactory reads it (ExoPlayer's own Format has these under
// other names): L = sampleMimeType, O = drmInitData. Only names: no job builds one.

/** A media format: its sample MIME type and DRM init data. */
class o0_2(@JvmField val L: String?, @JvmField val O: Any?)
