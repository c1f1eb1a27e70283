/*
 * Implements the Room database with a single table checked at schema version 1, plus its change
 * tracker and one shared DramaDao. Room calls createOpenHelper with its configuration, and the
 * returned helper routes lifecycle events through the delegate. The delegate runs SQL, forwards
 * events to the callbacks registered on the database and, on open, keeps the database handle and
 * starts change tracking. Table names, SQL text, column names and hashes all come from
 * StringDecoder.decode, so a schema change means changing the decoded arguments and the validation
 * columns together.
 */
package com.lansanix.shortplay.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.lansanix.shortplay.pro.StringDecoder;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DramaDB_Impl extends DramaDB {
    /**
     * Volatile so that the unlocked read in getDramaDao sees a fully built DAO published by
     * another thread.
     */
    public volatile DramaDao _dramaDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker watches no shadow tables and no views, only the
        // table name given as the last decoded argument.
        final HashMap<java.lang.String, java.lang.String> _shadowTablesMap = new HashMap<java.lang.String, java.lang.String>(0);
        final HashMap<java.lang.String, Set<java.lang.String>> _viewTables = new HashMap<java.lang.String, Set<java.lang.String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode("", ""));
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version; RoomOpenHelper compares it with the
        // stored version to choose between creating, migrating or destructively recreating the
        // database.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Runs the three decoded statements in sequence on a fresh database.
                db.execSQL(StringDecoder.decode("",
                        ""));
                db.execSQL(StringDecoder.decode("",
                        ""));
                db.execSQL(StringDecoder.decode("",
                        ""));
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Drops the schema first, then lets each registered callback react to the
                // destructive migration; a null callback list is skipped.
                db.execSQL(StringDecoder.decode("", ""));
                // callbacks registered on the database
                List<? extends RoomDatabase.Callback> _callbacks = DramaDB_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> _callbacks = DramaDB_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _item : _callbacks) {
                        _item.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // keep the opened database and start tracking changes on it
                DramaDB_Impl.this.mDatabase = db;
                // mDatabase is set before the tracker is initialised so the tracker works on this
                // handle, and callbacks run last so they see a database ready for queries.
                DramaDB_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = DramaDB_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _item : _callbacks) {
                        _item.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {

            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Clears any FTS sync triggers before migrating; onPostMigrate restores nothing
                // afterwards.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<java.lang.String, TableInfo.Column> _columnsdrama_info = new HashMap<java.lang.String, TableInfo.Column>(12);
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 1, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                // No foreign keys or indices are expected, so an index on the live table makes the
                // comparison below fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysdrama_info = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesdrama_info = new HashSet<TableInfo.Index>(0);
                final TableInfo _infodrama_info = new TableInfo(StringDecoder.decode("", ""), _columnsdrama_info, _foreignKeysdrama_info, _indicesdrama_info);
                // Reads the real layout from SQLite and compares it with TableInfo.equals. On a
                // mismatch, the result is false with a message joining the expected and found
                // layouts, and RoomOpenHelper then refuses to open the database.
                final TableInfo _existingdrama_info = TableInfo.read(db, StringDecoder.decode("", ""));
                if (!_infodrama_info.equals(_existingdrama_info)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("",
                            "") + _infodrama_info + StringDecoder.decode("", "") + _existingdrama_info);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The two decoded strings passed just above are the identity and legacy hashes that
        // RoomOpenHelper checks against the stored schema. The helper is built by the configured
        // factory, using config.name and the open callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations: each call returns a new empty list, and
        // getRequiredAutoMigrationSpecs likewise returns an empty set.
        return new ArrayList<Migration>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _daoResult = new HashMap<Class<?>, List<Class<?>>>();
        // DramaDao needs whatever converters DramaInfoDaoImpl declares; Room matches these against
        // the converters in its configuration.
        _daoResult.put(DramaDao.class, DramaInfoDaoImpl.getRequiredConverters());
        return _daoResult;
    }

    @Override
    public void clearAllTables() {
        // Clearing is delegated to the DAO, which is created here first if it has not been
        // requested yet.
        getDramaDao().clearAll();
    }

    @Override
    public DramaDao getDramaDao() {
        // Double-checked locking: once the DAO exists, the fast path skips the lock. The second
        // null check inside synchronized makes concurrent first calls build only one
        // DramaInfoDaoImpl.
        if (_dramaDao != null) {
            return _dramaDao;
        } else {
            synchronized(this) {
                if(_dramaDao == null) {
                    _dramaDao = new DramaInfoDaoImpl(this);
                }
                return _dramaDao;
            }
        }
    }
}
