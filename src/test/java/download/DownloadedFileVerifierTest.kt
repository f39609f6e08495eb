/*
 * Checks DownloadedFileVerifier on a three-byte file in the app's files directory, together with
 * its record in the patcher database. The first check that matches hashes the file and stores a
 * record with the checksum in lower case and the size. Later checks with a record compare the size
 * and the recorded checksum without hashing again. A wrong checksum or a missing file removes the
 * record, and a wrong checksum also deletes the file. The helpers run the suspend calls blocking
 * on the IO dispatcher.
 */
package download

import app.auth.state.DownloadTarget
import app.util.CommonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kr.co.sysavan.sscore.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The MD5 checks of patch files, with their records in the sspatcher Room database. */
@RunWith(RobolectricTestRunner::class)
class DownloadedFileVerifierTest {
    private val md5Abc = "900150983CD24FB0D6963F7D28E17F72"
    private lateinit var file: File

    @Before
    fun setUp() {
        // sharedApplication is read on the next line, so the application must be set first.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        file = File(AppContextHolder.sharedApplication.filesDir, "a.png")
        file.writeText("abc")
    }

    private fun verify(hash: String) = runBlocking(Dispatchers.IO) {
        // The target's local name is a.png, the same file setUp wrote.
        DownloadedFileVerifier(DownloadTarget("http://localhost/a.png", hash, "a.png", false), true).verify()
    }

    private fun record() = runBlocking(Dispatchers.IO) {
        // The record is looked up by the file's absolute path; null means there is no record.
        CommonHelper.getPatcherDatabase().downloadedFileDao.getDownloadedFile(file.absolutePath)
    }

    @Test
    fun aMatchingFileIsRecordedThenTrustedByItsRecord() {
        assertTrue(verify(md5Abc))
        assertEquals(md5Abc.lowercase(), record()!!.checkSum)
        assertEquals(3L, record()!!.size)

        // With a record, the file is not hashed again: same size and recorded checksum pass.
        file.writeText("xyz")
        // "xyz" is also three bytes, so the size still matches: the pass comes from the record,
        // not from the content.
        assertTrue(verify(md5Abc))

        // Another expected checksum fails: the file and its record are dropped.
        assertFalse(verify("00000000000000000000000000000000"))
        assertFalse(file.exists())
        assertNull(record())
    }

    @Test
    fun aMissingFileDropsItsRecord() {
        assertTrue(verify(md5Abc))
        file.delete()
        assertFalse(verify(md5Abc))
        assertNull(record())
    }

    @Test
    fun aWrongMd5WithoutRecordDeletesTheFile() {
        assertFalse(verify("00000000000000000000000000000000"))
        assertFalse(file.exists())
        assertNull(record())
    }
}
