package kr.co.sysavan.sspatcher.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.DownloadDao;
import dao.EventPopupRecordDao;

import l1.h_2;
import l1.q_2;
import m1.a_2;
import p1.d_2;

public abstract class PatcherDatabase extends RoomDatabase {

    /**
     * Starts as null and nothing in this class assigns it, so readers must handle null.
     */
    public static PatcherDatabase instance = null;

    public abstract DownloadDao getDownloadedFileDao();

    public abstract EventPopupRecordDao getEventPopupRecordDao();

    // Room's members under the names PatcherDatabase_Impl overrides.
    public abstract d_2 e(h_2 config);

    public abstract q_2 d();

    public abstract Map<Class<?>, List<Class<?>>> h();

    public abstract Set g();

    public abstract List<a_2> f();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return e(new h_2(config));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return h();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return g();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>(f());
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `DownloadedFile`");
        db.execSQL("DELETE FROM `EventPopupRecord`");
    }

    /** The open delegate hands the opened database on here. */
    public void opened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
