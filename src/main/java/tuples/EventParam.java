package tuples;

import app.weblog.EventPair;

/** kotlin.Pair(String, Object) under a decompiled name: a web log event parameter (EventLogger.logEvent takes an array of them). */
public final class EventParam implements EventPair {
    public final String A;
    public final Object B;

    public EventParam(String first, Object second) {
        this.A = first;
        this.B = second;
    }

    @Override
    public String getFirst() {
        return A;
    }

    @Override
    public Object getSecond() {
        return B;
    }
}
