package prefs

import app.localpush.PrefsStore
import kotlin.reflect.KClass

/** A typed key of the push preferences (PrefsStore's "kr.co.sysavan.sspush" file). */
class PrefKey<T : Any>(val name: String, private val type: KClass<T>) {

    /** The stored value, or [default] when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun get(default: T): T = PrefsStore.getPrefs().let { prefs ->
        when (type) {
            Boolean::class -> prefs.getBoolean(name, default as Boolean)
            Long::class -> prefs.getLong(name, default as Long)
            Int::class -> prefs.getInt(name, default as Int)
            Float::class -> prefs.getFloat(name, default as Float)
            else -> prefs.getString(name, default as String)
        } as T
    }

    /** Stores [value]; true when it was written. */
    fun set(value: T): Boolean = PrefsStore.getPrefs().edit().let { editor ->
        when (value) {
            is Boolean -> editor.putBoolean(name, value)
            is Long -> editor.putLong(name, value)
            is Int -> editor.putInt(name, value)
            is Float -> editor.putFloat(name, value)
            else -> editor.putString(name, value.toString())
        }.commit()
    }

    fun setValue(value: T) {
        set(value)
    }
}
