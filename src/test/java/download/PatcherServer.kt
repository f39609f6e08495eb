/*
 * A MockWebServer over HTTPS that answers each request with the bytes stored in files under its
 * path, logs each path in requests, and gives 404 for any path not stored. The server's key comes
 * from the JVM trust store file, so a client trusting that store accepts it. The companion's
 * helpers compute checksums the way the patcher does, start GameActivity pointed at a version URL,
 * and pump the main and GL loopers until a condition holds.
 */
package download

import android.os.Looper
import androidx.startup.InitializationProvider
import helpers.FileHasher
import kr.co.sysavan.hangulganada.GameActivity
import kr.co.sysavan.sscore.AppContextHolder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream
import java.security.KeyStore
import java.util.Collections
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** A local HTTPS patch server (version.json, the list, files by path) for the patcher tests. */
class PatcherServer {
    val server = MockWebServer()
    /**
     * Bytes by request path; tests change entries between runs, and the dispatcher reads them on
     * each request.
     */
    val files = HashMap<String, ByteArray>()
    /**
     * Synchronized because the server's thread appends paths while the test thread reads or clears
     * the list.
     */
    val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    init {
        val keys = KeyStore.getInstance("PKCS12")
        // The store named by javax.net.ssl.trustStore is loaded as the key store too, so the key
        // the server shows is one that store already trusts; the password is the store's own.
        FileInputStream(System.getProperty("javax.net.ssl.trustStore")).use { keys.load(it, "changeit".toCharArray()) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(keys, "changeit".toCharArray())
        val tls = SSLContext.getInstance("TLS")
        tls.init(kmf.keyManagers, null, null)
        // false: HTTPS is used directly, without a proxy tunnel.
        server.useHttps(tls.socketFactory, false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request.path!!)
                // The path is matched exactly, query included; no stored bytes means 404.
                val body = files[request.path!!] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setBody(Buffer().write(body))
            }
        }
        server.start()
    }

    fun url(path: String) = server.url(path).toString()

    /**
     * Builds version.json: the list URL and its checksum, the app version, force_update as 1 or 0,
     * and the events text placed inside the event array as it is, so that text must be
     * comma-separated JSON objects or empty.
     */
    fun versionJson(appVersion: Double, forceUpdate: Boolean, listMd5: String, events: String) =
        """{"listdata":{"url":"${url("/list.json")}","checksum":"$listMd5"},
           "app_info":{"version":$appVersion,"force_update":${if (forceUpdate) 1 else 0},"notice":"A new version is out"},
           "event":[$events]}""".toByteArray()

    companion object {
        // FileHasher hashes files, so the bytes go through a temporary file, giving a checksum in
        // the same form the patcher compares.
        fun md5(bytes: ByteArray): String {
            val file = File.createTempFile("md5", null)
            file.writeBytes(bytes)
            return FileHasher.calculateMd5(file)
        }

        /** Starts the app as the launcher does, pointed at [versionUrl]. */
        fun startApp(versionUrl: String): GameActivity {
            // Runs the androidx.startup initializers before the activity is built, as a launch
            // does.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "kr.co.sysavan.hangulganada.androidx-startup")
            val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
            // The version URL goes into the app's metadata after the activity is up and before any
            // test calls initPatcher.
            AppContextHolder.appMetaItem.putString("sspatcher.version_url", versionUrl)
            return activity
        }

        /** Runs the main and GL loopers until [condition] holds. */
        fun await(condition: () -> Boolean) {
            // At most 1000 rounds, each sleeping 10 ms, before the final check decides.
            for (i in 0 until 1000) {
                if (condition()) break
                shadowOf(Looper.getMainLooper()).idle()
                // The GL thread's looper is run as well, so work posted there moves on;
                // GameActivity must be set up first for that thread to exist.
                shadowOf(Cocos2dxGLSurfaceView.getGLThread().looper).idle()
                Thread.sleep(10)
            }
            // Fails the test if the condition never held within the rounds.
            assertTrue(condition())
        }
    }
}
