package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One stored web-log event: its JSON text, under an id the database gives (0 on insert). */
@Entity
public class WebLogEvent {
    @PrimaryKey(autoGenerate = true)
    public final long id;
    public final String data;

    public WebLogEvent(long id, String data) {
        this.id = id;
        this.data = data;
    }
}
