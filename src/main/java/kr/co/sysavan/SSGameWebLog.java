/*
 * Collects event arguments in one shared static table. sendLog hands that table to EventLogger
 * with the event id and then empties it, so arguments apply only to the next event sent.
 */
package kr.co.sysavan;

import java.util.Hashtable;

import app.weblog.EventLogger;

public final class SSGameWebLog {
    public static final SSGameWebLog INSTANCE = new SSGameWebLog();
    private static final Hashtable<String, String> mapLogs = new Hashtable<>();

    private SSGameWebLog() {
    }

    public static final void addLogArgs(String k, String v) {
        // Hashtable rejects null keys or values with NullPointerException, and a repeated key
        // keeps only its last value.
        mapLogs.put(k, v);
    }

    public static final void sendLog(String evtId) {
        EventLogger eventLogger = EventLogger.INSTANCE;
        Hashtable<String, String> hashtable = mapLogs;
        eventLogger.recordEvent(evtId, hashtable);
        hashtable.clear();
    }
}
