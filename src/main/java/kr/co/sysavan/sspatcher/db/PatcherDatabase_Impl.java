/*
 * Concrete Room database that builds the SQLite open helper around a RoomOpenHelper using
 * DatabaseOpenDelegate and registers both tables with the invalidation tracker. It also declares
 * that neither DAO needs a type converter and that there are no auto-migrations. Each DAO is built
 * on first request and reused after that. Both getters lock on the instance, so concurrent first
 * calls build only one object per field.
 */
package kr.co.sysavan.sspatcher.db;

import android.content.Context;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dbdelegate.DatabaseOpenDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.DownloadDao;
import dao.EventPopupRecordDao;

public final class PatcherDatabase_Impl extends PatcherDatabase {
    /**
     * Volatile so that a DAO written inside the synchronized block is seen fully built by the
     * unlocked first check in the getter.
     */
    public volatile DownloadDao _downloadedFileDao;

    public volatile EventPopupRecordDao _eventPopupRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new DatabaseOpenDelegate(this, 1, 1), "91996c43266cfb4992ce44781d33b0d8", "c3de08fa826f524d3172aacfd72ef716");
        final Context _context = config.context;
        // Without a context the helper configuration can't be built, so this fails early with
        // IllegalArgumentException before the factory is reached.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _helperConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false);
        // The factory from the configuration picks the helper implementation, and RoomOpenHelper
        // receives the create, open and upgrade callbacks through the helper configuration.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_helperConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these two table names are tracked; the shadow-table and view maps are empty, so a
        // change to a table reaches only observers of that table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadedFile","EventPopupRecord");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Both DAOs map to empty lists, which tells Room that neither needs a type converter.
        _typeConvertersMap.put(DownloadDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EventPopupRecordDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final DownloadDao getDownloadedFileDao() {
        // This path takes no lock once the DAO exists; the second null check under the lock stops
        // two threads that both saw null from each building one.
        if (_downloadedFileDao != null) {
            return _downloadedFileDao;
        } else {
            synchronized(this) {
                if(_downloadedFileDao == null) {
                    _downloadedFileDao = new DownloadDao(this);
                }
                return _downloadedFileDao;
            }
        }
    }

    @Override
    public final EventPopupRecordDao getEventPopupRecordDao() {
        if (_eventPopupRecordDao != null) {
            return _eventPopupRecordDao;
        } else {
            synchronized(this) {
                if(_eventPopupRecordDao == null) {
                    _eventPopupRecordDao = new EventPopupRecordDao(this);
                }
                return _eventPopupRecordDao;
            }
        }
    }
}
