package com.google.android.gms.internal.measurement;

/** The measurement SDK's ad unit exposure task (kind 0 begin, 1 end). Only a name: the measurement service it calls isn't served (see g1), nothing builds an AppMeasurementProxy. */
public final class u0 implements Runnable {
    public u0(g1 measurement, String id, int kind) {
    }

    @Override
    public void run() {
    }
}
