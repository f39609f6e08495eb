package download

import android.content.res.AssetManager
import download.PatcherServer.Companion.await
import download.PatcherServer.Companion.startApp
import kr.co.sysavan.SSGamePatcher
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * No server and no stored data, with data required, but list data bundled in the app's assets
 * (default_list_data.json): the patch goes on with it, without the retry/exit dialog. The app
 * ships no such asset (with one, the no-cache path would never ask), so the test adds it to the
 * app's AssetManager as a package of assets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["kr.co.sysavan"], shadows = [ShadowPatcherNatives::class])
class PatcherBundledListTest {

    @Test
    fun withoutServerTheBundledListDataGoesOn() {
        val activity = startApp("https://localhost:1/version.json")
        val assets = File.createTempFile("bundled", ".apk")
        ZipOutputStream(assets.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/default_list_data.json"))
            it.write("""{"data":{"stages":[3]}}""".toByteArray())
        }
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(activity.application.assets, assets.path)

        SSGamePatcher.initPatcher("hangulganada", "app")
        await { "complete" in ShadowPatcherNatives.calls }
        // The retry/exit dialog (an AppCompat one; the progress dialog is the platform's) never showed.
        assertTrue(ShadowDialog.getShownDialogs().none { it is androidx.appcompat.app.AlertDialog })
        assertEquals(JSONObject("""{"stages":[3]}""").toString(), SSGamePatcher.getListConfig())
        assertEquals("check " + JSONObject("""{"stages":[3]}"""), ShadowPatcherNatives.calls.first())
    }
}
