package kr.co.sysavan.pinkfongid

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.auth.PidProviderUtil
import kr.co.sysavan.sscore.AppContextHolder

/**
 * Receives the sign-in state that another of the maker's apps saves (PidProviderUtil.savePrefs with
 * share = true) and keeps it in this app's shared store, without sending it on.
 */
class PidAuthStateShareProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        AppContextHolder.setApplication(context!!)
        return true
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        if (values == null) return 0
        PidProviderUtil.savePrefs(values, false)
        return values.size()
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0
}
