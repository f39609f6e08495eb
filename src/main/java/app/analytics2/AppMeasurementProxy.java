/*
 * Forwards each y4_2 call to one g1 instance by wrapping the arguments in a task object and
 * passing it to measurement.b. Calls that need no answer return as soon as the task is submitted.
 * Calls that return a value create a fresh e0_2 per call, put it into the task, and then read from
 * it with a per-method limit before converting the outcome. When nothing usable comes back, each
 * reading method uses its own fallback: an empty list, 25, an empty map, or a locally generated
 * long.
 */
package app.analytics2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.g1;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.u0;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.y0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import m6.y4_2;

// 측정 SDK 인스턴스에 작업을 넘기고, 결과가 필요한 경우 정해진 시간만큼 기다려 반환하는 래퍼
public final class AppMeasurementProxy implements y4_2 {
    /**
     * Shared by every call; l() also reads its b field and increments its f counter.
     */
    public final g1 measurement;
    public AppMeasurementProxy(g1 measurement) {
        this.measurement = measurement;
    }

    // 결과 문자열을 최대 500ms 기다림
    @Override
    public final String m() {
        g1 measurement = this.measurement;
        e0_2 waiter = new e0_2();
        // The selector given to w0_2 is the only thing that tells these queries apart: 0 here, 1
        // in a(), 2 in l(), 3 in i() and 4 in e().
        measurement.b(new w0_2(measurement, waiter, 0));
        return waiter.d(500L);
    }

    @Override
    public final void b(String id) {
        g1 measurement = this.measurement;
        // Submits the task and returns without waiting; g() builds the same u0 task with selector
        // 1 instead of 0.
        measurement.b(new u0(measurement, id, 0));
    }

    @Override
    public final void c(String name, String param, Bundle params) {
        g1 measurement = this.measurement;
        measurement.b(new s0_2(measurement, name, param, params, 0));
    }

    @Override
    public final List d(String origin, String name) {
        g1 measurement = this.measurement;
        e0_2 waiter = new e0_2();
        measurement.b(new s0_2(measurement, origin, name, waiter, 1));
        // A null from the conversion becomes an immutable empty list, so callers never receive
        // null.
        List list = (List) e0_2.y(waiter.b(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    // 결과가 없으면 기본값 25
    @Override
    public final int h(String origin) {
        g1 measurement = this.measurement;
        e0_2 waiter = new e0_2();
        measurement.b(new y0_2(measurement, origin, waiter));
        final Integer res = (Integer) e0_2.y(waiter.b(10000L), Integer.class);
        return res != null ? res : 25;
    }

    // Double, Long, String 값만 골라서 반환
    @Override
    public final Map f(String origin, String userName, boolean includesAutomatic) {
        g1 measurement = this.measurement;
        e0_2 waiter = new e0_2();
        measurement.b(new x0_2(measurement, origin, userName, includesAutomatic, waiter));

        Bundle bundle = waiter.b(5000L);
        // A null or empty bundle yields an immutable empty map, and the HashMap is presized to the
        // bundle's entry count.
        if (bundle != null && bundle.size() != 0) {
            Map userProperties = (Map) (new HashMap(bundle.size()));

            for (final String bundleKey : bundle.keySet()) {
                final Object value = bundle.get(bundleKey);
                // Values of any other type are dropped, so an Integer or Boolean entry does not
                // appear in the returned map.
                if (value instanceof Double || value instanceof Long || value instanceof String) {
                    userProperties.put(bundleKey, value);
                }
            }
            return userProperties;
        } else {
            return Collections.emptyMap();
        }
    }

    // 결과가 없으면 시간 기반 난수에 카운터를 더한 값을 사용
    @Override
    public final long l() {
        g1 measurement = this.measurement;
        e0_2 waiter = new e0_2();
        measurement.b(new w0_2(measurement, waiter, 2));
        Long eventId = (Long) e0_2.y(waiter.b(500L), Long.class);
        long result;
        if (eventId == null) {
            // In the fallback the seed mixes monotonic and wall-clock time, and the shared counter
            // f is pre-incremented and added. Two fallbacks with the same seed therefore still
            // differ: a nextLong of 100 with f at 4 gives 105 and leaves f at 5. The long addition
            // wraps on overflow.
            long nanoTime = System.nanoTime();
            measurement.b.getClass();
            long seed = nanoTime ^ System.currentTimeMillis();
            result = new Random(seed).nextLong() + ++measurement.f;
        } else {
            result = eventId;
        }
        return result;
    }

    // 결과 문자열을 최대 50ms 기다림
    @Override
    public final String a() {
        g1 measurement = this.measurement;
        e0_2 waiter = new e0_2();
        measurement.b(new w0_2(measurement, waiter, 1));
        // This uses the shortest limit of the string getters: 50, against 500 in m(), e() and i().
        return waiter.d(50L);
    }

    @Override
    public final String e() {
        g1 measurement = this.measurement;
        e0_2 waiter = new e0_2();
        measurement.b(new w0_2(measurement, waiter, 4));
        return waiter.d(500L);
    }

    @Override
    public final String i() {
        g1 measurement = this.measurement;
        e0_2 waiter = new e0_2();
        measurement.b(new w0_2(measurement, waiter, 3));
        return waiter.d(500L);
    }

    @Override
    public final void j(Bundle bundle) {
        g1 measurement = this.measurement;
        measurement.b(new r0_2(measurement, bundle, 0));
    }

    @Override
    public final void g(String origin) {
        g1 measurement = this.measurement;
        measurement.b(new u0(measurement, origin, 1));
    }

    @Override
    public final void k(String name, String origin, Bundle itemsBundle) {
        g1 measurement = this.measurement;
        // Fire-and-forget, like b, c, j and g.
        measurement.b(new a1_2(measurement, name, origin, itemsBundle));
    }
}
