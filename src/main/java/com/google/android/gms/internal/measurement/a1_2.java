package com.google.android.gms.internal.measurement;

/** The measurement SDK's internal event task. Only a name: the measurement service it calls isn't served (see g1), nothing builds an AppMeasurementProxy. */
public final class a1_2 implements Runnable {
    public a1_2(g1 measurement, String name, String origin, android.os.Bundle params) {
    }

    @Override
    public void run() {
    }
}
