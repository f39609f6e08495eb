/*
 * Room database with two tables, DownloadedFile and EventPopupRecord, and one DAO for each; the
 * generated subclass builds the DAOs and the open helper, and the open delegate calls opened once
 * the database file is open.
 */
package kr.co.sysavan.sspatcher.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.DownloadDao;
import dao.EventPopupRecordDao;

public abstract class PatcherDatabase extends RoomDatabase {

    public static PatcherDatabase instance = null;

    public abstract DownloadDao getDownloadedFileDao();

    public abstract EventPopupRecordDao getEventPopupRecordDao();

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `DownloadedFile`");
        db.execSQL("DELETE FROM `EventPopupRecord`");
    }

    /** The open delegate hands the opened database on here. */
    public void opened(SupportSQLiteDatabase db) {
        mDatabase = db;
        // Runs after mDatabase is set, so the tracker starts against the database that was just
        // opened.
        internalInitInvalidationTracker(db);
    }
}
