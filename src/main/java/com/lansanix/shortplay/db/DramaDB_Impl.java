package com.lansanix.shortplay.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.lansanix.shortplay.pro.StringDecoder;

import g3.g_2;
import g3.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DramaDB_Impl extends DramaDB {
    public volatile DramaDao _dramaDao;

    @Override
    public InvalidationTracker g() {
        final HashMap<java.lang.String, java.lang.String> _shadowTablesMap = new HashMap<java.lang.String, java.lang.String>(0);
        final HashMap<java.lang.String, Set<java.lang.String>> _viewTables = new HashMap<java.lang.String, Set<java.lang.String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode("", ""));
    }

    @Override
    public h_2 h(final DatabaseConfiguration config) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(final g_2 db) {
                db.z(StringDecoder.decode("",
                        ""));
                db.z(StringDecoder.decode("",
                        ""));
                db.z(StringDecoder.decode("",
                        ""));
            }

            @Override
            public void b(final g_2 db) {
                db.z(StringDecoder.decode("", ""));
                // callbacks registered on the database
                List<? extends RoomDatabase.Callback> _callbacks = DramaDB_Impl.this.h;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _db : _callbacks) {
                        _db.b(db);
                    }
                }
            }

            @Override
            public void c(final g_2 db) {
                List<? extends RoomDatabase.Callback> _callbacks = DramaDB_Impl.this.h;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _item : _callbacks) {
                        _item.a(db);
                    }
                }
            }

            @Override
            public void d(final g_2 db) {
                // keep the opened database and start tracking changes on it
                DramaDB_Impl.this.a = db;
                DramaDB_Impl.this.x(db);
                List<? extends RoomDatabase.Callback> _callbacks = DramaDB_Impl.this.h;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _item : _callbacks) {
                        _item.c(db);
                    }
                }
            }

            @Override
            public void e(final g_2 db) {

            }

            @Override
            public void f(final g_2 db) {
                f3.b_2.a(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult g(final g_2 db) {
                final HashMap<java.lang.String, f3.d_2.a_2> _columnsdrama_info = new HashMap<java.lang.String, f3.d_2.a_2>(12);
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 1, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), false, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                _columnsdrama_info.put(StringDecoder.decode("", ""), new f3.d_2.a_2(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                final HashSet<f3.d_2.c_2> _foreignKeysdrama_info = new HashSet<f3.d_2.c_2>(0);
                final HashSet<f3.d_2.e_2> _indicesdrama_info = new HashSet<f3.d_2.e_2>(0);
                final f3.d_2 _infodrama_info = new f3.d_2(StringDecoder.decode("", ""), _columnsdrama_info, _foreignKeysdrama_info, _indicesdrama_info);
                final f3.d_2 _existingdrama_info = f3.d_2.a(db, StringDecoder.decode("", ""));
                if (!_infodrama_info.equals(_existingdrama_info)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("",
                            "") + _infodrama_info + StringDecoder.decode("", "") + _existingdrama_info);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
        final h_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<e3.a_2> j(
            final Map<Class<Object>, Object> autoMigrationSpecs) {
        return new ArrayList<e3.a_2>();
    }

    @Override
    public Set<Class<Object>> p() {
        final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> q() {
        final Map<Class<?>, List<Class<?>>> _daoResult = new HashMap<Class<?>, List<Class<?>>>();
        _daoResult.put(DramaDao.class, DramaInfoDaoImpl.getRequiredConverters());
        return _daoResult;
    }

    @Override
    public DramaDao getDramaDao() {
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
