/*
 * Room open delegate that creates and drops the database's two tables and reports each open to the
 * owning database. The constructor passes the schema version on to Room.
 */
package dbdelegate;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kr.co.sysavan.sspatcher.db.PatcherDatabase;

/** The sspatcher database's open delegate: its tables, and the database opened through it. */
public final class DatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    private final PatcherDatabase database;

    public DatabaseOpenDelegate(PatcherDatabase database, int version, int kind) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Each table's text key is its primary key, which is what lets the DAOs'
        // replace-on-conflict inserts overwrite by path or by event id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedFile` (`path` TEXT NOT NULL, `size` INTEGER NOT NULL, `checkSum` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EventPopupRecord` (`eventId` TEXT NOT NULL, `exposedCount` INTEGER NOT NULL, `okClickCount` INTEGER NOT NULL, `lastExposedTime` INTEGER NOT NULL, PRIMARY KEY(`eventId`))");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `DownloadedFile`");
        db.execSQL("DROP TABLE IF EXISTS `EventPopupRecord`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Runs on every open, so the database object is handed the live connection each time.
        database.opened(db);
    }
}
