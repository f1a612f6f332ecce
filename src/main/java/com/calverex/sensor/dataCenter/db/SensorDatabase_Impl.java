/*
 * Room implementation of SensorDatabase that builds the SQLite open helper whose delegate creates,
 * drops, opens and validates SENSOR_DATA, SENSOR_DAY_DATA and sensor_data_record at schema version
 * 1. Room calls createOpenHelper and createInvalidationTracker while the database is built, and
 * the DAO is created on first request and then shared. The same three table names recur in the
 * CREATE, DROP, DELETE, validation and invalidation lists, so a table change must update each of
 * them together with the version and identity strings.
 */
package com.calverex.sensor.dataCenter.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import unnamed.SensorDataDao;
import unnamed.SensorDataDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SensorDatabase_Impl extends SensorDatabase {
  // Volatile so the unsynchronized read in getSensorDataDao sees a fully built instance published
  // by another thread.
  private volatile SensorDataDao _sensorDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
    // The Delegate argument 1 is the schema version, matching version = 1 on SensorDatabase; the
    // two strings after the delegate are the identity hashes the helper checks against
    // room_master_table on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key allows at most one row per timestamp; backquoting every name also lets
        // the column named from, an SQL keyword, be used.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SENSOR_DATA` (`timestamp` INTEGER NOT NULL, `value` REAL NOT NULL, `from` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // Keyed by timestamp, each row carries min and max values with their timestamps, plus
        // total_value and total_count.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SENSOR_DAY_DATA` (`timestamp` INTEGER NOT NULL, `min_value` REAL NOT NULL, `min_timestamp` INTEGER NOT NULL, `max_value` REAL NOT NULL, `max_timestamp` INTEGER NOT NULL, `total_value` REAL NOT NULL, `total_count` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // Composite key (startTime, endTime): the same range is stored once, but ranges that
        // overlap or share one end are separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sensor_data_record` (`startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`startTime`, `endTime`))");
        // Created on a new file so the identity string written next is already present for the
        // helper to compare on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea79cefa6f5d77d91164e469dbb5f305')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops all three tables, which deletes every stored row, before each entry of mCallbacks is
        // called.
        _db.execSQL("DROP TABLE IF EXISTS `SENSOR_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `SENSOR_DAY_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `sensor_data_record`");
        // mCallbacks may be null, so every loop over it is guarded; callbacks run in list order.
        if (SensorDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SensorDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SensorDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so registered callbacks see the tables already
        // in place.
        if (SensorDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SensorDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SensorDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before callbacks run, so
        // both work against this open connection.
        SensorDatabase_Impl.this.mDatabase = _db;
        SensorDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (SensorDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SensorDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SensorDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers after a migration; none of the three tables here is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Tables are checked in turn: the expected columns are built here and TableInfo.read takes
        // the live schema. The first mismatch returns a failure that prints both, so later tables
        // go unchecked.
        final HashMap<String, TableInfo.Column> _columnsSENSORDATA = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQL type, not-null and primary key position, where 0 means
        // outside the key; timestamp is position 1 of a single-column key.
        _columnsSENSORDATA.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
        _columnsSENSORDATA.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsSENSORDATA.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSENSORDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSENSORDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSENSORDATA = new TableInfo("SENSOR_DATA", _columnsSENSORDATA, _foreignKeysSENSORDATA, _indicesSENSORDATA);
        final TableInfo _existingSENSORDATA = TableInfo.read(_db, "SENSOR_DATA");
        if (!_infoSENSORDATA.equals(_existingSENSORDATA)) {
          return new RoomOpenHelper.ValidationResult(false, "SENSOR_DATA(com.calverex.sensor.dataCenter.db.entity.SensorDataEntity).\n"
                  + " Expected:\n" + _infoSENSORDATA + "\n"
                  + " Found:\n" + _existingSENSORDATA);
        }
        final HashMap<String, TableInfo.Column> _columnsSENSORDAYDATA = new HashMap<String, TableInfo.Column>(7);
        _columnsSENSORDAYDATA.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
        _columnsSENSORDAYDATA.put("min_value", new TableInfo.Column("min_value", "REAL", true, 0, null, 1));
        _columnsSENSORDAYDATA.put("min_timestamp", new TableInfo.Column("min_timestamp", "INTEGER", true, 0, null, 1));
        _columnsSENSORDAYDATA.put("max_value", new TableInfo.Column("max_value", "REAL", true, 0, null, 1));
        _columnsSENSORDAYDATA.put("max_timestamp", new TableInfo.Column("max_timestamp", "INTEGER", true, 0, null, 1));
        _columnsSENSORDAYDATA.put("total_value", new TableInfo.Column("total_value", "REAL", true, 0, null, 1));
        _columnsSENSORDAYDATA.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSENSORDAYDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSENSORDAYDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSENSORDAYDATA = new TableInfo("SENSOR_DAY_DATA", _columnsSENSORDAYDATA, _foreignKeysSENSORDAYDATA, _indicesSENSORDAYDATA);
        final TableInfo _existingSENSORDAYDATA = TableInfo.read(_db, "SENSOR_DAY_DATA");
        if (!_infoSENSORDAYDATA.equals(_existingSENSORDAYDATA)) {
          return new RoomOpenHelper.ValidationResult(false, "SENSOR_DAY_DATA(com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity).\n"
                  + " Expected:\n" + _infoSENSORDAYDATA + "\n"
                  + " Found:\n" + _existingSENSORDAYDATA);
        }
        final HashMap<String, TableInfo.Column> _columnsSensorDataRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsSensorDataRecord.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 1, null, 1));
        // Position 2 puts endTime second in the composite key after startTime; swapping the
        // positions would fail validation against the table created above.
        _columnsSensorDataRecord.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSensorDataRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSensorDataRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSensorDataRecord = new TableInfo("sensor_data_record", _columnsSensorDataRecord, _foreignKeysSensorDataRecord, _indicesSensorDataRecord);
        final TableInfo _existingSensorDataRecord = TableInfo.read(_db, "sensor_data_record");
        if (!_infoSensorDataRecord.equals(_existingSensorDataRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "sensor_data_record(com.calverex.sensor.dataCenter.db.entity.SensorDataRecordEntity).\n"
                  + " Expected:\n" + _infoSensorDataRecord + "\n"
                  + " Found:\n" + _existingSensorDataRecord);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ea79cefa6f5d77d91164e469dbb5f305", "1012efe193659754c6360c4a73bf5ab5");
    // The helper uses the configured database name and the callback above, and the factory from
    // the configuration creates it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
        .name(_configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public SensorDataDao getSensorDataDao() {
    // Double-checked locking: the fast path skips synchronization once the DAO exists, and the
    // second null check inside the lock stops two threads from each making one.
    if (_sensorDataDao != null) {
      return _sensorDataDao;
    } else {
      synchronized(this) {
        if(_sensorDataDao == null) {
          _sensorDataDao = new SensorDataDao_Impl(this);
        }
        return _sensorDataDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction: rows go but tables stay, unlike dropAllTables. A
      // failing statement leaves every table unchanged, because endTransaction without
      // setTransactionSuccessful rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SENSOR_DATA`");
      _db.execSQL("DELETE FROM `SENSOR_DAY_DATA`");
      _db.execSQL("DELETE FROM `sensor_data_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are tracked for these three tables only; the empty maps mean no shadow tables and
    // no views, and a table left out here would not notify its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SENSOR_DATA","SENSOR_DAY_DATA","sensor_data_record");
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so moving past version 1 needs a manual migration or a
    // destructive fallback set on the builder.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converter classes it needs, which Room checks against converters
    // supplied to the builder.
    _typeConvertersMap.put(SensorDataDao.class, SensorDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
