package kr.co.sysavan.cocos2dx.common;

import kotlin.Unit;

import kr.co.sysavan.ssgamelib.SharedGLQueue;

/** Message bridge between the game (the native client) and the host's features. */
public final class HostClientProxy {
    private HostClientProxy() {
    }

    /** Hands the message to the game on the GL thread. */
    public static void sendMessageToClient(String key, String value) {
        SharedGLQueue.INSTANCE.enqueue(() -> {
            a(key, value);
            return Unit.INSTANCE;
        });
    }

    /** The GL-thread side of sendMessageToClient. */
    public static void a(String key, String value) {
        nativeOnMessageFromHost(key, value);
    }

    public static native void nativeOnMessageFromHost(String key, String value);
}
