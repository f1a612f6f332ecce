// Stand-in for the IoT platform cloud's city directory of the home dashboard (the city choice that
// sets a home's location): a sample directory of cities of two countries, listed by country or province, some with
// their districts, and the city nearest a position.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class StandInCities {

    /** Country code, city id, name, province, longitude, latitude. */
    private static final Object[][] CITIES = {
            {"us", "us-nyc", "New York", "New York", -74.006, 40.713},
            {"us", "us-chi", "Chicago", "Illinois", -87.630, 41.878},
            {"us", "us-sfo", "San Francisco", "California", -122.419, 37.775},
            {"cn", "cn-hz", "Hangzhou", "Zhejiang", 120.155, 30.274},
            {"cn", "cn-nb", "Ningbo", "Zhejiang", 121.550, 29.875},
            {"cn", "cn-sz", "Shenzhen", "Guangdong", 114.058, 22.543},
    };

    /** City id, its districts. */
    private static final String[][] DISTRICTS = {
            {"cn-hz", "Xihu", "Binjiang"},
            {"cn-nb", "Haishu"},
            {"cn-sz", "Nanshan", "Futian"},
    };

    private StandInCities() {
    }

    /** thing.m.dashboard.city.list: the cities of a country (none for a country the table lacks). */
    static List<JSONObject> list(String countryCode) {
        List<JSONObject> out = new ArrayList<>();
        for (Object[] c : CITIES) {
            if (c[0].equals(countryCode == null ? null : countryCode.toLowerCase())) out.add(city(c));
        }
        return out;
    }

    /** The cities of a province (its name). */
    static List<JSONObject> inProvince(String province) {
        List<JSONObject> out = new ArrayList<>();
        for (Object[] c : CITIES) if (c[3].equals(province)) out.add(city(c));
        return out;
    }

    /** The districts of a city (its id; none for a city the table gives none). */
    static List<String> districts(String cityId) {
        List<String> out = new ArrayList<>();
        for (String[] d : DISTRICTS) {
            if (d[0].equals(cityId)) for (int i = 1; i < d.length; i++) out.add(d[i]);
        }
        return out;
    }

    /** thing.m.dashboard.city.locate: the city of the table nearest the position. */
    static JSONObject locate(double lon, double lat) {
        Object[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double dLat = Math.toRadians((Double) c[5] - lat);
            double dLon = Math.toRadians((Double) c[4] - lon) * Math.cos(Math.toRadians(lat));
            double d = dLat * dLat + dLon * dLon;
            if (d < bestDistance) {
                bestDistance = d;
                best = c;
            }
        }
        return city(best);
    }

    private static JSONObject city(Object[] c) {
        JSONObject o = new JSONObject();
        o.put("cityId", c[1]);
        o.put("city", c[2]);
        o.put("province", c[3]);
        o.put("lon", c[4]);
        o.put("lat", c[5]);
        return o;
    }
}
