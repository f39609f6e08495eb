package com.google.android.gms.internal.measurement;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement SDK's instance as AppMeasurementProxy uses it: its clock (b), the event id
 * counter (f), and b(task), which runs a task on the instance's own thread, one at a time. The
 * measurement service its tasks call isn't served; nothing builds an AppMeasurementProxy.
 */
public class g1 {
    public final Clock b = DefaultClock.getInstance();
    public int f;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void b(Runnable task) {
        executor.execute(task);
    }
}
