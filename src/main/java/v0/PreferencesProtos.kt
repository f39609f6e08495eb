package v0

import androidx.datastore.preferences.PreferencesProto
import java.io.InputStream

// datastore-preferences' PreferencesProto messages as MediaPlaybackFactory's
// PreferencesSerializer copy (A, C) uses them: plain holders, read from and written through the
// served PreferencesProto messages.

/** A message builder: d() = copyOnWrite (nothing to copy here), B = the message, b() = build. */
class Builder<T>(@JvmField val B: T) {
    fun d() {}
    fun b(): T = B
}

/** PreferenceMap: n = parseFrom, l = its map, m = newBuilder, k = its mutable map, a = serializedSize, c = writeTo. */
class f_2 {
    private val map = LinkedHashMap<String, j_2>()

    fun l(): Map<String, j_2> = map

    private fun proto(): PreferencesProto.PreferenceMap =
        PreferencesProto.PreferenceMap.newBuilder().putAllPreferences(map.mapValues { it.value.proto() }).build()

    fun a(): Int = proto().serializedSize

    fun c(output: androidx.datastore.preferences.protobuf.o_2) = proto().writeTo(output.stream)

    companion object {
        fun n(stream: InputStream): f_2 = f_2().apply {
            PreferencesProto.PreferenceMap.parseFrom(stream).preferencesMap.forEach { (name, value) -> map[name] = j_2.of(value) }
        }

        fun m() = Builder(f_2())

        fun k(message: f_2): MutableMap<String, j_2> = message.map
    }
}

/** Value: z = its case number; r/u/t/v/w/x/y = boolean/float/double/int/long/string/string set; A = newBuilder; o/p/m/q/j/k/l set them. */
class j_2 {
    private var case = 0
    private var value: Any? = null

    fun z(): Int = case
    fun r(): Boolean = value as Boolean
    fun u(): Float = value as Float
    fun t(): Double = value as Double
    fun v(): Int = value as Int
    fun w(): Long = value as Long
    fun x(): String = value as String
    fun y(): h_2 = value as h_2

    fun proto(): PreferencesProto.Value {
        val builder = PreferencesProto.Value.newBuilder()
        when (case) {
            1 -> builder.setBoolean(r())
            2 -> builder.setFloat(u())
            3 -> builder.setInteger(v())
            4 -> builder.setLong(w())
            5 -> builder.setString(x())
            6 -> builder.setStringSet(PreferencesProto.StringSet.newBuilder().addAllStrings(y().m()))
            7 -> builder.setDouble(t())
        }
        return builder.build()
    }

    companion object {
        fun A() = Builder(j_2())

        private fun set(message: j_2, case: Int, value: Any) {
            message.case = case
            message.value = value
        }

        fun o(message: j_2, value: Boolean) = set(message, 1, value)
        fun p(message: j_2, value: Float) = set(message, 2, value)
        fun q(message: j_2, value: Int) = set(message, 3, value)
        fun j(message: j_2, value: Long) = set(message, 4, value)
        fun k(message: j_2, value: String) = set(message, 5, value)
        fun l(message: j_2, value: Builder<h_2>) = set(message, 6, value.b())
        fun m(message: j_2, value: Double) = set(message, 7, value)

        fun of(proto: PreferencesProto.Value): j_2 = j_2().apply {
            case = proto.valueCase.number
            value = when (case) {
                1 -> proto.boolean
                2 -> proto.float
                3 -> proto.integer
                4 -> proto.long
                5 -> proto.string
                6 -> h_2().apply { strings.addAll(proto.stringSet.stringsList) }
                7 -> proto.double
                else -> null
            }
        }
    }
}

/** StringSet: m = its strings; n = newBuilder; k = addAllStrings. */
class h_2 {
    val strings = ArrayList<String>()

    fun m(): List<String> = strings

    companion object {
        fun n() = Builder(h_2())

        fun k(message: h_2, values: Iterable<String>) {
            message.strings.addAll(values)
        }
    }
}
