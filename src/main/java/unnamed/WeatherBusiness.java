package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

/**
 * The weather at a place for a device: the data point codes asked for (params) at the given coordinates, answered as
 * the raw JSON text. It asks the one weather API the tree names (the dashboard's, as WeatherManager does).
 */
public class WeatherBusiness extends Business {
    private static final String API_WEATHER = "thing.m.dashboard.weather.get";

    public void getWeather(String devId, String params, double lat, double lon, ResultListener<String> listener) {
        ThingApiParams apiParams = new ThingApiParams(API_WEATHER, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("codes", params);
        apiParams.putPostData("lat", lat);
        apiParams.putPostData("lon", lon);
        asyncRequestString(apiParams, listener);
    }
}
