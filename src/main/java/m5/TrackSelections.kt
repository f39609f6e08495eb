package m5

// ExoPlayer's track selection pieces as MediaPlaybackFactory's AdaptiveTrackSelection.Factory
// names them. Only names: no job selects tracks.

/** ExoTrackSelection.Definition: a = the track group, b = the tracks, c = the type. */
class r_2(@JvmField val a: Any?, @JvmField val b: IntArray, @JvmField val c: Int)

/** ExoTrackSelection. */
open class t

/** BaseTrackSelection. */
open class c_2 : t()

/** FixedTrackSelection of one track. */
class u_2(@JvmField val track: Int, @JvmField val type: Int, @JvmField val group: Any?) : c_2()

/** AdaptiveTrackSelection over several tracks; m = its adaptation checkpoints, one list a definition. */
class b_2(
    @JvmField val group: Any?, @JvmField val tracks: IntArray, @JvmField val type: Int,
    @JvmField val minDurationForQualityIncreaseMs: Int, @JvmField val maxDurationForQualityDecreaseMs: Int,
    @JvmField val checkpoints: List<Any?>,
) : c_2() {
    companion object {
        fun m(definitions: Array<r_2?>): List<List<Any?>> = definitions.map { emptyList<Any?>() }
    }
}
