package kr.co.sysavan.ssweblog.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import entity.WebLogEvent;
import kr.co.sysavan.sscore.AppContextHolder;
import weblogdata.WebLogData;

/** The web-log Room database ssweblog_db; one instance, opened when the class is first used. */
@Database(entities = {WebLogEvent.class}, version = 1, exportSchema = false)
public abstract class WebLogDatabase extends RoomDatabase {
    public static final WebLogDatabase instance = Room.databaseBuilder(AppContextHolder.getSharedApplication(), WebLogDatabase.class, "ssweblog_db").build();

    public abstract WebLogData webLogEventDao();
}
