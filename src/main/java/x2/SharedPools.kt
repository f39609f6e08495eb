package x2

// MediaPlaybackFactory.SHARED_POOL is built as x2.d0_2(10); x2.d0_2 is an interface here (another
// class under the same decompiled name) and the pool's own class is not identified: a holder of
// its size, built by this function under the used name.

/** A pool of [size]. */
class SharedPool(@JvmField val size: Int)

fun d0_2(size: Int) = SharedPool(size)
