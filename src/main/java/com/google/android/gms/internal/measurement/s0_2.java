package com.google.android.gms.internal.measurement;

/** The measurement SDK's conditional user property task (kind 0 clear with an event's params, 1 list them for the waiter). Only a name: the measurement service it calls isn't served (see g1), nothing builds an AppMeasurementProxy. */
public final class s0_2 implements Runnable {
    public s0_2(g1 measurement, String name, String param, Object paramsOrWaiter, int kind) {
    }

    @Override
    public void run() {
    }
}
