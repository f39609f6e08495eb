package w0

// datastore-preferences' MutablePreferences, Preferences.Key and the value-case table as
// MediaPlaybackFactory's PreferencesSerializer copy (A, C) uses them.

/** MutablePreferences: a = its map; b() = checkNotFrozen; d(key, value) = set; frozen once built. */
class a_2(@JvmField val a: MutableMap<d_2<*>, Any>, private val frozen: Boolean) {
    constructor(frozen: Boolean) : this(LinkedHashMap(), frozen)

    fun b() {
        check(!frozen) { "Do mutate preferences once returned to DataStore." }
    }

    fun d(key: d_2<*>, value: Any) {
        b()
        a[key] = value
    }
}

/** Preferences.Key: a = its name. */
data class d_2<T>(@JvmField val a: String)

/** The when-table of PreferencesProto.Value.ValueCase ordinals: 1 Boolean, 2 Float, 3 Double, 4 Int, 5 Long, 6 String, 7 Set, 8 not set. */
object h_2 {
    @JvmField
    val a = intArrayOf(1, 2, 4, 5, 6, 7, 3, 8)
}
