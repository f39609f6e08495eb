/*
 * Keeps a process-wide registry of receiver records, indexed both by receiver and by action
 * string, and a queue of pending broadcasts. The single instance is built from the application
 * context. When the main-thread handler gets message 1, it empties the queue and calls every
 * receiver of each broadcast.
 */
package f1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.m3_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * LocalBroadcastManager under its decompiled field names: context (a), receivers (b), actions (c),
 * pending broadcasts (d), main-thread handler (e). CommonHelper.sendBroadcastLocally queues; the
 * handler's message 1 delivers.
 */
public final class b_2 {
    private static b_2 instance;

    public final Context a;
    public final HashMap<BroadcastReceiver, ArrayList<a_2>> b = new HashMap<>();
    public final HashMap<String, ArrayList<a_2>> c = new HashMap<>();
    public final ArrayList<m3_2> d = new ArrayList<>();
    public final Handler e;

    private b_2(Context context) {
        this.a = context;
        // Bound to the main looper, so deliver always runs on the main thread; other message codes
        // are left unhandled.
        this.e = new Handler(context.getMainLooper(), msg -> {
            if (msg.what != 1) {
                return false;
            }
            deliver();
            return true;
        });
    }

    public static b_2 a(Context context) {
        synchronized (b_2.class) {
            if (instance == null) {
                instance = new b_2(context.getApplicationContext());
            }
            return instance;
        }
    }

    private void deliver() {
        m3_2[] broadcasts;
        synchronized (b) {
            // Snapshot and clear the queue while holding b's lock, then call receivers outside it;
            // broadcasts queued during delivery stay in d for a later pass.
            broadcasts = d.toArray(new m3_2[0]);
            d.clear();
        }
        for (m3_2 broadcast : broadcasts) {
            for (a_2 record : broadcast.receivers) {
                record.b.onReceive(a, broadcast.intent);
            }
        }
    }
}
