package s

/** PreferencesProto.Value.ValueCase: c(number) = the ordinal of the case with that number (0, not set, is last). */
object h_2 {
    fun c(number: Int): Int = if (number == 0) 7 else number - 1
}
