package com.google.android.gms.internal.measurement;

/** The measurement SDK's task that asks a value for the waiter (kinds 0-4: the string getters, event id). Only a name: the measurement service it calls isn't served (see g1), nothing builds an AppMeasurementProxy. */
public final class w0_2 implements Runnable {
    public w0_2(g1 measurement, e0_2 waiter, int kind) {
    }

    @Override
    public void run() {
    }
}
