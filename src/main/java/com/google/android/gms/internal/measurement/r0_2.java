package com.google.android.gms.internal.measurement;

/** The measurement SDK's set conditional user property task (kind 0). Only a name: the measurement service it calls isn't served (see g1), nothing builds an AppMeasurementProxy. */
public final class r0_2 implements Runnable {
    public r0_2(g1 measurement, android.os.Bundle bundle, int kind) {
    }

    @Override
    public void run() {
    }
}
