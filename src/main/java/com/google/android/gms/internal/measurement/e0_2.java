package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * The measurement SDK's result waiter: b(timeout) waits up to timeout ms for the service's answer
 * (null if none came), d(timeout) gives its string, y(bundle, type) its value ("r") of that type.
 * The service that answers isn't served (see g1), so the waits end at their timeouts.
 */
public class e0_2 {
    private final Object lock = new Object();
    private Bundle result;

    public Bundle b(long timeoutMs) {
        synchronized (lock) {
            if (result == null) {
                try {
                    lock.wait(timeoutMs);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return result;
        }
    }

    public String d(long timeoutMs) {
        return (String) y(b(timeoutMs), String.class);
    }

    public static Object y(Bundle bundle, Class type) {
        Object value = bundle == null ? null : bundle.get("r");
        return value == null ? null : type.cast(value);
    }
}
