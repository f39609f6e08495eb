/*
 * Stand-in for the Cocos2d-x engine's GL view (org.cocos2dx.lib), which is not here: a plain view
 * whose event queue runs on a GL thread of its own, in order. It renders nothing.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.FrameLayout;

public class Cocos2dxGLSurfaceView extends FrameLayout {
    private static HandlerThread glThread;
    private static boolean formatOpaque = true;

    private final Handler glHandler;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        synchronized (Cocos2dxGLSurfaceView.class) {
            if (glThread == null || !glThread.isAlive()) {
                glThread = new HandlerThread("GLThread");
                glThread.start();
            }
        }
        glHandler = new Handler(glThread.getLooper());
    }

    /** The GL thread the queued events run on. */
    public static HandlerThread getGLThread() {
        return glThread;
    }

    public void queueEvent(Runnable event) {
        glHandler.post(event);
    }

    /** The engine draws its surface opaque again (after a video over it is gone). */
    public static void setFormatOpaque() {
        formatOpaque = true;
    }
}
