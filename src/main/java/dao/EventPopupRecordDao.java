package dao;

import androidx.room.RoomDatabase;

/** The EventPopupRecord rows of the sspatcher database. */
public final class EventPopupRecordDao {
    private final RoomDatabase db;

    public EventPopupRecordDao(RoomDatabase db) {
        this.db = db;
    }
}
