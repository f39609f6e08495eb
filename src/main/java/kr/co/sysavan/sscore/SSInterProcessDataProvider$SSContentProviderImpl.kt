/*
 * Serves read-only data to other processes under the authority "<package name>.ssipdp": matchUri
 * sorts each URI into all key-values, a single key-value or a shared file, and query, getType and
 * openFile branch on that code. Key-value rows come from PackageSignatureHelper's preferences, and
 * shared files are opened from the path inside the URI. onCreate also records the application in
 * AppContextHolder and starts the UDID backup in its scope.
 */
package kr.co.sysavan.sscore

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException
import java.util.HashMap
import kotlinx.coroutines.launch

class `SSInterProcessDataProvider$SSContentProviderImpl` : ContentProvider() {
    // 1: all key-values, 2: a single key-value, 3: a shared file, -1: no match
    fun matchUri(uri: Uri): Int {
        // With no context the authority is empty, so no URI matches and the result is -1.
        val authority = context?.let { it.packageName.plus(".ssipdp") } ?: ""
        if (authority == uri.authority) {
            var path = uri.path
            if (!TextUtils.isEmpty(path)) {
                if (path!![0] == '/') {
                    path = path.substring(1)
                }
            }
            // The single-key test must come before the prefix test: "ss_keyvalue_v1/foo" gives 2,
            // while "ss_keyvalue_v1" or "ss_keyvalue_v1/" with nothing after it falls through to
            // 1.
            if (path!!.startsWith("ss_keyvalue_v1/") && path.length > "ss_keyvalue_v1/".length) {
                return 2
            }
            if (path.startsWith("ss_keyvalue_v1")) {
                return 1
            }
            if (path.startsWith("ss_sharedfile_v1")) {
                return 3
            }
        }
        return -1
    }

    override fun getType(uri: Uri): String? {
        var mimeType: String? = null
        val match = matchUri(uri)
        if (match == 3) {
            // Takes the text after the last dot, so "/ss_sharedfile_v1/a/b.png" gives "png"; an
            // unknown extension falls back to application/octet-stream, and non-file URIs get
            // null.
            val ext =
                uri.path?.split(".")?.last()
            if (ext != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            }
            mimeType = mimeType ?: "application/octet-stream"
        }
        return mimeType
    }

    override fun onCreate(): Boolean {
        val app = context!!
        // Providers are created before Application.onCreate, so AppContextHolder is set this
        // early; the UDID backup runs asynchronously and onCreate does not wait for it.
        AppContextHolder.setApplication(app)
        AppContextHolder.appScope.launch(block = {
            UdidInitTask.run()
        })
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return when (matchUri(uri)) {
            1 -> {
                val cursor = MatrixCursor(PackageSignatureHelper.columnNames)
                val allCopied: MutableMap<String, String> = HashMap()
                // Copies under the PackageSignatureHelper lock, skipping and logging any value
                // that is not a String, then builds the rows after the lock is released.
                synchronized(PackageSignatureHelper) {
                    try {
                        val all =
                            PackageSignatureHelper.prefsForValue.all
                        for ((prefKey, value) in all) {
                            try {
                                allCopied[prefKey] = value as String
                            } catch (e: Exception) {
                                PackageSignatureHelper.logger.e("", e)
                            }
                        }
                    } catch (e: Exception) {
                        PackageSignatureHelper.logger.e("", e)
                    }
                }
                for (prefKey in allCopied.keys) {
                    cursor.addRow(arrayOf(prefKey, allCopied[prefKey]))
                }
                cursor
            }
            2 -> {
                // The last segment is the preference key; a missing value gives an empty cursor,
                // and a URI with no segment gives null.
                val prefKey = uri.lastPathSegment
                val cursor = MatrixCursor(PackageSignatureHelper.columnNames)
                if (prefKey != null) {
                    val v = PackageSignatureHelper.getPrefString(prefKey, null)
                    if (v != null) {
                        cursor.addRow(arrayOf(prefKey, v))
                    }
                    cursor
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Writes are not supported: delete and update report 0 rows and insert returns null.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        if (matchUri(uri) == 3) {
            // Drops the 18-character "/ss_sharedfile_v1/" prefix and restores a leading slash, so
            // "/ss_sharedfile_v1/data/x.txt" opens "/data/x.txt" read-only whatever mode asks for.
            val path = uri.path!!.drop("/ss_sharedfile_v1/".length)
            val file = File(if (!path.startsWith("/")) "/$path" else path)
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        // For any other URI the base ContentProvider throws FileNotFoundException.
        return super.openFile(uri, mode)
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
