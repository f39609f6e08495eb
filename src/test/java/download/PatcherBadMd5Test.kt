/*
 * Serves a 999-byte copy of an image whose event gives the checksum of the full 1000 bytes, runs
 * the patcher to completion and checks that the image is not kept. It then serves the right bytes,
 * clears the request log and the recorded calls, and runs again: only the version config and the
 * image are fetched, the list having been verified on the first run, and the cached image has the
 * expected checksum.
 */
package download

import download.PatcherServer.Companion.await
import download.PatcherServer.Companion.md5
import download.PatcherServer.Companion.startApp
import helpers.FileHasher
import kr.co.sysavan.SSGamePatcher
import kr.co.sysavan.sscore.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** A file whose MD5 is not the one the version config gives is not kept, and the next run fetches it again. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["kr.co.sysavan"], shadows = [ShadowPatcherNatives::class])
class PatcherBadMd5Test {
    private val patch = PatcherServer()

    @After
    fun tearDown() = patch.server.shutdown()

    @Test
    fun aFileWithTheWrongMd5IsDroppedAndFetchedAgain() {
        val list = """{"data":{}}""".toByteArray()
        // A fixed byte pattern, so the content and its checksum are the same on every run.
        val a = ByteArray(1000) { (it * 3).toByte() }
        patch.files["/list.json"] = list
        // One byte short, so its checksum differs from the one in the event.
        patch.files["/a.png"] = a.copyOf(999)
        patch.files["/version.json"] = patch.versionJson(0.5, false, md5(list),
            """{"event_id":"ev1","start_date":"20000101000000","end_date":"20991231235959","expose":{"type":"times","value":3},
               "dialog":{"type":"image","image":{"url":"${patch.url("/a.png")}","checksum":"${md5(a)}"}}}""")
        startApp(patch.url("/version.json"))
        // Event images are stored in the cache directory under their file name.
        val file = File(AppContextHolder.sharedApplication.cacheDir, "a.png")

        SSGamePatcher.initPatcher("hangulganada", "app")
        await { "complete" in ShadowPatcherNatives.calls }
        assertFalse(file.exists())

        patch.files["/a.png"] = a
        // Both logs are cleared so that the checks after the second run see only that run's
        // requests and calls.
        patch.requests.clear()
        ShadowPatcherNatives.calls.clear()
        SSGamePatcher.initPatcher("hangulganada", "app")
        await { "complete" in ShadowPatcherNatives.calls }
        assertEquals(listOf("/version.json", "/a.png"), patch.requests)
        assertEquals(md5(a), FileHasher.calculateMd5(file))
    }
}
