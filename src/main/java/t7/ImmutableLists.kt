package t7

/** Guava's ImmutableList as MediaPlaybackFactory casts to it: a read-only list. */
typealias m0_2 = List<Any?>
