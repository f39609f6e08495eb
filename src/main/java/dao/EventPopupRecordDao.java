/*
 * Loads and saves per-event popup counters in the EventPopupRecord table, keyed by event id. load
 * gives null when the event has no row yet, and insert writes all four columns at once.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import records.EventPopupRecord;

/** The EventPopupRecord rows of the sspatcher database. */
public final class EventPopupRecordDao {
    private final RoomDatabase db;

    public EventPopupRecordDao(RoomDatabase db) {
        this.db = db;
    }

    public EventPopupRecord load(String eventId) {
        try (Cursor c = db.query("SELECT * FROM EventPopupRecord WHERE eventId = ?", new Object[]{eventId})) {
            if (!c.moveToFirst()) {
                return null;
            }
            return new EventPopupRecord(c.getString(c.getColumnIndexOrThrow("eventId")), c.getLong(c.getColumnIndexOrThrow("exposedCount")),
                    c.getLong(c.getColumnIndexOrThrow("okClickCount")), c.getLong(c.getColumnIndexOrThrow("lastExposedTime")));
        }
    }

    public void insert(EventPopupRecord record) {
        ContentValues values = new ContentValues();
        values.put("eventId", record.eventId);
        values.put("exposedCount", record.exposedCount);
        values.put("okClickCount", record.okClickCount);
        values.put("lastExposedTime", record.lastExposedTime);
        // Replacing on conflict means a saved record fully overwrites the stored counts for its
        // event id; the counts are not added to the old ones.
        db.getOpenHelper().getWritableDatabase().insert("EventPopupRecord", SQLiteDatabase.CONFLICT_REPLACE, values);
    }
}
