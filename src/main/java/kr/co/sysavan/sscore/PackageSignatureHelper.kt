/*
 * Finds installed packages that answer an intent action and whose signing certificate matches this
 * app's or a fixed list, then reads their content providers. queryTrustedPackages supplies the
 * package names that query turns into content URIs under the authority <package>.ssipdp. String
 * values are kept in lazily loaded shared preferences, with reads and writes synchronized on the
 * object.
 */
package kr.co.sysavan.sscore

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.edit
import androidx.core.content.pm.PackageInfoCompat
import java.security.MessageDigest

object PackageSignatureHelper {
    private val loggerLazy = lazy { SdkProvider.quinaryLogger() as TaggedLogger }
    val logger: TaggedLogger by loggerLazy

    /**
     * Uppercase, colon-separated MD5 hex strings, in the exact form hasTrustedSignature builds for
     * comparison.
     */
    private val trustedSignatures = setOf(
        "BD:6F:05:2B:92:93:B4:A6:9B:CA:60:52:C6:FE:28:B8",
        "A4:F6:2D:07:59:F2:D8:F0:CE:8E:65:83:49:30:9E:75",
        "2F:19:DE:2A:41:EE:19:A8:21:CB:CA:6E:40:7E:F4:E3",
        "54:2F:DE:0E:E2:DE:42:84:FB:18:7D:10:1E:34:EF:D5",
        "81:AE:6B:46:CF:5E:97:E0:9A:35:B9:F8:6A:06:6C:B3",
        "6D:36:FC:04:4B:9F:D3:0D:48:16:65:1F:7B:DD:C0:A8",
        "EA:53:0E:2F:58:09:78:05:78:CC:BC:E4:AF:A1:34:24",
        "7C:73:73:3B:1E:7F:A4:10:F9:D8:EE:C2:2A:C9:DC:FD",
        "CF:66:FB:C7:34:EC:40:95:E3:B9:9E:3B:B9:08:4C:8D",
        "82:1D:E9:E9:2E:56:29:13:61:C7:28:BA:1F:9D:5B:2B",
        "19:F8:12:95:DE:1F:BC:2E:05:6A:12:83:AE:CC:BF:6D",
        "0B:D6:BB:38:ED:59:8A:95:0B:CC:8C:AC:03:33:65:57"
    )

    internal val columnNames = arrayOf("k", "v")

    private val prefsLazy = lazy { SdkProvider.sharedFilePreferences() as SharedPreferences }
    internal val prefsForValue: SharedPreferences by prefsLazy

    fun queryTrustedPackages(action: String): LinkedHashSet<String> {
        // A linked set keeps discovery order and drops a package found both as an activity and as
        // a provider.
        val packages = linkedSetOf<String>()
        val pm = AppContextHolder.sharedApplication.packageManager
        val intent = Intent(action)
        val providers = pm.queryIntentContentProviders(intent, 0).map { it.providerInfo.packageName }
        val activities = pm.queryIntentActivities(intent, 0).map { it.activityInfo.packageName }
        logger.info("Use check signature : true")
        val myPackageName = AppContextHolder.sharedApplication.packageName
        // Activity matches come before provider matches, and this app's own package is left out.
        for (packName in (activities + providers).filterNot { it == myPackageName }) {
            val isValid = try {
                val certs = getPackageSignatures(packName)
                // A package is accepted if it has exactly one signature equal to this app's first
                // signature, or if any of its signatures is in the list. If this app has no
                // signatures, myCerts[0] throws and the catch rejects the package.
                val myCerts = getPackageSignatures(AppContextHolder.sharedApplication.packageName)
                (certs.size == 1 && certs[0] == myCerts[0]) || hasTrustedSignature(certs)
            } catch (e: Exception) {
                logger.error("", e)
                false
            }
            if (isValid) packages.add(packName)
        }
        return packages
    }

    fun getPackageSignatures(packageName: String): Array<Signature> =
        try {
            // Any failure, including an unknown package, yields an empty array instead of an
            // exception.
            PackageInfoCompat.getSignatures(AppContextHolder.sharedApplication.packageManager, packageName).toTypedArray()
        } catch (e: Throwable) { emptyArray() }

    // Compares the MD5 fingerprint of each signature with the trusted list.
    fun hasTrustedSignature(certs: Array<Signature>) =
        certs.any { sig ->
            trustedSignatures.contains(MessageDigest.getInstance("MD5").run {
                update(sig.toByteArray())
                // Each byte becomes two hex digits joined by colons and uppercased, e.g. bytes
                // 0x0b, 0xd6 give 0B:D6.
                digest().joinToString(":") { "%02x".format(it) }.uppercase()
            })
        }

    fun query(pkgName: String, key: String?, columns: Array<String>?, where: String?, whereArgs: Array<String>?, sortOrder: String?): Cursor? {
        val authority = pkgName + ".ssipdp"
        val uriString = "content://" + authority + (if (!TextUtils.isEmpty(key)) "/$key" else "")
        return AppContextHolder.sharedApplication.contentResolver.query(Uri.parse(uriString), columns, where, whereArgs, sortOrder)
    }

    fun query(pkgName: String, key: String?) =
        query(pkgName, key, null, null, null, null)

    @Synchronized
    fun getPrefString(key: String, defaultValue: String?): String? =
        prefsForValue.getString(key, defaultValue)

    @Synchronized
    fun putPrefString(key: String, value: String) {
        prefsForValue.edit {
            putString(key, value)
        }
    }
}
