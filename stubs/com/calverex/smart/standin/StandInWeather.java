// Stand-in for the IoT platform cloud's home dashboard (weather detail) APIs: the dashboard's data
// entries of a home are the readings of the home's stand-in sensors (temperature, humidity), in the
// order the home keeps; the outdoor weather is what the world reported at the home's city (report: none
// until a test or a drive step reports some), its condition and its temperature (in place of the
// sensors' one). The scene editor's
// weather condition kinds (thing.m.linkage.weather.list) are the kinds a scene can test a city's weather by.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StandInWeather {

    /** The dashboard fields: id, field name, display name, sensor data point, scale. */
    private static final Object[][] FIELDS = {
            {1L, "temp", "Temperature", "1", 1},
            {2L, "humidity", "Humidity", "2", 0},
    };

    /** Each home's order of field ids, once sorted. */
    private static final Map<Long, List<Long>> ORDER = new HashMap<>();

    /** Each city's outdoor weather as last reported: its condition and temperature (°C). */
    private static final Map<String, Object[]> OUTDOOR = new HashMap<>();

    private StandInWeather() {
    }

    static synchronized void clear() {
        OUTDOOR.clear();
    }

    /** The world outside: the weather observed now at a city (its name), its condition and temperature in °C. */
    public static synchronized void report(String city, String condition, int celsius) {
        OUTDOOR.put(city, new Object[]{condition, celsius});
    }

    /** thing.m.dashboard.weather.get: the home's entries, averaged over its sensors, and its city's reported weather. */
    static synchronized JSONObject weather(long homeId) {
        StandInCloud c = StandInCloud.get();
        boolean fahrenheit = c.requireUser().tempUnit == 2;
        HomeBean home = c.homeOrNull(homeId);
        Object[] outdoor = home == null ? null : OUTDOOR.get(home.getGeoName());
        Map<Long, JSONObject> entries = new LinkedHashMap<>();
        for (Object[] f : FIELDS) {
            double sum = 0;
            int n = 0;
            for (DeviceBean d : c.devices(homeId)) {
                if (c.kindOf(d.devId) != StandInDevice.Kind.SENSOR) continue;
                Object v = d.dps.get((String) f[3]);
                if (!(v instanceof Number)) continue;
                sum += ((Number) v).doubleValue() / Math.pow(10, (Integer) f[4]);
                n++;
            }
            if (outdoor != null && "temp".equals(f[1])) {
                sum = (Integer) outdoor[1];
                n = 1;
            }
            if (n == 0) continue;
            double value = sum / n;
            String unit = "%";
            if ("temp".equals(f[1])) {
                unit = fahrenheit ? "°F" : "°C";
                if (fahrenheit) value = value * 9 / 5 + 32;
            }
            JSONObject e = new JSONObject();
            e.put("id", f[0]);
            e.put("fieldName", f[1]);
            e.put("name", f[2]);
            e.put("value", String.format(Locale.US, (Integer) f[4] == 0 && !fahrenheit ? "%.0f" : "%.1f", value));
            e.put("unit", unit);
            entries.put((Long) f[0], e);
        }
        List<JSONObject> air = new ArrayList<>();
        List<Long> order = ORDER.get(homeId);
        if (order != null) {
            for (Long id : order) {
                JSONObject e = entries.remove(id);
                if (e != null) air.add(e);
            }
        }
        air.addAll(entries.values());
        JSONObject o = new JSONObject();
        o.put("air", air);
        if (outdoor != null) o.put("weather", new JSONObject().fluentPut("condition", outdoor[0]));
        return o;
    }

    /** thing.m.dashboard.sort: keeps the home's order of entry ids. */
    static synchronized boolean sort(long homeId, List<String> ids) {
        List<Long> order = new ArrayList<>();
        for (String id : ids) {
            if (id != null && !"null".equals(id)) order.add(Long.parseLong(id));
        }
        ORDER.put(homeId, order);
        return true;
    }

    /**
     * thing.m.linkage.weather.list: the weather condition kinds a scene can use (the outdoor weather
     * of a city): temperature and wind speed compared by number, sunrise/sunset by option.
     */
    static JSONArray conditionKinds() {
        JSONArray kinds = new JSONArray();
        kinds.add(kind("temp", "Temperature"));
        kinds.add(kind("windSpeed", "Wind speed"));
        JSONObject sun = kind("sunsetrise", "Sunrise/Sunset");
        JSONArray options = new JSONArray();
        options.add(option("sunrise", "Sunrise"));
        options.add(option("sunset", "Sunset"));
        sun.put("options", options);
        kinds.add(sun);
        return kinds;
    }

    private static JSONObject kind(String subId, String name) {
        JSONObject o = new JSONObject();
        o.put("entitySubId", subId);
        o.put("entityName", name);
        return o;
    }

    private static JSONObject option(String subType, String name) {
        JSONObject o = new JSONObject();
        o.put("subType", subType);
        o.put("name", name);
        return o;
    }

    /** thing.m.dashboard.unit.list: the units a field can be shown in (unit to display name). */
    static JSONObject units(String fieldName) {
        Map<String, String> map = new LinkedHashMap<>();
        if ("temp".equals(fieldName)) {
            map.put("°C", "°C");
            map.put("°F", "°F");
        } else if ("windSpeed".equals(fieldName) || "windspeed".equals(fieldName)) {
            map.put("m/s", "m/s");
            map.put("km/h", "km/h");
            map.put("mph", "mph");
        } else if ("pressure".equals(fieldName)) {
            map.put("hPa", "hPa");
            map.put("inHg", "inHg");
            map.put("mmHg", "mmHg");
        }
        JSONObject o = new JSONObject();
        o.put("map", map);
        return o;
    }
}
