/*
 * Turns messages posted to the given looper into AudioPool callbacks: a what of 1 reports a
 * finished sample load and a what of 2 reports a stream that stopped playing. Both callbacks run
 * on the looper's thread, not on the thread that posted the message.
 */
package kr.co.sysavan.soundpoolcompat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * AudioPool의 샘플 로드 완료 및 스트림 재생 종료 메시지를 처리하는 Handler
 */
public final class SoundPoolHandler extends Handler {
    private static final String TAG = "AudioPool";
    private static final int MSG_SAMPLE_LOADED = 1;
    private static final int MSG_PLAY_END = 2;

    public final AudioPool pool;

    public SoundPoolHandler(AudioPool pool, Looper looper) {
        super(looper);
        this.pool = pool;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SAMPLE_LOADED:
                if (AudioPool.debugLog) Log.d(TAG, "Sample " + msg.arg1 + " loaded");
                // The listener is read and called while holding pool.listenerLock, so it cannot be
                // swapped during the call; arg1 carries the sample id and arg2 the status passed
                // on to it.
                synchronized (pool.listenerLock) {
                    AudioPool.OnLoadCompleteListener listener = pool.loadListener;
                    if (listener != null) {
                        listener.onLoadComplete(msg.arg1, msg.arg2);
                    }
                }
                break;
            case MSG_PLAY_END:
                if (AudioPool.debugLog) Log.d(TAG, "Stream " + msg.arg1 + " play end");
                AudioPool.onStreamPlayEnd(pool, msg.arg1);
                break;
            default:
                Log.e(TAG, "Unknown message type " + msg.what);
        }
    }
}
