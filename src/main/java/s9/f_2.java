package s9;

import app.weblog.EventPair;

/**
 * kotlin.Pair(String, Object) under a decompiled name: a JSON pair of LocalPushInfo (a = first,
 * b = second) and a web log event parameter (EventLogger.logEvent takes an array of them).
 */
public class f_2 implements EventPair {
    public final String a;
    public final Object b;

    public f_2(String first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override
    public String getFirst() {
        return a;
    }

    @Override
    public Object getSecond() {
        return b;
    }
}
