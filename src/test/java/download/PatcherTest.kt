/*
 * Runs SSGamePatcher.initPatcher against a PatcherServer that serves the list, two event images
 * and a file the game asks for. The first run must call the game's callbacks in order, store every
 * file with its expected checksum, store the list's data and show the progress dialog's message. A
 * second run fetches only the version config, since everything stored is verified. With the server
 * shut down, a third run still completes from the stored data without showing a dialog.
 */
package download

import download.PatcherServer.Companion.await
import download.PatcherServer.Companion.md5
import download.PatcherServer.Companion.startApp
import android.view.View
import android.widget.TextView
import helpers.FileHasher
import kr.co.sysavan.SSGamePatcher
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.ssgamelib.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** SSGamePatcher.initPatcher against a local patch server: version config, list, verified files. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["kr.co.sysavan"], shadows = [ShadowPatcherNatives::class])
class PatcherTest {
    private val patch = PatcherServer()

    @After
    fun tearDown() = patch.server.shutdown()

    /**
     * An image event that is active over the whole run, shown up to three times, with the image's
     * URL and checksum.
     */
    private fun imageEvent(id: String, path: String, md5: String) =
        """{"event_id":"$id","start_date":"20000101000000","end_date":"20991231235959","expose":{"type":"times","value":3},
            "dialog":{"type":"image","image":{"url":"${patch.url(path)}","checksum":"$md5"}}}"""

    private fun runPatcher() {
        // Cleared on each run so the order checked afterwards is this run's only.
        ShadowPatcherNatives.calls.clear()
        SSGamePatcher.initPatcher("hangulganada", "app")
        await { "complete" in ShadowPatcherNatives.calls }
    }

    @Test
    fun initPatcherDownloadsAndVerifiesTheFilesStoresTheListAndCompletes() {
        val list = """{"data":{"stages":[1,2]}}""".toByteArray()
        val a = ByteArray(3000) { (it * 7).toByte() }
        val b = ByteArray(2000) { (it * 13).toByte() }
        patch.files["/list.json"] = list
        patch.files["/hangulganada/img/a.png"] = a
        patch.files["/hangulganada/img/b.png"] = b
        patch.files["/version.json"] = patch.versionJson(0.5, false, md5(list),
            imageEvent("ev1", "/hangulganada/img/a.png", md5(a)) + "," + imageEvent("ev2", "/hangulganada/img/b.png", md5(b)))
        // The game, given the list data, asks for one more file of its own.
        val c = ByteArray(1500) { (it * 5).toByte() }
        patch.files["/game/c.dat"] = c
        // The game's answer to the file check: one more file, with its own checksum.
        ShadowPatcherNatives.gameFiles = """[{"url":"${patch.url("/game/c.dat")}","checksum":"${md5(c)}"}]"""
        startApp(patch.url("/version.json"))

        runPatcher()
        // The list's data object reaches the game first; the three status calls count the two
        // images and the game file, and complete comes last.
        assertEquals(listOf("check {\"stages\":[1,2]}", "status 1/3", "status 2/3", "status 3/3", "complete"), ShadowPatcherNatives.calls)
        // The game's file is stored at the path getPatchFilePath gives for its URL.
        assertEquals(md5(c), SSGamePatcher.calcMD5(SSGamePatcher.getPatchFilePath(patch.url("/game/c.dat"))))
        val cache = AppContextHolder.sharedApplication.cacheDir
        assertEquals(md5(a), FileHasher.calculateMd5(File(cache, "a.png")))
        assertEquals(md5(b), FileHasher.calculateMd5(File(cache, "b.png")))
        // Both sides go through JSONObject, so spacing in the served list does not affect the
        // comparison.
        assertEquals(JSONObject("""{"stages":[1,2]}""").toString(), SSGamePatcher.getListConfig())
        // The progress dialog showed its message above the bar.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        // Compared as a pair, so one assertion covers both the message text and its visibility.
        assertEquals(AppContextHolder.sharedApplication.getString(R.string.sspatcher_patcher_updating_now) to View.VISIBLE, message.text.toString() to message.visibility)
        // The progress dialog is no longer showing once the patch has completed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // A second run fetches the version config only: the list and the files are verified.
        patch.requests.clear()
        runPatcher()
        // The list and the files already on disk pass verification, so none of them is requested
        // again.
        assertEquals(listOf("/version.json"), patch.requests)

        // Offline, with the data of the last run, it goes on without asking.
        patch.server.shutdown()
        // The server is down now, so only the data stored by the earlier runs can be used.
        runPatcher()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(JSONObject("""{"stages":[1,2]}""").toString(), SSGamePatcher.getListConfig())
    }
}
