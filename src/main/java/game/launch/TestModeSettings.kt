package game.launch

import kr.co.sysavan.sscore.AppContextHolder
import org.json.JSONObject

/** Switches for testing builds, read from a raw JSON resource: {"KEY": true, ...}. */
class TestModeSettings {
    /** The key's value in the resource, or [defaultValue] when the resource doesn't set it. */
    fun getBooleanValue(key: TestModeKey, rawRes: Int, defaultValue: Boolean): Boolean {
        val text = AppContextHolder.sharedApplication.resources.openRawResource(rawRes).bufferedReader().use { it.readText() }
        return JSONObject(text).optBoolean(key.name, defaultValue)
    }
}

enum class TestModeKey {
    ALWAYS_IN_APP_REVIEW,
}
