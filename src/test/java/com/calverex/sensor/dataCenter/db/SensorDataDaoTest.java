/*
 * Checks how the sensor DAO answers range queries that mix raw readings with per-day summaries,
 * using an in-memory Room database. JUnit builds a new instance of the class for each test, so
 * each test gets a fresh, empty database from the field initialisers, and the @After method closes
 * it. Each test fills the store through insertData, passing raw rows and day summaries together.
 * It then checks queryAverage, queryMinMax, query, countByTs and queryLatestTimestamp against sums
 * worked out by hand.
 */
package com.calverex.sensor.dataCenter.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.SensorDataDao;
import unnamed.SensorQueryResult;

/** The sensor store's range rules: raw rows for partial days, day summaries for whole days. */
@RunWith(RobolectricTestRunner.class)
public class SensorDataDaoTest {
    /**
     * One day in milliseconds (86,400,000); every timestamp below is a whole number of days plus
     * an offset, so the day bounds are easy to read.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    /**
     * allowMainThreadQueries lets the DAO calls run synchronously on the test thread, so each
     * assertion sees the effect of the insert before it.
     */
    private final SensorDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SensorDatabase.class)
            .allowMainThreadQueries().build();
    private final SensorDataDao dao = db.getSensorDataDao();

    @After
    public void close() {
        db.close();
    }

    /**
     * Builds a day summary whose min sits 10 ms and max 20 ms after the day start, so a test can
     * tell which summary supplied a min or max by its timestamp; for example, day(11 * DAY, ...)
     * gives a min timestamp of 11 * DAY + 10, as the first test asserts.
     */
    private static SensorDayDataEntity day(long start, float min, float max, float total, int count) {
        SensorDayDataEntity d = new SensorDayDataEntity();
        d.timestamp = start;
        d.minValue = min;
        d.minTimestamp = start + 10;
        d.maxValue = max;
        d.maxTimestamp = start + 20;
        d.totalValue = total;
        d.totalCount = count;
        return d;
    }

    /** Ten days in, half a day before and after two whole summarised days. */
    @Test
    public void rangesOverSeveralDaysJoinRawRowsAndDaySummaries() {
        // The range runs from 10.5 to 13.5 days, so days 10 and 13 are partial and only their raw
        // rows should count, while days 11 and 12 are whole and come from their summaries.
        long start = 10 * DAY + DAY / 2;
        long end = 13 * DAY + DAY / 2;
        dao.insertData(Arrays.asList(new SensorDataEntity(10f, start + 1000, 0), new SensorDataEntity(30f, 13 * DAY + 1000, 0)),
                Arrays.asList(day(11 * DAY, 5f, 40f, 200f, 10), day(12 * DAY, 8f, 25f, 100f, 10)));

        // (10 + 200 + 100 + 30) over 1 + 10 + 10 + 1 readings
        assertEquals(340f / 22, dao.queryAverage(start, end), 1e-4);
        // Min 5 comes from day 11's summary, below raw 10 and day 12's 8; max 40 is also day 11's,
        // above raw 30 and day 12's 25, so both timestamps point into day 11.
        Pair<SensorDataEntity, SensorDataEntity> minMax = dao.queryMinMax(start, end);
        assertEquals(5f, minMax.first.value, 0);
        assertEquals(11 * DAY + 10, minMax.first.timestamp);
        assertEquals(40f, minMax.second.value, 0);
        assertEquals(11 * DAY + 20, minMax.second.timestamp);

        // One timestamp is passed in, and result.data holds one entry; the result also carries the
        // same average as queryAverage.
        SensorQueryResult result = dao.query(start, end, Collections.singletonList(start + 1000));
        assertNotNull(result);
        assertEquals(1, result.data.size());
        assertEquals(340f / 22, result.average, 1e-4);
    }

    /** A range ending mid-day takes that day's raw rows, not the whole day's summary. */
    @Test
    public void lastPartialDayUsesRawRowsNotItsSummary() {
        long start = 10 * DAY + DAY / 2;
        // Ending at 12.5 days makes day 12 partial, even though a summary for it exists.
        long end = 12 * DAY + DAY / 2;
        // day 12's summary also counts readings after end (1 and 90)
        SensorDayDataEntity lastDay = day(12 * DAY, 1f, 90f, 900f, 10);
        // The summary's extremes are placed after end, so if the DAO used this summary, min 1 and
        // max 90 would leak into the result.
        lastDay.minTimestamp = end + 1000;
        lastDay.maxTimestamp = end + 2000;
        dao.insertData(Arrays.asList(new SensorDataEntity(10f, start + 1000, 0), new SensorDataEntity(30f, 12 * DAY + 1000, 0)),
                Arrays.asList(day(11 * DAY, 5f, 40f, 200f, 10), lastDay));

        // (10 + 200 + 30) over 1 + 10 + 1 readings
        assertEquals(20f, dao.queryAverage(start, end), 1e-4);
        // Only day 11's summary and the two raw rows are in range, so min and max stay at 5 and 40
        // rather than 1 and 90.
        Pair<SensorDataEntity, SensorDataEntity> minMax = dao.queryMinMax(start, end);
        assertEquals(5f, minMax.first.value, 0);
        assertEquals(40f, minMax.second.value, 0);
    }

    /** An empty range has no min/max, so no result; within one day the raw rows alone count. */
    @Test
    public void emptyRangeGivesNoResultAndOneDayUsesRawRows() {
        // With an empty store the range has no min/max, so query gives null, while queryAverage
        // gives 0 rather than a division by zero.
        assertNull(dao.query(0, DAY - 1, Collections.singletonList(5L)));
        assertEquals(0f, dao.queryAverage(0, DAY - 1), 0);

        // Both rows fall inside day 0 and there are no summaries, so the average is (2 + 4) / 2 =
        // 3, the count is 2 and the latest timestamp is 200.
        dao.insertData(Arrays.asList(new SensorDataEntity(2f, 100, 0), new SensorDataEntity(4f, 200, 0)), Collections.emptyList());
        assertEquals(3f, dao.queryAverage(0, 1000), 0);
        assertEquals(2L, dao.countByTs(0, 1000));
        assertEquals(Long.valueOf(200), dao.queryLatestTimestamp());
    }
}
