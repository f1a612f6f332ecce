/*
 * Manages two Room databases of sensor readings, one for temperature and one for humidity, both
 * named from a shared suffix. The constructor drops the older THING_SENSOR_DB_* databases and
 * builds both new ones. Each data method picks a database by SensorDataType, reads its volatile
 * field once into a local and forwards to that database's sensor data DAO. When the type matches
 * neither database, or its database is null, the method logs a warning and returns a neutral
 * value. closeDb and closeAll close the databases and clear their fields; after that, calls for a
 * type fall into the warning branch until openDatabases runs again.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.calverex.sensor.dataCenter.db.ISensorDataManager;
import com.calverex.sensor.dataCenter.db.SensorDatabase;
import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDataRecordEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;

import java.util.List;

public class SensorDataCenterDbManager implements ISensorDataManager {
    private final Context context;
    /**
     * Null when createDatabase declined to build the database, or after closeHumDb ran on an open
     * database; volatile so that a reset made on one thread is seen by readers on other threads.
     */
    private volatile SensorDatabase humDb;
    private volatile SensorDatabase temDb;
    /**
     * Suffix fixed at construction. openDatabases uses it for the names it deletes, while the
     * names it creates come from its own parameter.
     */
    private final String dbSuffix;
    /**
     * Toggled only by closeAll.
     */
    private boolean closingDb = false;

    public SensorDataCenterDbManager(Context context, String dbSuffix) {
        this(context, dbSuffix, false);
    }

    public SensorDataCenterDbManager(Context context, String dbSuffix, boolean includeOners) {
        // Holds the application context rather than the caller's, so the manager does not keep a
        // shorter-lived context alive.
        this.context = context.getApplicationContext();
        this.dbSuffix = dbSuffix;
        openDatabases(dbSuffix, includeOners);
    }

    private void closeHumDb() {
        // The reference is cleared only while the database is open; otherwise the field keeps its database.
        if (humDb != null && humDb.isOpen()) {
            SensorLog.warn("ThingSensorDataCenterDbManager--closeHumDb  ");
            humDb.close();
            humDb = null;
        }
    }

    private void closeTemDb() {
        if (temDb != null && temDb.isOpen()) {
            SensorLog.warn("ThingSensorDataCenterDbManager--closeTemDb  ");
            temDb.close();
            temDb = null;
        }
    }

    /**
     * Returns null for a type other than TEM or HUM, or when includeOners is set and the file is
     * missing; the caller stores that null in the field. Example: suffix "home1" with TEM gives
     * the name SENSOR_DB_TEM_home1 and the file SENSOR_DB_TEM_home1.db in the app's database
     * directory.
     */
    private SensorDatabase createDatabase(String dbSuffix, SensorDataType dbType, boolean includeOners) {
        String dbName;
        if (dbType == SensorDataType.TEM) {
            dbName = buildDbName("SENSOR_DB_TEM", dbSuffix);
        } else if (dbType == SensorDataType.HUM) {
            dbName = buildDbName("SENSOR_DB_HUM", dbSuffix);
        } else {
            return null;
        }
        // Only open databases that already exist on disk when requested
        if (includeOners && !context.getDatabasePath(dbName + ".db").exists()) {
            return null;
        }

        // The callback receives the bare name, without the .db extension.
        final SensorDatabaseCallback sensorDataDatabaseCallback = new SensorDatabaseCallback(dbName);

        return Room.databaseBuilder(context, SensorDatabase.class, dbName + ".db")
                .addCallback(sensorDataDatabaseCallback)
                .build();
    }

    private String buildDbName(String baseName, String dbSuffix) {
        return baseName + "_" + dbSuffix;
    }

    /**
     * Types other than TEM and HUM are ignored.
     */
    public void closeDb(SensorDataType dbType) {
        if (dbType == SensorDataType.TEM) {
            closeTemDb();

        } else if (dbType == SensorDataType.HUM) {
            closeHumDb();

        }
    }

    public void closeAll() {
        // Calls alternate: one closes both databases, the next only resets the flag
        if (closingDb) {
            closingDb = false;
            return;
        }
        closingDb = true;
        SensorLog.debug("ThingSensorDataCenterDbManager--closeDb");
        // Humidity is closed before temperature; each close does nothing when its database is null
        // or not open.
        closeDb(SensorDataType.HUM);
        closeDb(SensorDataType.TEM);
    }

    /**
     * includeOners is passed to createDatabase for both types, so when it is set, a database whose
     * file is absent stays null and calls for that type only log a warning.
     */
    public void openDatabases(String libCachePath, boolean includeOners) {
        // Delete the THING_SENSOR_DB_* databases of this suffix
        context.deleteDatabase(buildDbName("THING_SENSOR_DB_TEM", dbSuffix));
        context.deleteDatabase(buildDbName("THING_SENSOR_DB_HUM", dbSuffix));

        temDb = createDatabase(libCachePath, SensorDataType.TEM, includeOners);
        humDb = createDatabase(libCachePath, SensorDataType.HUM, includeOners);

    }

    public long countByTs(SensorDataType type, long startTs, long endTs) {
        // Each field is read once into a local, so a concurrent close that nulls the field after
        // the check cannot make the DAO call dereference null; every data method below repeats
        // this pattern.
        SensorDatabase tem = temDb;
        SensorDatabase hum = humDb;
        if (type == SensorDataType.TEM && tem != null) {
            return tem.getSensorDataDao().countByTs(startTs, endTs);
        } else if (type == SensorDataType.HUM && hum != null) {
            return hum.getSensorDataDao().countByTs(startTs, endTs);
        } else {
            SensorLog.warn("ThingSensorDataCenterDbManager❌❌❌--syncCountByTs");
        }
        // 0 is returned both for an unknown type and for a missing database, so callers cannot
        // tell either case apart from an empty range.
        return 0;
    }

    /**
     * These field checks skip a type whose database is null; deleteTables then reads the fields
     * again and repeats the check on its own.
     */
    public void deleteAllTables() {
        if (temDb != null) {
            deleteTables(SensorDataType.TEM);
        }
        if (humDb != null) {
            deleteTables(SensorDataType.HUM);
        }
    }

    public void deleteTables(SensorDataType type) {
        SensorDatabase tem = temDb;
        SensorDatabase hum = humDb;
        if (type == SensorDataType.TEM && tem != null) {
            tem.getSensorDataDao().deleteAll();
        } else if (type == SensorDataType.HUM && hum != null) {
            hum.getSensorDataDao().deleteAll();
        } else {
            SensorLog.warn("ThingSensorDataCenterDbManager❌❌❌--syncDeleteTableData type:" + type);
        }
    }

    public boolean hasStatusByTs(SensorDataType type, long startTs, long endTs) {
        SensorDatabase tem = temDb;
        SensorDatabase hum = humDb;
        if (type == SensorDataType.TEM && tem != null) {
            // True when the DAO's status query finds a row for the range; false when it returns
            // null or when the database is unavailable.
            return tem.getSensorDataDao().queryStatusByTs(startTs, endTs) != null;
        } else if (type == SensorDataType.HUM && hum != null) {
            return hum.getSensorDataDao().queryStatusByTs(startTs, endTs) != null;
        } else {
            SensorLog.warn("ThingSensorDataCenterDbManager❌❌❌--syncQueryStatusByTs");
            return false;
        }
    }

    public void insertData(SensorDataType type, List<SensorDataEntity> dataList, List<SensorDayDataEntity> queryStatusBeans) {
        SensorDatabase tem = temDb;
        SensorDatabase hum = humDb;
        if (type == SensorDataType.TEM && tem != null) {
            // dataList must be non-null in this branch because its size is logged; the log
            // compares the list size with the number of ids the DAO returned.
            List<Long> longs = tem.getSensorDataDao().insertData(dataList, queryStatusBeans);
            SensorLog.debug("ThingSensorDataCenterDbManager--syncInsertData  tem  dataSize=" + dataList.size() + ",insertSize=" + longs.size());
        } else if (type == SensorDataType.HUM && hum != null) {
            List<Long> longs = hum.getSensorDataDao().insertData(dataList, queryStatusBeans);
            SensorLog.debug("ThingSensorDataCenterDbManager--syncInsertData  hum  dataSize=" + dataList.size() + ",insertSize=" + longs.size());
        } else {
            SensorLog.warn("ThingSensorDataCenterDbManager--❌❌   syncInsertData");
        }
    }

    public void recordQueryStatus(SensorDataType type, long startTs, long endTs) {
        SensorDatabase tem = temDb;
        SensorDatabase hum = humDb;
        if (type == SensorDataType.TEM && tem != null) {
            tem.getSensorDataDao().recordQueryStatus(new SensorDataRecordEntity(startTs, endTs));
        } else if (type == SensorDataType.HUM && hum != null) {
            hum.getSensorDataDao().recordQueryStatus(new SensorDataRecordEntity(startTs, endTs));
        } else {
            SensorLog.warn("ThingSensorDataCenterDbManager❌❌❌--syncRecordQueryStatusByTs");
        }
    }

    /**
     * l, m and arrayList go to the DAO query as given; null comes back when no database serves the
     * type.
     */
    public SensorQueryResult queryByTs(SensorDataType type, long l, long m, List<Long> arrayList) {
        SensorDatabase tem = temDb;
        SensorDatabase hum = humDb;
        if (type == SensorDataType.TEM && tem != null) {
            return tem.getSensorDataDao().query(l, m, arrayList);
        } else if (type == SensorDataType.HUM && hum != null) {
            return hum.getSensorDataDao().query(l, m, arrayList);
        } else {
            SensorLog.warn("ThingSensorDataCenterDbManager❌❌❌--syncQuery");
            return null;
        }
    }

    public List<SensorDataEntity> queryRealData(SensorDataType type, long startTs, long endTs) {
        SensorDatabase tem = temDb;
        SensorDatabase hum = humDb;
        if (type == SensorDataType.TEM && tem != null) {
            return tem.getSensorDataDao().queryAllRealData(startTs, endTs);
        } else if (type == SensorDataType.HUM && hum != null) {
            return hum.getSensorDataDao().queryAllRealData(startTs, endTs);
        } else {
            SensorLog.warn("ThingSensorDataCenterDbManager❌❌❌--syncQueryAllRealData");
            return null;
        }
    }

    /**
     * null is returned both for an unknown type and for a missing database.
     */
    public Long queryLatestTimestamp(SensorDataType type) {
        SensorDatabase tem = temDb;
        SensorDatabase hum = humDb;
        if (type == SensorDataType.TEM && tem != null) {
            return tem.getSensorDataDao().queryLatestTimestamp();
        } else if (type == SensorDataType.HUM && hum != null) {
            return hum.getSensorDataDao().queryLatestTimestamp();
        } else {
            SensorLog.warn("ThingSensorDataCenterDbManager❌❌❌--syncQueryLatestTimestamp");
            return null;
        }
    }
}
