/*
 * Exercises SSGameContentProxy downloads end to end against an HTTPS MockWebServer under
 * Robolectric. The native state callback is shadowed, so each report lands in a list as
 * "state:done/total". Setup starts the server with a key from the trust store file, sets up the
 * game activity and waits for the network callback, which setOnline then drives. Each test
 * enqueues replies, starts a download and polls the recorded calls until a final state appears,
 * then checks the file, the requests and the numbers. The expected states are 1 progress, 2 done,
 * 3 already present, 4 canceled, 5 error and 6 bad checksum.
 */
package kr.co.sysavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import helpers.FileHasher;
import kr.co.sysavan.hangulganada.GameActivity;
import kr.co.sysavan.sscore.NetworkState;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Content downloads through SSGameContentProxy, served over HTTPS by a local mock server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"kr.co.sysavan"}, shadows = {SSGameContentProxyTest.ShadowGame.class})
public class SSGameContentProxyTest {

    /** The game's native side: records each state call as "state:done/total". */
    @Implements(SSGameContentProxy.class)
    public static class ShadowGame {
        /**
         * Calls may arrive from other threads while the test reads them, so the list is
         * synchronized, and lastCall locks it so the size and the last element are read together.
         */
        static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void onSSGameContentProxyDownloadState(String url, long downloaded, long total, int state) {
            calls.add(state + ":" + downloaded + "/" + total);
        }
    }

    private MockWebServer server;
    // 4000 bytes, so the totals in the expected calls read "/4000".
    private final byte[] content = new byte[4000];

    @Before
    public void setUp() throws Exception {
        ShadowGame.calls.clear();
        // A varying pattern, so a misplaced or missing byte changes both the byte comparison and
        // the MD5.
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31);
        }
        // The server's key and certificate come from the PKCS12 store named by
        // javax.net.ssl.trustStore, the same store the JVM uses to trust servers, so the client
        // accepts the local certificate.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (java.io.FileInputStream in = new java.io.FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = new MockWebServer();
        // false: the server speaks TLS directly rather than as a tunnelling proxy.
        server.useHttps(tls.getSocketFactory(), false);
        server.start();

        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        Robolectric.buildActivity(GameActivity.class).setup();
        // Downloads check connectivity through NetworkState, so setup waits until its callback
        // exists before setOnline can drive it.
        await(() -> NetworkState.networkCallback != null);
    }

    @After
    public void tearDown() throws Exception {
        // Stops any download still running before the server goes away.
        SSGameContentProxy.cancelAllDownloads();
        server.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms (about 10 seconds), running main-looper tasks each round; the
        // final assert fails the test on timeout.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void setOnline(boolean online) throws InterruptedException {
        if (online) {
            // Internet, validated and not-suspended together stand for online here; onLost with a
            // null network stands for offline.
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);
            NetworkState.networkCallback.onCapabilitiesChanged(null, capabilities);
        } else {
            NetworkState.networkCallback.onLost(null);
        }
        await(() -> NetworkState.isConnected() == online);
    }

    private String url(String name) {
        return "https://localhost:" + server.getPort() + "/content/" + name;
    }

    private static String lastCall() {
        synchronized (ShadowGame.calls) {
            return ShadowGame.calls.isEmpty() ? "" : ShadowGame.calls.get(ShadowGame.calls.size() - 1);
        }
    }

    // Writes the bytes to a temp file because FileHasher works on files; the resulting hash is
    // what download takes as its checksum.
    private static String md5(byte[] bytes) throws Exception {
        File file = File.createTempFile("md5", null);
        Files.write(file.toPath(), bytes);
        return FileHasher.calculateMd5(file);
    }

    @Test
    public void downloadPutsTheFileInPlaceAndReportsProgressAtTheSetFrequency() throws Exception {
        setOnline(true);
        // Throttled to 500 bytes per 20 ms, so the 4000 bytes arrive in eight chunks and several
        // progress reports can go out.
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)).throttleBody(500, 20, TimeUnit.MILLISECONDS));
        String url = url("a1.bin");
        SSGameContentProxy.setHandlerCallbackFrequency(4);

        assertTrue(SSGameContentProxy.download(url, md5(content), false));
        await(() -> lastCall().startsWith("2:"));

        File file = new File(SSGameContentProxy.getFilePathFromUrl(url));
        assertTrue(Arrays.equals(content, Files.readAllBytes(file.toPath())));
        List<String> calls = new ArrayList<>(ShadowGame.calls);
        assertEquals("1:0/4000", calls.get(0));
        assertEquals("2:4000/4000", calls.get(calls.size() - 1));
        // Progress goes out after more than 4000 / 4 new bytes each time.
        assertTrue(calls.size() >= 3);
        // Skips the first report (1:0/4000) and the last one, comparing each middle report's byte
        // count with the one before, starting from 0.
        long previous = 0;
        for (String call : calls.subList(1, calls.size() - 1)) {
            // Takes the count between the two-character state prefix and the slash, e.g.
            // "1:1500/4000" gives 1500; this holds only while every state is one digit.
            long done = Long.parseLong(call.substring(2, call.indexOf('/')));
            assertTrue(call.startsWith("1:") && done - previous > 1000);
            previous = done;
        }
        // Waits for the finished job to leave the job map before the same URL is downloaded again.
        await(SSGameContentProxy.mapJobs::isEmpty);

        // The same file again: already there, nothing asked of the server.
        SSGameContentProxy.download(url, md5(content), false);
        await(() -> lastCall().equals("3:1/1"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void fileCallsAnswerForTheDownloadedFile() throws Exception {
        setOnline(true);
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)));
        String url = url("a2.bin");
        // An empty checksum is passed, and the download is still expected to complete.
        SSGameContentProxy.download(url, "", false);
        await(() -> lastCall().startsWith("2:"));

        String path = SSGameContentProxy.getFilePathFromUrl(url);
        // The local path ends in the URL's file name with no doubled separator.
        assertTrue(path.endsWith("/a2.bin") && !path.contains("//"));
        assertEquals(4000, SSGameContentProxy.getContentSize(url));
        assertEquals(4000, SSGameContentProxy.getDonwloadedSize(url));
        assertTrue(SSGameContentProxy.getFreeSpace() > 0);
        assertTrue(SSGameContentProxy.checkFreeSpace(1));

        assertTrue(SSGameContentProxy.deleteFile(url));
        assertFalse(new File(path).exists());
        assertEquals(0, SSGameContentProxy.getContentSize(url));
        assertEquals(0, SSGameContentProxy.getDonwloadedSize(url));
        assertFalse(SSGameContentProxy.deleteFile(url));
    }

    @Test
    public void wrongChecksumEndsInTheInvalidChecksumStateWithNoFile() throws Exception {
        setOnline(true);
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)));
        String url = url("a3.bin");
        // A well-formed MD5 string that does not match the content; the expected final report is
        // state 6 with 0 of 4000 bytes done.
        SSGameContentProxy.download(url, "0123456789abcdef0123456789abcdef", false);
        await(() -> lastCall().startsWith("6:"));

        assertEquals("6:0/4000", lastCall());
        assertFalse(new File(SSGameContentProxy.getFilePathFromUrl(url)).exists());
    }

    @Test
    public void interruptedDownloadResumesWithARangeRequest() throws Exception {
        setOnline(true);
        String url = url("a4.bin");
        // The server drops the connection partway through the body, which leaves a partial file
        // and an error report (state 5).
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        SSGameContentProxy.download(url, md5(content), false);
        await(() -> lastCall().startsWith("5:"));
        File file = new File(SSGameContentProxy.getFilePathFromUrl(url));
        long partial = file.length();
        assertTrue(partial > 0 && partial < 4000);
        // Removes the first request from the server's queue so the next takeRequest returns the
        // resumed one.
        server.takeRequest();

        // A 206 reply with only the missing tail, from offset partial to 4000; e.g. a 1500-byte
        // partial gets bytes 1500 to 3999.
        server.enqueue(new MockResponse().setResponseCode(206)
                .setBody(new Buffer().write(Arrays.copyOfRange(content, (int) partial, 4000))));
        ShadowGame.calls.clear();
        SSGameContentProxy.download(url, md5(content), false);
        await(() -> lastCall().startsWith("2:"));

        RecordedRequest resumed = server.takeRequest();
        assertEquals("bytes=" + partial + "-", resumed.getHeader("Range"));
        // The resumed run's first report starts from the partial length, not 0.
        assertEquals("1:" + partial + "/4000", ShadowGame.calls.get(0));
        assertEquals("2:4000/4000", lastCall());
        assertTrue(Arrays.equals(content, Files.readAllBytes(file.toPath())));
    }

    @Test
    public void fullReplyToARangeRequestReplacesThePartialFile() throws Exception {
        setOnline(true);
        String url = url("a5.bin");
        File file = new File(SSGameContentProxy.getFilePathFromUrl(url));
        file.getParentFile().mkdirs();
        // A 1000-byte partial file is in place before the download, so the request carries Range
        // bytes=1000-; the server answers 200 with the whole body, which has to replace the
        // partial rather than be appended to it.
        Files.write(file.toPath(), Arrays.copyOf(content, 1000));
        server.enqueue(new MockResponse().setBody(new Buffer().write(content)));

        SSGameContentProxy.download(url, md5(content), false);
        await(() -> lastCall().startsWith("2:"));

        assertEquals("bytes=1000-", server.takeRequest().getHeader("Range"));
        assertEquals("2:4000/4000", lastCall());
        assertTrue(Arrays.equals(content, Files.readAllBytes(file.toPath())));
    }

    @Test
    public void anErrorReplyReportsAnErrorAndKeepsThePartialFile() throws Exception {
        setOnline(true);
        String url = url("a8.bin");
        File file = new File(SSGameContentProxy.getFilePathFromUrl(url));
        file.getParentFile().mkdirs();
        // The same 1000-byte partial; a 404 reply has to end in state 5 with those bytes
        // unchanged.
        Files.write(file.toPath(), Arrays.copyOf(content, 1000));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("<html>Not Found</html>"));

        SSGameContentProxy.download(url, "", false);
        await(() -> lastCall().startsWith("5:"));

        assertTrue(Arrays.equals(Arrays.copyOf(content, 1000), Files.readAllBytes(file.toPath())));
    }

    @Test
    public void cancelStopsTheDownloadAndReportsCanceled() throws Exception {
        setOnline(true);
        String url = url("a6.bin");
        // 64000 bytes at 1000 per 100 ms take about 6.4 seconds, which leaves time to cancel after
        // the first progress report.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[64000])).throttleBody(1000, 100, TimeUnit.MILLISECONDS));
        SSGameContentProxy.download(url, "", false);
        await(() -> lastCall().startsWith("1:"));

        assertFalse(SSGameContentProxy.cancelDownload(url));
        await(() -> lastCall().startsWith("4:"));
        assertTrue(SSGameContentProxy.mapJobs.isEmpty());
        // A length below the full 64000 bytes shows that the transfer stopped early.
        assertTrue(new File(SSGameContentProxy.getFilePathFromUrl(url)).length() < 64000);
    }

    @Test
    public void withoutNetworkTheDownloadReportsAnError() throws Exception {
        setOnline(false);
        String url = url("a7.bin");
        assertTrue(SSGameContentProxy.download(url, "", false));
        // With no connection, the error report carries 1/1 and no request reaches the server.
        await(() -> lastCall().equals("5:1/1"));
        assertEquals(0, server.getRequestCount());
        // The job map holds nothing under the file name.
        assertNull(SSGameContentProxy.mapJobs.get("a7.bin"));
    }
}
