package weblogdata;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import entity.WebLogEvent;

/** The web-log events DAO: stored in id order, read a batch at a time, deleted up to a sent id. */
@Dao
public interface WebLogData {
    @Insert
    void insertEvents(WebLogEvent... events);

    @Query("SELECT * FROM WebLogEvent ORDER BY id LIMIT :limit")
    List<WebLogEvent> getEvents(int limit);

    @Query("DELETE FROM WebLogEvent WHERE id <= :id")
    void deleteUntil(long id);
}
