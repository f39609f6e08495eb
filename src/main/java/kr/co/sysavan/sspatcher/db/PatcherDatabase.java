package kr.co.sysavan.sspatcher.db;

import androidx.room.RoomDatabase;

import dao.DownloadDao;
import dao.EventPopupRecordDao;

public abstract class PatcherDatabase extends RoomDatabase {

    /**
     * Starts as null and nothing in this class assigns it, so readers must handle null.
     */
    public static PatcherDatabase instance = null;

    public abstract DownloadDao getDownloadedFileDao();

    public abstract EventPopupRecordDao getEventPopupRecordDao();

}
