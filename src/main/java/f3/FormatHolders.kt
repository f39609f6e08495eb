package f3

/** ExoPlayer's FormatHolder under its decompiled name (C = what it holds). Only a name: no job reads a sample stream. */
class e_2 {
    @JvmField
    var C: Any? = null
}
