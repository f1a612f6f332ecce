/*
 * requestData hands load to the app's pool. load walks the types in declaration order and skips a
 * type whose whole window is already recorded. For any other type it fetches from the later of the
 * window start and one ms past the newest stored reading, so repeated calls fetch only the tail. A
 * failed count or page stops the whole run with onError for that type, leaving earlier types
 * stored. release sets the released flag, which stops the loop between types and keeps later
 * callbacks from being posted.
 */
package com.calverex.sensor.dataCenter.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calverex.sensor.dataCenter.ble.bean.BleDeviceSchemaInfoBean;
import com.calverex.sensor.dataCenter.callback.RequestDataCallback;
import com.calverex.sensor.dataCenter.cloud.bean.SenseDataQueryResultRes;
import com.calverex.sensor.dataCenter.cloud.business.ISensorCloudDataBusiness;
import com.calverex.sensor.dataCenter.cloud.business.SensorCloudDataBusiness;
import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;
import com.calverex.sensor.dataCenter.db.entity.SensorDayDataEntity;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import unnamed.SensorDataCenterDbManager;
import unnamed.SensorDataType;
import unnamed.SensorLog;
import unnamed.SensorQueryResult;
import unnamed.ThreadPools;

/**
 * One device's sensor data manager (SensorDataCenter hands it out): requestData fetches, for each
 * SensorDataType, the readings of the last days that the local store (SensorDataCenterDbManager)
 * lacks from the cloud, a page at a time, stores them with a summary of each whole day they
 * complete, and records the range as fetched; queryRecords reads the store by type and time. Work
 * runs on the app's pool (Room refuses the main thread); the callback hears on the main thread. The
 * callback's maps give, per type, the time up to which the store holds the device's readings (the
 * chart's last request time).
 */
public class ThingSensorDataCenter implements IThingSensorDataCenter {
    /**
     * Readings asked for in each page request; the loop keeps asking until a page says no more
     * follow.
     */
    static final int PAGE_SIZE = 100;
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private final String devId;
    private final SensorDataCenterDbManager dbManager;
    private final ISensorCloudDataBusiness cloud = new SensorCloudDataBusiness();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile because release runs on the caller's thread while load reads the flag on a pool
     * thread.
     */
    private volatile boolean released;

    public ThingSensorDataCenter(Context context, String devId) {
        this.devId = devId;
        this.dbManager = new SensorDataCenterDbManager(context, devId);
    }

    @Override
    public void requestData(final int days, final RequestDataCallback callback) {
        ThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                load(days, callback);
            }
        });
    }

    private void load(int days, final RequestDataCallback callback) {
        final long end = System.currentTimeMillis();
        // days is widened to long before multiplying, so large windows do not overflow; for
        // example, days 7 puts start 604,800,000 ms before end.
        long start = end - days * DAY;
        final Map<SensorDataType, Long> loadedUntil = new EnumMap<>(SensorDataType.class);
        boolean fetched = false;
        SensorDataType[] types = SensorDataType.values();
        for (int i = 0; i < types.length; i++) {
            final SensorDataType type = types[i];
            if (released) {
                return;
            }
            if (!dbManager.hasStatusByTs(type, start, end)) {
                Long latest = dbManager.queryLatestTimestamp(type);
                // For example, with start 500 and newest stored reading 1000, from is 1001; with
                // an empty store, from is start.
                long from = latest == null ? start : Math.max(start, latest + 1);
                long count = cloud.queryDataCount(devId, type, from, end);
                // A count below zero is the cloud call's failure signal.
                if (count < 0) {
                    fail(callback, type, "the cloud did not answer the count of readings");
                    return;
                }
                // Raw values are divided by 10 to the power of the scale; scale 2 turns raw 2345
                // into 23.45.
                float divisor = (float) Math.pow(10, scaleOf(type));
                List<SensorDataEntity> rows = new ArrayList<>();
                String startRec = null;
                // A count of 0 skips all requests, but the empty result is still inserted and the
                // range recorded, so the next call skips this type.
                while (count > 0) {
                    SenseDataQueryResultRes page = cloud.queryData(devId, type, from, end, startRec, PAGE_SIZE);
                    if (page == null) {
                        fail(callback, type, "the cloud did not answer the readings");
                        return;
                    }
                    if (page.list != null) {
                        for (SenseDataQueryResultRes.Reading r : page.list) {
                            rows.add(new SensorDataEntity(r.value / divisor, r.time, 0));
                        }
                    }
                    // Each type owns a 100 / types.length share of the bar. With 2 types, i 1, and
                    // 50 of 100 rows fetched: (100 + 50) / 2 = 75.
                    progress(callback, (int) ((i * 100 + Math.min(100, rows.size() * 100 / count)) / types.length));
                    if (!page.hasNext) {
                        break;
                    }
                    // The next page starts at the record the cloud names.
                    startRec = page.nextRec;
                }
                dbManager.insertData(type, rows, daySummaries(type, rows, start, end));
                // Recorded after the summaries are built, since daySummaries asks hasStatusByTs
                // whether a day is already covered.
                dbManager.recordQueryStatus(type, start, end);
                // Becomes true only if at least one type brought new rows.
                fetched |= !rows.isEmpty();
            }
            // Every type reached without failure, skipped or fetched, reports end.
            loadedUntil.put(type, end);
        }
        // When nothing new came in, the loaded callbacks are skipped and onDataResult reports the
        // store as the source.
        final boolean fromStore = !fetched;
        post(new Runnable() {
            @Override
            public void run() {
                if (!fromStore) {
                    callback.onSensorDataLoaded(loadedUntil);
                    callback.onDayDataLoaded(loadedUntil);
                }
                callback.onProgressUpdate(100);
                callback.onDataResult(fromStore, true, loadedUntil);
            }
        });
    }

    /**
     * The summary of each whole day in start..end that the new rows touch and that no earlier fetch
     * covered whole (that one summed it already): its stored readings with the new ones.
     */
    private List<SensorDayDataEntity> daySummaries(SensorDataType type, List<SensorDataEntity> rows, long start, long end) {
        // A TreeMap, so summaries come out in ascending day order.
        Map<Long, List<SensorDataEntity>> byDay = new TreeMap<>();
        for (SensorDataEntity row : rows) {
            // Floors the time to a whole multiple of DAY since the epoch: 90,000,000 becomes
            // 86,400,000.
            long dayStart = row.timestamp - row.timestamp % DAY;
            // Only days lying wholly inside start..end get a summary; the partial first and last
            // days get none.
            if (dayStart < start || dayStart + DAY > end) {
                continue;
            }
            List<SensorDataEntity> day = byDay.get(dayStart);
            if (day == null) {
                day = new ArrayList<>();
                // A day already covered is never put into byDay, so its rows go into a list that
                // is dropped, and the check repeats for each such row.
                if (!dbManager.hasStatusByTs(type, dayStart, dayStart + DAY)) {
                    List<SensorDataEntity> stored = dbManager.queryRealData(type, dayStart, dayStart + DAY - 1);
                    if (stored != null) {
                        day.addAll(stored);
                    }
                    byDay.put(dayStart, day);
                }
            }
            day.add(row);
        }
        List<SensorDayDataEntity> sums = new ArrayList<>();
        for (Map.Entry<Long, List<SensorDataEntity>> e : byDay.entrySet()) {
            SensorDayDataEntity sum = new SensorDayDataEntity();
            sum.timestamp = e.getKey();
            // Starting min at the largest float and max at its negative lets the first reading set
            // both.
            sum.minValue = Float.MAX_VALUE;
            sum.maxValue = -Float.MAX_VALUE;
            for (SensorDataEntity r : e.getValue()) {
                if (r.value < sum.minValue) {
                    sum.minValue = r.value;
                    sum.minTimestamp = r.timestamp;
                }
                if (r.value > sum.maxValue) {
                    sum.maxValue = r.value;
                    sum.maxTimestamp = r.timestamp;
                }
                sum.totalValue += r.value;
                sum.totalCount++;
            }
            sums.add(sum);
        }
        return sums;
    }

    /** The decimal places of the type's data point in the device's schema (2 when it is not there, as the chart has it). */
    private int scaleOf(SensorDataType type) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        String code = SensorCloudDataBusiness.codeOf(type);
        if (bean != null && bean.getSchema() != null) {
            // The schema JSON is parsed again on each call, once for each type that is fetched.
            for (BleDeviceSchemaInfoBean schema : JSON.parseArray(bean.getSchema(), BleDeviceSchemaInfoBean.class)) {
                if (code.equals(schema.getCode()) && schema.getProperty() != null) {
                    return schema.getProperty().getScale();
                }
            }
        }
        return 2;
    }

    private void fail(final RequestDataCallback callback, final SensorDataType type, final String message) {
        SensorLog.warn("ThingSensorDataCenter--" + message + " devId=" + devId + " type=" + type);
        post(new Runnable() {
            @Override
            public void run() {
                // Errors always carry code -1 and arrive on the main thread.
                callback.onError(type, -1, message);
            }
        });
    }

    private void progress(final RequestDataCallback callback, final int percent) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onProgressUpdate(percent);
            }
        });
    }

    /**
     * The flag is checked only when posting, so a runnable queued before release still runs.
     */
    private void post(Runnable runnable) {
        if (!released) {
            mainHandler.post(runnable);
        }
    }

    @Override
    public SensorQueryResult queryRecords(SensorDataType dataType, long startTime, long endTime, List<Long> timestampList) {
        // Reads the store directly on the caller's thread, unlike requestData.
        return dbManager.queryByTs(dataType, startTime, endTime, timestampList);
    }

    @Override
    public void release() {
        // Set first so that load and post stop before cloud requests are cancelled and the store
        // is closed.
        released = true;
        cloud.onDestroy();
        dbManager.closeAll();
    }
}
