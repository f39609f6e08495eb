/*
 * Each test installs sibling packages into the shadow package manager and calls the client code
 * that reads them. setUp gives this app a signature, and install registers each package with
 * signing info, a provider under "<pkg>.ssipdp", an intent filter for the shared action and a live
 * OtherAppProvider. Only packages signed like this app are expected to be read. The tests call
 * SSGameUtils.getUniqueDeviceId, SsCore.fetchOtherAppUdid and QueryCollectJob.countEvent and check
 * whose data reaches the result.
 */
package kr.co.sysavan.sscore

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import app.localpush.QueryCollectJob
import kotlinx.coroutines.runBlocking
import kr.co.sysavan.SSGameUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ContentProviderController

/** This app reading the maker's other apps: installed here in the package manager, each with its provider. */
@RunWith(RobolectricTestRunner::class)
class SharedDataClientTest {

    /** Another app's provider, answering `ss_keyvalue_v1/<key>` as that app's SSContentProviderImpl does. */
    class OtherAppProvider(private val rows: Map<String, String>) : ContentProvider() {
        override fun onCreate() = true
        /**
         * Looks the key up by the URI's last segment and returns at most one (k, v) row. An
         * unknown key gives an empty cursor, not null.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("k", "v")).apply { rows[uri.lastPathSegment]?.let { addRow(arrayOf(uri.lastPathSegment, it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This app's signature, set in setUp. Packages installed with the same signature are the ones
     * the tests treat as trusted.
     */
    private val ourSignature = Signature("0a0b0c0d")

    private fun signingInfo(signature: Signature) = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(signature)) }

    @Before
    fun setUp() {
        AppContextHolder.setApplication(app)
        // Must be in place before any install, so that the comparison has this app's signature to
        // match.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signingInfo(ourSignature)
    }

    private fun install(pkg: String, signature: Signature, rows: Map<String, String>) {
        val provider = ProviderInfo().apply {
            packageName = pkg
            name = "kr.co.sysavan.sscore.SSInterProcessDataProvider\$SSContentProviderImpl"
            authority = "$pkg.ssipdp"
        }
        val info = PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
            signingInfo = signingInfo(signature)
        }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(info)
        provider.applicationInfo = info.applicationInfo
        pm.addOrUpdateProvider(provider)
        // The component name pairs the provider with the action, so a lookup of providers by that
        // action returns it.
        pm.addIntentFilterForProvider(ComponentName(pkg, provider.name), IntentFilter("kr.co.sysavan.action.SSIPDP"))
        // Attaches a live provider to the ProviderInfo, so queries to the authority are answered
        // from the rows map.
        ContentProviderController.of(OtherAppProvider(rows)).create(provider)
    }

    /**
     * Runs countEvent inside runBlocking so the test receives the finished count.
     */
    private fun countLaunches(max: Int) = runBlocking { QueryCollectJob.countEvent("events", "launch", max) }

    @Test
    fun onFirstStartTheDeviceIdOfATrustedAppIsTaken() {
        // The untrusted package is installed first, yet its id must not be taken.
        install("kr.co.sysavan.untrusted", Signature("0e0f"), mapOf("SSUDID.ssudid" to "untrusted-udid"))
        install("kr.co.sysavan.other", ourSignature, mapOf("SSUDID.ssudid" to "other-app-udid"))

        assertEquals("other-app-udid", SSGameUtils.getUniqueDeviceId())
        // Backed up for the next app that asks this one.
        assertEquals("other-app-udid", PackageSignatureHelper.getPrefString("SSUDID.ssudid", null))
    }

    @Test
    fun anUntrustedAppsDataIsIgnored() {
        install("kr.co.sysavan.untrusted", Signature("0e0f"), mapOf("SSUDID.ssudid" to "untrusted-udid", "events" to "[\"launch\"]"))

        assertEquals("", SsCore.fetchOtherAppUdid())
        assertEquals(0, countLaunches(5))
    }

    @Test
    fun withATrustedAppThatHoldsNoValidIdNothingIsTaken() {
        // "a!" is not taken as a device id, and with no events key the launch count stays 0.
        install("kr.co.sysavan.other", ourSignature, mapOf("SSUDID.ssudid" to "a!"))

        assertEquals("", SsCore.fetchOtherAppUdid())
        assertEquals(0, countLaunches(5))
    }

    @Test
    fun theEventCountAcrossAppsStopsAtTheMaximum() {
        // Three of the four entries match "launch" in any letter case, and "exit" does not.
        val events = mapOf("events" to "[\"Launch\", \"launch\", \"exit\", \"LAUNCH\"]")
        install("kr.co.sysavan.one", ourSignature, events)
        install("kr.co.sysavan.two", ourSignature, events)
        install("kr.co.sysavan.three", ourSignature, mapOf("events" to "not json"))
        // "four" is installed after the package with bad JSON.
        install("kr.co.sysavan.four", ourSignature, events)

        // 3 each, bad JSON adds nothing: 9 in all.
        assertEquals(9, countLaunches(100))
        // Past 4 after the second app, the others are not asked.
        assertEquals(6, countLaunches(4))
    }
}
