package kr.co.sysavan.soundpoolcompat;

import java.util.HashSet;
import java.util.Set;

/**
 * The SoundPool-compatible pool whose messages SoundPoolHandler handles, with the members it uses:
 * the load listener under its lock, and the end of a stream's playback.
 */
public final class AudioPool {
    public static boolean debugLog = false;

    /** Told when a sample has loaded (status 0 on success), as SoundPool.OnLoadCompleteListener. */
    public interface OnLoadCompleteListener {
        void onLoadComplete(int sampleId, int status);
    }

    public final Object listenerLock = new Object();
    public OnLoadCompleteListener loadListener;
    public final Set<Integer> playingStreams = new HashSet<>();

    /** A stream that has played to its end is no longer playing. */
    public static void onStreamPlayEnd(AudioPool pool, int streamId) {
        synchronized (pool.playingStreams) {
            pool.playingStreams.remove(streamId);
        }
    }
}
