/*
 * Writes a device id file and starts this app's provider under its own authority. It then waits
 * for onCreate to copy the id into the shared preferences and adds an events entry. It then
 * queries the provider through the content resolver the way another app would: the whole table,
 * one key, a missing key and an unknown path. Last, it opens a file through the shared-file path.
 */
package kr.co.sysavan.sscore

import android.database.Cursor
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** This app's provider, as another of the maker's apps reads it. */
@RunWith(RobolectricTestRunner::class)
class SharedDataProviderTest {

    /**
     * Maps column 0 to column 1 for each row, and use closes the cursor once it is read.
     */
    private fun Cursor.rows(): Map<String, String> = use {
        val rows = LinkedHashMap<String, String>()
        while (moveToNext()) rows[getString(0)] = getString(1)
        rows
    }

    @Test
    fun anotherAppReadsTheKeyValuesAndTheSharedFile() {
        val app = RuntimeEnvironment.getApplication()
        // The provider's onCreate reads this file to find the device id it backs up.
        File(app.filesDir, "sysavan/.common").apply { mkdirs() }.resolve("sspatcheruid").writeText("device-1234")
        // The backticks are needed because the nested class's binary name contains "$". The
        // authority is the same one the queries below use.
        Robolectric.setupContentProvider(`SSInterProcessDataProvider$SSContentProviderImpl`::class.java, "kr.co.sysavan.hangulganada.ssipdp")

        // onCreate backs the device id up where the other apps read it.
        CoreStartupTest.await { PackageSignatureHelper.getPrefString("SSUDID.ssudid", null) == "device-1234" }
        // Added after the wait, so both keys are present when the table is read.
        PackageSignatureHelper.putPrefString("events", "[\"launch\"]")

        val resolver = app.contentResolver
        val base = "content://kr.co.sysavan.hangulganada.ssipdp"
        // Map equality ignores order, so the LinkedHashMap's row order does not matter here.
        assertEquals(mapOf("SSUDID.ssudid" to "device-1234", "events" to "[\"launch\"]"),
            resolver.query(Uri.parse("$base/ss_keyvalue_v1"), null, null, null, null)!!.rows())
        assertEquals(mapOf("events" to "[\"launch\"]"),
            resolver.query(Uri.parse("$base/ss_keyvalue_v1/events"), null, null, null, null)!!.rows())
        assertEquals(emptyMap<String, String>(),
            resolver.query(Uri.parse("$base/ss_keyvalue_v1/none"), null, null, null, null)!!.rows())
        // An unknown path gives a null cursor, while a missing key gives an empty one.
        assertNull(resolver.query(Uri.parse("$base/other"), null, null, null, null))

        val shared = File(app.filesDir, "shared.txt").apply { writeText("shared text") }
        // Read through the descriptor: closing a ParcelFileDescriptor needs java.io opened on Java 17.
        val fd = resolver.openFileDescriptor(Uri.parse("$base/ss_sharedfile_v1${shared.absolutePath}"), "r")!!
        assertEquals("shared text", FileInputStream(fd.fileDescriptor).reader().readText())
    }
}
