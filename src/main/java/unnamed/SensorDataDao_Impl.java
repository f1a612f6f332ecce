/*
 * Runs the sensor data SQL for one device's Room database. Three insertion adapters turn sensor
 * rows, daily summary rows and query-record rows into bound INSERT statements. Each single write
 * goes through insert or execute in its own transaction. Reads go through readData, readSample or
 * readLong, which open a cursor and close it in a finally block. The overridden base-class methods
 * deleteAll, query and insertData are wrapped in one outer transaction, so the calls they make
 * nest inside it.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDataRecordEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of SensorDataDao (the build runs no annotation processor): each query
 * is the SQL of the DAO's annotation, values bound as parameters; the @Transaction methods run in
 * one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SensorDataDao_Impl extends SensorDataDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<SensorDataEntity> dataAdapter;
    private final EntityInsertionAdapter<SensorDayDataEntity> dayAdapter;
    private final EntityInsertionAdapter<SensorDataRecordEntity> recordAdapter;

    public SensorDataDao_Impl(RoomDatabase db) {
        this.db = db;
        // Columns bind in the order of the INSERT's placeholders: timestamp, value, then from.
        dataAdapter = new EntityInsertionAdapter<SensorDataEntity>(db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint conflict throw. Inside insert, that skips
                // setTransactionSuccessful, so the whole batch rolls back, not just the bad row.
                return "INSERT OR ABORT INTO `SENSOR_DATA` (`timestamp`,`value`,`from`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement st, SensorDataEntity e) {
                st.bindLong(1, e.timestamp);
                st.bindDouble(2, e.value);
                st.bindLong(3, e.from);
            }
        };
        dayAdapter = new EntityInsertionAdapter<SensorDayDataEntity>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `SENSOR_DAY_DATA` (`timestamp`,`min_value`,`min_timestamp`,`max_value`,"
                        + "`max_timestamp`,`total_value`,`total_count`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement st, SensorDayDataEntity e) {
                st.bindLong(1, e.timestamp);
                st.bindDouble(2, e.minValue);
                st.bindLong(3, e.minTimestamp);
                st.bindDouble(4, e.maxValue);
                st.bindLong(5, e.maxTimestamp);
                st.bindDouble(6, e.totalValue);
                st.bindLong(7, e.totalCount);
            }
        };
        recordAdapter = new EntityInsertionAdapter<SensorDataRecordEntity>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `sensor_data_record` (`startTime`,`endTime`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement st, SensorDataRecordEntity e) {
                st.bindLong(1, e.startTime);
                st.bindLong(2, e.endTime);
            }
        };
    }

    // This DAO needs no Room type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Any exception from the base method skips setTransactionSuccessful, so endTransaction
        // rolls back every delete it made.
        db.beginTransaction();
        try {
            super.deleteAll();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public SensorQueryResult query(long startTimestamp, long endTimestamp, List<Long> syncingTimestamps) {
        db.beginTransaction();
        try {
            // The base query's reads run in this one transaction, so its rows, min, max and
            // average come from the same state of the tables.
            SensorQueryResult result = super.query(startTimestamp, endTimestamp, syncingTimestamps);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Long> insertData(List<SensorDataEntity> sensorDataList, List<SensorDayDataEntity> sensorDataDailySums) {
        db.beginTransaction();
        try {
            List<Long> ids = super.insertData(sensorDataList, sensorDataDailySums);
            db.setTransactionSuccessful();
            return ids;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Long> insertSensorData(List<SensorDataEntity> sensorDataList) {
        // Returns the new row ids in list order.
        return insert(dataAdapter, sensorDataList);
    }

    @Override
    public List<Long> insertSummaries(List<SensorDayDataEntity> sensorDataDailySums) {
        return insert(dayAdapter, sensorDataDailySums);
    }

    @Override
    public void recordQueryStatus(SensorDataRecordEntity dataUpdateRecord) {
        // The single record goes through the same batch path, so its id is discarded.
        insert(recordAdapter, Collections.singletonList(dataUpdateRecord));
    }

    @Override
    public List<SensorDataEntity> rawQuery(SupportSQLiteQuery query) {
        // The query must return columns named timestamp, value and from; readData throws if one is
        // missing.
        return readData(query);
    }

    @Override
    public List<SensorDataEntity> queryRange(long start, long end) {
        // BETWEEN includes both ends, so a row stamped exactly at start or at end is returned.
        return readData(new SimpleSQLiteQuery("SELECT * FROM sensor_data WHERE timestamp between (?) AND (?) ORDER BY timestamp ASC",
                new Object[]{start, end}));
    }

    @Override
    public List<SensorDayDataEntity> querySummaryRange(long start, long end) {
        // Room's check before each database access in this class; it runs ahead of opening the
        // cursor.
        db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(db, new SimpleSQLiteQuery(
                "SELECT * FROM SENSOR_DAY_DATA WHERE timestamp BETWEEN (?) AND (?) ORDER BY timestamp ASC", new Object[]{start, end}), false, null);
        try {
            // The list is sized from the cursor's row count, then each row's columns are looked up
            // by name and copied into a new entity.
            List<SensorDayDataEntity> list = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                SensorDayDataEntity e = new SensorDayDataEntity();
                e.timestamp = c.getLong(c.getColumnIndexOrThrow("timestamp"));
                e.minValue = c.getFloat(c.getColumnIndexOrThrow("min_value"));
                e.minTimestamp = c.getLong(c.getColumnIndexOrThrow("min_timestamp"));
                e.maxValue = c.getFloat(c.getColumnIndexOrThrow("max_value"));
                e.maxTimestamp = c.getLong(c.getColumnIndexOrThrow("max_timestamp"));
                e.totalValue = c.getFloat(c.getColumnIndexOrThrow("total_value"));
                e.totalCount = c.getInt(c.getColumnIndexOrThrow("total_count"));
                list.add(e);
            }
            return list;
        } finally {
            c.close();
        }
    }

    @Override
    public List<SensorDataEntity> queryAllRealData(long start, long end) {
        // Same rows as queryRange: every stored reading in the inclusive range, oldest first.
        return queryRange(start, end);
    }

    @Override
    public SamplePoint queryAggregate(long start, long end) {
        // SamplePoint is reused here: value holds the sum and timestamp holds the row count. For
        // readings 2.0 and 3.0 in the range, value is 5.0 and timestamp is 2. An empty range gives
        // a NULL sum, which readSample turns into 0.
        return readSample("select cast(sum(value) as float) as value, count(*) as timestamp from "
                + "sensor_data where timestamp between (?) and (?)", start, end);
    }

    @Override
    public SamplePoint queryAggregateAligned(long start, long end) {
        // The same pair, built from the daily summaries: the summed totals and the summed counts.
        // When no day falls in the range, both sums are NULL and both become 0.
        return readSample("select cast(sum(total_value) as float) as value, sum(total_count) as timestamp from "
                + "SENSOR_DAY_DATA where timestamp between (?) and (?)", start, end);
    }

    @Override
    public Long queryLatestTimestamp() {
        // Null when the table is empty, since max over no rows is NULL.
        return readLong("select max(timestamp) from sensor_data");
    }

    @Override
    public long countByTs(long start, long end) {
        Long count = readLong("select count(*) from sensor_data where timestamp between (?) and (?)", start, end);
        // count(*) always yields a row; the null check only covers readLong's empty or NULL case
        // and maps it to 0.
        return count == null ? 0 : count;
    }

    @Override
    public SensorDataRecordEntity queryStatusByTs(long start, long end) {
        db.assertNotSuspendingTransaction();
        // Matches a record whose span covers the whole asked range: it started at or before start
        // and ended at or after end. Null when no such record exists.
        Cursor c = DBUtil.query(db, new SimpleSQLiteQuery(
                "select * from sensor_data_record where startTime <= (?) and endTime >= (?) limit 1", new Object[]{start, end}), false, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            return new SensorDataRecordEntity(c.getLong(c.getColumnIndexOrThrow("startTime")), c.getLong(c.getColumnIndexOrThrow("endTime")));
        } finally {
            c.close();
        }
    }

    @Override
    public void deleteAllData() {
        execute("delete from sensor_data");
    }

    @Override
    public void deleteOldData() {
        // strftime gives seconds, and SQLite evaluates 'now' in UTC; the times 1000 compares it
        // with millisecond timestamps. The cutoff is seven days before midnight of the current
        // month's first day, so the last week of the previous month is kept.
        execute("delete from sensor_data where timestamp < strftime('%s', 'now', 'start of month', '-7 day') * 1000");
    }

    @Override
    public void clearTable() {
        // WHERE 1 matches every row, so the daily summary table is emptied.
        execute("delete from SENSOR_DAY_DATA where 1");
    }

    @Override
    public Integer countRangeBoxed(long start_time, long end_time) {
        Long count = readLong("select count(*) from sensor_data where timestamp between (?) and (?)", start_time, end_time);
        // Unlike countByTs, this keeps null when readLong finds nothing and narrows the count to
        // int.
        return count == null ? null : count.intValue();
    }

    // Shared batch insert: one transaction per call, so rows go in all or none. The returned ids
    // follow the list's order.
    private <T> List<Long> insert(EntityInsertionAdapter<T> adapter, List<T> rows) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            List<Long> ids = adapter.insertAndReturnIdsList(rows);
            db.setTransactionSuccessful();
            return ids;
        } finally {
            db.endTransaction();
        }
    }

    private void execute(final String sql) {
        db.assertNotSuspendingTransaction();
        // Wraps any fixed SQL string in a statement object so it can be acquired and run once.
        SharedSQLiteStatement statement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return sql;
            }
        };
        SupportSQLiteStatement st = statement.acquire();
        db.beginTransaction();
        try {
            st.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The statement is released after the transaction ends, on success or failure.
            statement.release(st);
        }
    }

    private List<SensorDataEntity> readData(SupportSQLiteQuery query) {
        db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(db, query, false, null);
        try {
            List<SensorDataEntity> list = new ArrayList<>(c.getCount());
            // The column indexes are looked up once, before the loop, and reused for every row.
            int ts = c.getColumnIndexOrThrow("timestamp");
            int value = c.getColumnIndexOrThrow("value");
            int from = c.getColumnIndexOrThrow("from");
            while (c.moveToNext()) {
                // The constructor takes value first, then timestamp, then from, unlike the column
                // order.
                list.add(new SensorDataEntity(c.getFloat(value), c.getLong(ts), c.getInt(from)));
            }
            return list;
        } finally {
            c.close();
        }
    }

    private SamplePoint readSample(String sql, long start, long end) {
        db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(db, new SimpleSQLiteQuery(sql, new Object[]{start, end}), false, null);
        try {
            SamplePoint point = new SamplePoint();
            if (c.moveToFirst()) {
                // Only the first row is read. Column 0 is the value and column 1 the timestamp
                // slot; a NULL in either becomes 0, and with no row at all the point keeps its
                // defaults.
                point.value = c.isNull(0) ? 0 : c.getFloat(0);
                point.timestamp = c.isNull(1) ? 0 : c.getLong(1);
            }
            return point;
        } finally {
            c.close();
        }
    }

    private Long readLong(String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(db, new SimpleSQLiteQuery(sql, args), false, null);
        try {
            // Null when there is no row or the first column is NULL; otherwise column 0 of the
            // first row.
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : null;
        } finally {
            c.close();
        }
    }
}
