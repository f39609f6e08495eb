/*
 * Holds an intent filter together with its receiver, both fixed at construction, and a mutable
 * boolean c that starts false.
 */
package f1;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/** LocalBroadcastManager.ReceiverRecord: filter (a), receiver (b), broadcasting (c). */
public final class a_2 {
    public final IntentFilter a;
    public final BroadcastReceiver b;
    public boolean c;

    public a_2(IntentFilter filter, BroadcastReceiver receiver) {
        this.a = filter;
        this.b = receiver;
    }
}
