// Stand-in for the platform cloud's log of a sensor's readings: each reading a stand-in sensor reports
// (StandInCloud.deviceReports) is kept with its time, by data point code (temp_current, humidity_value),
// and the sensor charts' data center asks for them by time range (the APIs thing.m.sensor.data.count and
// thing.m.sensor.data.list, names of the stand-in's own: the tree names none), a page at a time.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInSensorHistory {

    /** Device id to data point code to its readings, oldest first: {time (ms), value (the data point's raw value)}. */
    private static final Map<String, Map<String, List<long[]>>> READINGS = new HashMap<>();

    private StandInSensorHistory() {
    }

    static synchronized void clear() {
        READINGS.clear();
    }

    /** Keeps the readings of a report (data point id to value) under their codes. */
    static synchronized void record(String devId, StandInDevice.Kind kind, Map<String, Object> dps, long time) {
        for (com.calverex.smart.android.device.bean.SchemaBean b : StandInDevice.schema(kind)) {
            Object v = dps.get(b.id);
            if (!"ro".equals(b.mode) || !(v instanceof Number)) continue;
            List<long[]> log = READINGS.computeIfAbsent(devId, k -> new HashMap<>()).computeIfAbsent(b.code, k -> new ArrayList<>());
            // one reading a millisecond: a second report at the same time replaces the first
            if (!log.isEmpty() && log.get(log.size() - 1)[0] == time) log.remove(log.size() - 1);
            log.add(new long[]{time, ((Number) v).longValue()});
        }
    }

    private static synchronized List<long[]> range(String devId, String code, long start, long end) {
        StandInCloud.get().device(devId);
        List<long[]> out = new ArrayList<>();
        Map<String, List<long[]>> byCode = READINGS.get(devId);
        List<long[]> all = byCode == null ? null : byCode.get(code);
        if (all != null) {
            for (long[] r : all) if (r[0] >= start && r[0] <= end) out.add(r);
        }
        return out;
    }

    /** How many readings of the code the device reported between start and end (ms, both included). */
    public static long count(String devId, String code, long start, long end) {
        return range(devId, code, start, end).size();
    }

    /** Up to limit readings from index startRec on: {list: [{time, value}], hasNext, nextRec}. */
    public static JSONObject page(String devId, String code, long start, long end, String startRec, int limit) {
        List<long[]> all = range(devId, code, start, end);
        int from = startRec == null || startRec.isEmpty() ? 0 : Integer.parseInt(startRec);
        int to = Math.min(all.size(), from + Math.max(1, limit));
        JSONArray list = new JSONArray();
        for (int i = from; i < to; i++) {
            JSONObject r = new JSONObject();
            r.put("time", all.get(i)[0]);
            r.put("value", all.get(i)[1]);
            list.add(r);
        }
        JSONObject page = new JSONObject();
        page.put("list", list);
        page.put("hasNext", to < all.size());
        page.put("nextRec", String.valueOf(to));
        return page;
    }
}
