package com.google.android.gms.internal.measurement;

/** The measurement SDK's task that asks the user properties for the waiter. Only a name: the measurement service it calls isn't served (see g1), nothing builds an AppMeasurementProxy. */
public final class x0_2 implements Runnable {
    public x0_2(g1 measurement, String origin, String userName, boolean includesAutomatic, e0_2 waiter) {
    }

    @Override
    public void run() {
    }
}
