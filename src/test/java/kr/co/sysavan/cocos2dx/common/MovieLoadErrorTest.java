/*
 * Loads a video in three ways that cannot succeed and checks that each reaches the game as the
 * error notification. The sources are a server answering 404, an asset that does not exist, and an
 * NPK package lacking the named entry. It reuses MoviePlayerProxyTest's start, await, natives, npk
 * and wav helpers and its natives shadow.
 */
package kr.co.sysavan.cocos2dx.common;

import static kr.co.sysavan.cocos2dx.common.MoviePlayerProxyTest.await;
import static kr.co.sysavan.cocos2dx.common.MoviePlayerProxyTest.natives;
import static kr.co.sysavan.cocos2dx.common.MoviePlayerProxyTest.npk;
import static kr.co.sysavan.cocos2dx.common.MoviePlayerProxyTest.start;
import static kr.co.sysavan.cocos2dx.common.MoviePlayerProxyTest.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A video that can't be had reaches the game as an error, not as prepare-complete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MoviePlayerProxyTest.MovieNatives.class, instrumentedPackages = {"kr.co.sysavan"})
public class MovieLoadErrorTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aMissingVideoFromTheServerAnAssetOrAnNpkIsReportedAsAnError() throws Exception {
        start();
        try (MockWebServer server = new MockWebServer()) {
            // ExoPlayer retries a failed load a few times before it gives up
            for (int i = 0; i < 6; i++) server.enqueue(new MockResponse().setResponseCode(404));
            MoviePlayerProxy.loadMovie(server.url("/movies/intro.mp4").toString());
            await(() -> natives.contains("error"));
            // The first request shows the player asked for the given path.
            assertEquals("/movies/intro.mp4", server.takeRequest().getPath());
        }
        natives.clear();
        MoviePlayerProxy.loadMovie("assets/movies/none.mp4");
        await(() -> natives.contains("error"));

        natives.clear();
        File file = npk(dir.newFile("movies.npk"), "intro.wav", wav());
        // The package holds only intro.wav, so other.wav cannot be found in it.
        MoviePlayerProxy.loadMovieNPK(file.getPath(), "other.wav", "");
        await(() -> natives.contains("error"));
        // Since the last clear, the NPK failure gave no prepare-complete at all.
        assertFalse(natives.stream().anyMatch(n -> n.startsWith("prepareComplete")));
    }
}
