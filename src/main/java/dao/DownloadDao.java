/*
 * Reads, writes and deletes rows of the DownloadedFile table, keyed by file path, through the Room
 * database it is given. A lookup builds a record from the first matching row, or gives null when
 * none matches. Insert replaces any row with the same path, and delete removes by path only.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import records.DownloadedFile;

/** The DownloadedFile records of the sspatcher database: one row per downloaded file's path. */
public final class DownloadDao {
    private final RoomDatabase db;

    public DownloadDao(RoomDatabase db) {
        this.db = db;
    }

    public DownloadedFile getDownloadedFile(String path) {
        // try-with-resources closes the cursor on every exit, the null return included.
        try (Cursor c = db.query("SELECT * FROM DownloadedFile WHERE path = ?", new Object[]{path})) {
            if (!c.moveToFirst()) {
                return null;
            }
            return new DownloadedFile(c.getLong(c.getColumnIndexOrThrow("size")), c.getLong(c.getColumnIndexOrThrow("createdAt")),
                    c.getString(c.getColumnIndexOrThrow("path")), c.getString(c.getColumnIndexOrThrow("checkSum")));
        }
    }

    public void insert(DownloadedFile file) {
        ContentValues values = new ContentValues();
        values.put("path", file.path);
        values.put("size", file.size);
        values.put("checkSum", file.checkSum);
        values.put("createdAt", file.createdAt);
        // CONFLICT_REPLACE makes this an upsert: inserting a path a second time overwrites its
        // size, checksum and time.
        db.getOpenHelper().getWritableDatabase().insert("DownloadedFile", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    public void delete(DownloadedFile file) {
        db.getOpenHelper().getWritableDatabase().delete("DownloadedFile", "path = ?", new Object[]{file.path});
    }
}
