/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), which is not here: a plain
 * AppCompatActivity that shows the engine's GL view and gives what this project calls of the
 * engine: the running activity and the GL thread's event queue. It renders nothing.
 */
package org.cocos2dx.lib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Cocos2dxActivity extends AppCompatActivity {
    private static Cocos2dxActivity sActivity;

    protected Cocos2dxGLSurfaceView mGLSurfaceView;

    /** The running engine activity, or null. */
    public static Cocos2dxActivity getActivity() {
        return sActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
        mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        setContentView(mGLSurfaceView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sActivity == this) {
            sActivity = null;
        }
    }

    /** Runs the task on the GL thread, after the ones queued before it. */
    public void runOnGLThread(Runnable task) {
        mGLSurfaceView.queueEvent(task);
    }
}
