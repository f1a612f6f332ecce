// Stand-in for the IoT platform cloud's city directory of the home dashboard (the city choice that
// sets a home's location): a sample directory of three cities of one country, listed by country, and
// the city nearest a position.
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
