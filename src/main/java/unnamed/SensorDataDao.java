/*
 * Stores sensor readings in two tables through Room and answers range questions over them. query
 * returns the raw rows matching a list of timestamps together with the range's minimum, maximum
 * and average, timing and logging each step. queryMinMax and queryAverage read short ranges
 * straight from sensor_data and apply the day split for longer ones, combining the per-piece
 * results by hand. insertData and deleteAll each group their writes in one transaction, so a
 * failing step rolls back the others.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Transaction;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDataRecordEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Room DAO over raw rows in sensor_data and per-day summaries in SENSOR_DAY_DATA. Ranges of one day or
 * longer are split into a partial first day and a partial last day read from raw rows, and whole
 * days read from summaries.
 */
@Dao
public abstract class SensorDataDao {

    /**
     * Raw rows go first, then every summary row, then the month-based cleanup, all inside one
     * transaction.
     */
    @Transaction
    public void deleteAll() {
        deleteAllData();
        clearTable();
        deleteOldData();
    }

    /**
     * Returns null when the range yields no minimum and maximum; the raw list is then dropped and
     * the average is never queried.
     */
    @Transaction
    @Nullable
    public SensorQueryResult query(long startTimestamp, long endTimestamp, List<Long> syncingTimestamps) {
        long startTime = SystemClock.elapsedRealtimeNanos();
        //1.普通查询
        List<SensorDataEntity> data = rawQuery(new SimpleSQLiteQuery(
                "select * from sensor_data where timestamp between " + startTimestamp + " and " + endTimestamp + " and timestamp in (" + TextUtils.join(",", syncingTimestamps) + ")"));
        // The raw list holds only rows whose timestamp is inside start..end inclusive and also
        // present in syncingTimestamps, whose values are joined into the SQL text with commas.
        int querySize = data.size();
        float costInNs = (SystemClock.elapsedRealtimeNanos() - startTime) * 1.0f;
        // Elapsed nanoseconds are divided by 1,000,000 to log milliseconds as a float; for example
        // 2,500,000 ns logs as 2.5.
        float costInMs = costInNs / TimeUnit.MILLISECONDS.toNanos(1);
        LogUtils.d("SensorDataDao", "queryData1 size: " + querySize + " cost:" + costInMs);

        //2.查询范围内min/max
        startTime = SystemClock.elapsedRealtimeNanos();
        // Min/max and average use an end 60,000 ms later than the raw list does, so a sample up to
        // one minute past endTimestamp counts toward these statistics.
        Pair<SensorDataEntity, SensorDataEntity> minMax = queryMinMax(startTimestamp, endTimestamp + TimeUnit.MINUTES.toMillis(1));
        costInNs = (SystemClock.elapsedRealtimeNanos() - startTime) * 1.0f;
        costInMs = costInNs / TimeUnit.MILLISECONDS.toNanos(1);
        LogUtils.d("SensorDataDao", "queryData2 min_max cost:" + costInMs);
        // A null pair, or one missing a side, means no sample with a non-zero timestamp was found.
        if (minMax == null || minMax.first == null || minMax.second == null) {
            return null;
        }
        //3.获取平均值
        startTime = SystemClock.elapsedRealtimeNanos();
        float avg = queryAverage(startTimestamp, endTimestamp + TimeUnit.MINUTES.toMillis(1));
        costInNs = (SystemClock.elapsedRealtimeNanos() - startTime) * 1.0f;
        costInMs = costInNs / TimeUnit.MILLISECONDS.toNanos(1);
        LogUtils.d("SensorDataDao", "queryData3 avg cost:" + costInMs);

        SensorQueryResult result = new SensorQueryResult();
        result.data = data;
        result.min = minMax.first;
        result.max = minMax.second;
        result.average = avg;
        return result;
    }

    /**
     * 得到平均值
     */
    public float queryAverage(long start, long end) {
        // Each piece contributes a sum of values and a row count; these are added up and divided
        // once at the end, so the result is weighted by sample count rather than by piece.
        float result;
        long total = 0;
        float sum = 0;
        long dayAge = TimeUnit.DAYS.toMillis(1);
        // Ranges shorter than 86,400,000 ms are answered from raw rows alone.
        if (end - start < dayAge) {
            //查询时间范围总时间不足1天
            LogUtils.d("SensorDataDao", "query avg:" + start + " ~ " + end);
            SamplePoint samplePoint = queryAggregate(start, end);
            sum += samplePoint.value;
            // queryAggregate returns the row count in the timestamp field of SamplePoint, so total
            // accumulates counts, not times.
            total += samplePoint.timestamp;
        } else {
            //查询时间范围总时间超1天，需要将时间范围切割成 start->start所在日的末尾，start所在日到end所在日，end所在日的开头->end
            long startDayEnd = start % dayAge != 0 ? (start - (start % dayAge) + dayAge) : start;
            // Day boundaries are multiples of 86,400,000 ms since the epoch, that is UTC
            // midnights. Example: start 90,000,000 gives startDayEnd 172,800,000 and end
            // 300,000,000 gives endDayStart 259,200,000, so the pieces are raw
            // 90,000,000..172,800,000, summaries 172,800,000..259,199,999 and raw
            // 259,200,000..300,000,000. An already aligned start or end makes its partial piece
            // empty.
            long endDayStart = end % dayAge != 0 ? (end - (end % dayAge)) : end;

            // Because the range spans at least a day, endDayStart is never below startDayEnd, so
            // each test below only skips a piece that would be empty.
            if (start < startDayEnd) {
                LogUtils.d("SensorDataDao", "query avg 1:" + start + " ~ " + startDayEnd);
                //1.查询 start->start所在日的末尾
                SamplePoint samplePoint1 = queryAggregate(start, startDayEnd);
                sum += samplePoint1.value;
                total += samplePoint1.timestamp;
            }

            if (startDayEnd < endDayStart) {
                LogUtils.d("SensorDataDao", "query avg 2:" + startDayEnd + " ~ " + endDayStart);
                //2.查询 start所在日到end所在日
                SamplePoint samplePoint2 = queryAggregateAligned(startDayEnd, endDayStart - 1);
                // Whole days come from SENSOR_DAY_DATA totals instead of scanning raw rows; the
                // end is one millisecond before endDayStart so the last partial day is not also
                // counted from summaries.
                sum += samplePoint2.value;
                total += samplePoint2.timestamp;
            }

            if (endDayStart < end) {
                LogUtils.d("SensorDataDao", "query avg 3:" + endDayStart + " ~ " + end);
                //3.查询 end所在日的开头->end
                SamplePoint samplePoint3 = queryAggregate(endDayStart, end);
                sum += samplePoint3.value;
                total += samplePoint3.timestamp;
            }
        }

        // With no samples in any piece, 0 is returned instead of dividing by zero.
        if (total > 0) {
            result = sum / total;
        } else {
            result = 0;
        }
        LogUtils.d("SensorDataDao", "query avg:" + result);
        return result;
    }

    /**
     * The returned ids belong to the raw rows only; summary ids are not passed back.
     */
    @Transaction
    public List<Long> insertData(List<SensorDataEntity> sensorDataList, List<SensorDayDataEntity> sensorDataDailySums) {
        List<Long> ids = insertSensorData(sensorDataList);
        insertSummaries(sensorDataDailySums);
        return ids;
    }

    /**
     * 得到范围内的最小最大值
     */
    @Nullable
    public Pair<SensorDataEntity, SensorDataEntity> queryMinMax(long start, long end) {
        // Starting values are Integer.MAX_VALUE and Integer.MIN_VALUE widened to float, so the
        // first counted sample replaces both.
        float start_min = Integer.MAX_VALUE;
        float start_max = Integer.MIN_VALUE;
        // A time of 0 marks that nothing has been found yet, which is also why rows with timestamp
        // 0 are skipped below.
        long min_when = 0;
        long max_when = 0;

        long dayAge = TimeUnit.DAYS.toMillis(1);

        if (end - start < dayAge) {
            LogUtils.d("SensorDataDao", "query min max:" + start + " ~ " + end);
            List<SensorDataEntity> data = queryRange(start, end);
            for (SensorDataEntity sensorData : data) {
                if (sensorData.timestamp == 0) {
                    continue;
                }
                // Strict comparisons keep the first match; since pieces are read in time order and
                // each query sorts ascending, a tie keeps the earliest sample.
                if (start_min > sensorData.value) {
                    start_min = sensorData.value;
                    min_when = sensorData.timestamp;
                }
                if (start_max < sensorData.value) {
                    start_max = sensorData.value;
                    max_when = sensorData.timestamp;
                }
            }
        } else {
            // Same day split as in queryAverage, with the same three pieces and skip tests.
            long startDayEnd = start % dayAge != 0 ? (start - (start % dayAge) + dayAge) : start;
            long endDayStart = end % dayAge != 0 ? (end - (end % dayAge)) : end;

            if (start < startDayEnd) {
                LogUtils.d("SensorDataDao", "query min max 1:" + start + " ~ " + startDayEnd);
                List<SensorDataEntity> data1 = queryRange(start, startDayEnd);
                for (SensorDataEntity sensorData : data1) {
                    if (sensorData.timestamp == 0) {
                        continue;
                    }
                    if (start_min > sensorData.value) {
                        start_min = sensorData.value;
                        min_when = sensorData.timestamp;
                    }
                    if (start_max < sensorData.value) {
                        start_max = sensorData.value;
                        max_when = sensorData.timestamp;
                    }
                }
            }

            if (startDayEnd < endDayStart) {
                LogUtils.d("SensorDataDao", "query min max 2:" + startDayEnd + " ~ " + endDayStart);
                // Summary rows carry their own extreme values and the exact times they occurred,
                // which become min_when and max_when.
                List<SensorDayDataEntity> data2 = querySummaryRange(startDayEnd, endDayStart - 1);
                for (SensorDayDataEntity sensorDataDailySum : data2) {
                    if (sensorDataDailySum.timestamp == 0) {
                        continue;
                    }
                    if (start_min > sensorDataDailySum.minValue) {
                        start_min = sensorDataDailySum.minValue;
                        min_when = sensorDataDailySum.minTimestamp;
                    }
                    if (start_max < sensorDataDailySum.maxValue) {
                        start_max = sensorDataDailySum.maxValue;
                        max_when = sensorDataDailySum.maxTimestamp;
                    }
                }
            }

            if (endDayStart < end) {
                LogUtils.d("SensorDataDao", "query min max 3:" + endDayStart + " ~ " + end);
                //3.查询 end所在日的开头->end
                List<SensorDataEntity> data3 = queryRange(endDayStart, end);
                for (SensorDataEntity sensorData : data3) {
                    if (sensorData.timestamp == 0) {
                        continue;
                    }
                    if (start_min > sensorData.value) {
                        start_min = sensorData.value;
                        min_when = sensorData.timestamp;
                    }
                    if (start_max < sensorData.value) {
                        start_max = sensorData.value;
                        max_when = sensorData.timestamp;
                    }
                }
            }
        }

        SensorDataEntity min = null;
        SensorDataEntity max = null;
        // Both times must be non-zero; the returned entities are new objects built from the found
        // values and times, not rows read back from the table.
        if (min_when != 0 && max_when != 0) {
            min = new SensorDataEntity(start_min, min_when, 1);
            max = new SensorDataEntity(start_max, max_when, 1);
            LogUtils.d("SensorDataDao", "query min max min:" + start_min + " max:" + start_max);
            return new Pair<>(min, max);
        } else {
            LogUtils.d("SensorDataDao", "query min max null");
            return null;
        }
    }

    /**
     * Returns the generated row ids in list order.
     */
    @Insert
    public abstract List<Long> insertSensorData(List<SensorDataEntity> sensorDataList);

    @Insert
    public abstract List<Long> insertSummaries(List<SensorDayDataEntity> sensorDataDailySums);

    @Insert
    public abstract void recordQueryStatus(SensorDataRecordEntity dataUpdateRecord);

    /**
     * Used by query for SQL built at runtime; Room maps the selected columns onto
     * SensorDataEntity.
     */
    @RawQuery
    public abstract List<SensorDataEntity> rawQuery(SupportSQLiteQuery query);

    /**
     * BETWEEN includes both ends, and rows come back oldest first, which the tie rule in
     * queryMinMax relies on.
     */
    @Query("SELECT * FROM sensor_data WHERE timestamp between (:start) AND (:end) ORDER BY timestamp ASC")
    public abstract List<SensorDataEntity> queryRange(long start, long end);

    @Query("SELECT * FROM SENSOR_DAY_DATA WHERE timestamp BETWEEN (:start) AND (:end) ORDER BY timestamp ASC")
    public abstract List<SensorDayDataEntity> querySummaryRange(long start, long end);

    /**
     * Same SQL as queryRange.
     */
    @Query("SELECT * FROM sensor_data WHERE timestamp between (:start) AND (:end) ORDER BY timestamp ASC")
    public abstract List<SensorDataEntity> queryAllRealData(long start, long end);

    /**
     *  查询范围内一天时间
     */
    @Query("select cast(sum(value) as float) as value, count(*) as timestamp from " +
            "sensor_data where timestamp between (:start) and (:end)")
    public abstract SamplePoint queryAggregate(long start, long end);

    /**
     * Sums the stored per-day totals and returns the count in the timestamp column, matching
     * queryAggregate so callers can add the two.
     */
    @Query("select cast(sum(total_value) as float) as value, sum(total_count) as timestamp from " +
            "SENSOR_DAY_DATA where timestamp between (:start) and (:end)")
    public abstract SamplePoint queryAggregateAligned(long start, long end);

    /**
     * 获取最新一条数据的时间戳
     */
    @Query("select max(timestamp) from sensor_data")
    @Nullable
    public abstract Long queryLatestTimestamp();

    /**
     * 计入范围内条数
     */
    @Query("select count(*) from sensor_data where timestamp between (:start) and (:end)")
    public abstract long countByTs(long start, long end);

    /**
     * A fetched range that covers start..end, or null.
     */
    @Query("select * from sensor_data_record where startTime <= (:start) and endTime >= (:end) limit 1")
    @Nullable
    public abstract SensorDataRecordEntity queryStatusByTs(long start, long end);

    /**
     * Removes every raw row but leaves SENSOR_DAY_DATA untouched.
     */
    @Query("delete from sensor_data")
    public abstract void deleteAllData();

    /**
     * The cutoff is seven days before the start of the current month, in Unix milliseconds from
     * strftime('%s') times 1000.
     */
    @Query("delete from sensor_data where timestamp < strftime('%s', 'now', 'start of month', '-7 day') * 1000")
    public abstract void deleteOldData();

    /**
     * The always-true condition deletes every summary row.
     */
    @Query("delete from SENSOR_DAY_DATA where 1")
    public abstract void clearTable();

    /**
     * Same count as countByTs, returned boxed as Integer.
     */
    @Query("select count(*) from sensor_data where timestamp between (:start_time) and (:end_time)")
    public abstract Integer countRangeBoxed(long start_time, long end_time);
}
