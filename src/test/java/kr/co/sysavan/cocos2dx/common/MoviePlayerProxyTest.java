/*
 * Drives MoviePlayerProxy on top of ExoPlayer. start opens the game, starts the player and waits
 * until its view sits in the game's placeholder. The test then loads a WAV from a local server and
 * from an NPK file, plays, pauses, seeks, runs to the end and ends the player. The MovieNatives
 * shadow turns each notification to the game into text in natives, which await polls while pumping
 * the main and GL loopers.
 */
package kr.co.sysavan.cocos2dx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kr.co.sysavan.exoplayer_npk.ExoPlayerHelper;
import kr.co.sysavan.hangulganada.GameActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The game's movie player: start, load (NPK entity, local server, asset), play, pause, seek, end. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MoviePlayerProxyTest.MovieNatives.class, instrumentedPackages = {"kr.co.sysavan"})
public class MoviePlayerProxyTest {
    // Shared with MovieLoadErrorTest through static imports.
    static final List<String> natives = new ArrayList<>();

    /** The game's natives: each call is recorded. */
    @Implements(MoviePlayerProxy.class)
    public static class MovieNatives {
        @Implementation
        protected void nativeNotifyOnPlayingInfo(boolean playing, int currentTime, int duration) {
            natives.add("playingInfo " + playing + " " + currentTime + " " + duration);
        }

        @Implementation
        protected void nativeNotifyOnMoviePlayerComplete() {
            natives.add("complete");
        }

        @Implementation
        protected void nativeNotifyOnPrepareComplete(boolean loadSuccessful, int width, int height) {
            natives.add("prepareComplete " + loadSuccessful + " " + width + " " + height);
        }

        @Implementation
        protected void nativeNotifyOnMoviePlayerError() {
            natives.add("error");
        }
    }

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Runs the main and GL loopers, moving the clock on, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 20 ms on the main looper's clock, about 20 s of simulated time; on
        // timeout the failure message lists the notifications received.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            shadowOf(Cocos2dxGLSurfaceView.getGLThread().getLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(natives.toString(), condition.getAsBoolean());
    }

    /** Thirty seconds of 8 kHz 16-bit mono silence as a WAV file: no decoder needed to play it, and long enough to still play while a busy machine runs the test. */
    static byte[] wav() {
        // 30 s at 8000 samples per second and 2 bytes per sample is 480000 bytes of sample data.
        int data = 480000;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The 44-byte header holds the RIFF size (36 plus data) and a 16-byte fmt chunk: format 1
        // (PCM), one channel, 8000 Hz, byte rate 16000 (8000 times 2), block align 2 and 16 bits.
        // The data chunk size follows.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        // The samples are left as the buffer's zeros, which is silence.
        return b.array();
    }

    // Writes a one-entry package: entry count 1, the name as DataOutputStream's UTF with its
    // length prefix, the body length as a big-endian int, then the body.
    static File npk(File file, String name, byte[] body) throws Exception {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(1);
            out.writeUTF(name);
            out.writeInt(body.length);
            out.write(body);
        }
        return file;
    }

    static ViewGroup start() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        Robolectric.buildActivity(GameActivity.class).setup();
        // the game activity's place for the player, over the GL view
        ViewGroup placeHolder = MoviePlayerProxy.placeHolder.get();
        MoviePlayerProxy.startMoviePlayer();
        // The work of startMoviePlayer only completes as await pumps the loopers, which is when
        // exoPlayerHelper gets set.
        await(() -> MoviePlayerProxy.exoPlayerHelper != null);
        assertTrue(placeHolder.getChildAt(0) instanceof StyledPlayerView);
        // Start-up notifications are dropped so tests see only their own.
        natives.clear();
        return placeHolder;
    }

    @Test
    public void aServerVideoAndAnNpkEntityPrepareAndTheNpkOnePlaysPausesSeeksAndEnds() throws Exception {
        ViewGroup placeHolder = start();
        ExoPlayerHelper helper = MoviePlayerProxy.exoPlayerHelper;
        ExoPlayer player = helper.player;
        File file = npk(dir.newFile("movies.npk"), "intro.wav", wav());

        try (MockWebServer server = new MockWebServer()) {
            // the player opens the file again where the samples start
            for (int i = 0; i < 3; i++) server.enqueue(new MockResponse().setBody(new okio.Buffer().write(wav())));
            MoviePlayerProxy.loadMovie(server.url("/movies/intro.wav").toString());
            // An audio-only file reports width and height 0.
            await(() -> natives.contains("prepareComplete true 0 0"));
            assertEquals("/movies/intro.wav", server.takeRequest().getPath());
        }
        natives.clear();
        MoviePlayerProxy.loadMovieNPK(file.getPath(), "intro.wav", "");
        await(() -> natives.contains("prepareComplete true 0 0"));
        // Loading leaves the player paused until play is called.
        assertFalse(player.getPlayWhenReady());

        MoviePlayerProxy.play();
        await(() -> natives.stream().anyMatch(n -> n.startsWith("playingInfo true ")));
        assertTrue(player.getPlayWhenReady());

        MoviePlayerProxy.pause();
        await(() -> natives.stream().anyMatch(n -> n.startsWith("playingInfo false ")));
        assertFalse(player.getPlayWhenReady());

        MoviePlayerProxy.seek(300);
        await(() -> player.getCurrentPosition() == 300);
        natives.clear();
        // Asked directly, the proxy reports the state the player is in: paused at 300 ms of a
        // 30000 ms duration, so the flag is false although true was passed.
        MoviePlayerProxy.INSTANCE.notifyPlayingInfo(true);
        await(() -> natives.contains("playingInfo false 300 30000"));

        // played to its end, the game hears it is complete
        MoviePlayerProxy.seek(29_500);
        // From half a second before the 30-second end, playing reaches the end quickly.
        MoviePlayerProxy.play();
        await(() -> natives.contains("complete"));

        MoviePlayerProxy.endMoviePlayer();
        await(() -> MoviePlayerProxy.exoPlayerHelper == null);
        // Ending releases the helper, clears the proxy's reference and removes the player view
        // from the placeholder.
        assertTrue(helper.released);
        assertEquals(0, placeHolder.getChildCount());
    }
}
