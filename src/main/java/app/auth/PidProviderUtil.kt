package app.auth

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.edit
import kr.co.sysavan.sscore.AppContextHolder

/**
 * The sign-in state shared by the maker's apps (REFRESH_TOKEN, USERID, EMAIL): prefs
 * "pidauthstateshareprovider" of this app, which the other apps write through its
 * PidAuthStateShareProvider, as this app writes theirs when it saves with share = true.
 */
object PidProviderUtil {
    const val ACTION = "kr.co.sysavan.pinkfongid.action.PIDAUTHSTATESHARE"

    private val prefs get() = AppContextHolder.sharedApplication.getSharedPreferences("pidauthstateshareprovider", 0)

    @JvmStatic
    val allPrefs: ContentValues
        get() = ContentValues().apply {
            for ((key, value) in prefs.all) {
                if (value is Long) put(key, value) else put(key, value as String?)
            }
        }

    @JvmStatic
    fun getOrDefault(defaultValue: Any, key: String): Any = allPrefs.get(key) ?: defaultValue

    @JvmStatic
    fun newValues() = ContentValues()

    @JvmStatic
    fun savePrefs(values: ContentValues, share: Boolean) {
        prefs.edit {
            for ((key, value) in values.valueSet()) {
                if (value is Long) putLong(key, value) else putString(key, value as String?)
            }
        }
        if (!share) return
        val context = AppContextHolder.sharedApplication
        val pm = context.packageManager
        // Only the maker's apps, signed with this app's key, get the values.
        for (info in pm.queryIntentContentProviders(Intent(ACTION), 0)) {
            val pkg = info.providerInfo.packageName
            if (pkg == context.packageName || pm.checkSignatures(context.packageName, pkg) != PackageManager.SIGNATURE_MATCH) continue
            runCatching { context.contentResolver.update(Uri.parse("content://" + info.providerInfo.authority), values, null, null) }
        }
    }
}
