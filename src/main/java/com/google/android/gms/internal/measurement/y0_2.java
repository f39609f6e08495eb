package com.google.android.gms.internal.measurement;

/** The measurement SDK's task that asks the max user properties for the waiter. Only a name: the measurement service it calls isn't served (see g1), nothing builds an AppMeasurementProxy. */
public final class y0_2 implements Runnable {
    public y0_2(g1 measurement, String origin, e0_2 waiter) {
    }

    @Override
    public void run() {
    }
}
