/*
 * Finds the device's position and requests weather for it. fetchCurrentWeather asks
 * getLocationData for a position, which uses the location service's cached fix when both
 * coordinates are non-zero; otherwise it starts a location request whose result arrives later
 * through notifyLocation. Either way the position becomes a WeatherModel that requestWeather sends
 * to WeatherBusiness, with a WeatherCallback relaying the answer. requestLocationIfPermitted
 * separately starts location updates once both location permissions are held. The location service
 * is looked up from the ServiceLocator on every call rather than kept.
 */
package com.calverex.smart.messagepush.utils;

import android.Manifest;

import androidx.core.content.ContextCompat;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.stencil.bean.location.LocationBean;
import com.calverex.stencil.location.LocationService;

import unnamed.ServiceLocator;
import unnamed.WeatherBusiness;

public class WeatherUtils {
    /**
     * Position snapshot passed from the location step to the weather request; timestamp is the
     * wall-clock millis at the moment it was built.
     */
    static class WeatherModel {
        double lat;
        double lon;
        long timestamp;

    }

    /**
     * Receives a WeatherModel once a position is known, either at once from the cache or later
     * from the location service.
     */
    interface LocationCallback {
        void onLocation(WeatherModel weatherModel);
    }

    public WeatherUtils() {
        L.i("WeatherUtils", "init");
    }

    /**
     * Request weather API
     */
    private void requestWeather(String devId, String params, IThingResultCallback<String> callback, WeatherModel weatherModel) {
        WeatherBusiness weatherAtop = new WeatherBusiness();

        // The model's lat and lon are read directly, so it must be non-null; a null callback is
        // allowed, and then results are only logged.
        weatherAtop.getWeather(devId, params, weatherModel.lat, weatherModel.lon, new WeatherCallback(this, callback));
    }

    /**
     * Pass the located position to the callback
     */
    private void notifyLocation(LocationCallback callback, double lon, double lat) {
        if (callback != null) {
            WeatherModel weatherModel = buildWeatherModel(lon, lat);
            callback.onLocation(weatherModel);
        }
    }

    /**
     * Location update
     */
    private void onLocationUpdate(double lon, double lat) {
        L.i("WeatherUtils", "getLocationImmediate lat: " + lat + ", lon:" + lon);
        buildWeatherModel(lon, lat);
    }


    /**
     * Set location info
     */
    private WeatherModel buildWeatherModel(double lon, double lat) {
        // Arguments arrive in lon, lat order, the reverse of the field order below; swapping them
        // at a call site silently exchanges the coordinates.
        L.i("WeatherUtils", "setWeatherModel lon:" + lon + ", lat:" + lat);
        WeatherModel weatherModel = new WeatherModel();
        weatherModel.lat = lat;
        weatherModel.lon = lon;
        weatherModel.timestamp = System.currentTimeMillis();
        return weatherModel;
    }

    /**
     * Start Location
     */
    private void requestLocation() {
        L.i("WeatherUtils", "startLocation");
        LocationService locationService = (LocationService) ServiceLocator.getInstance().findService(LocationService.class.getName());
        if (locationService == null) {
            L.e("WeatherUtils", "locationService is null");
            return;
        }
        // Fixes from this request are logged through onLocationUpdate and are not handed to any
        // LocationCallback.
        locationService.startLocation((lon, lat) -> WeatherUtils.this.onLocationUpdate(
                lon,
                lat
        ));
    }

    /**
     * Request weather
     */
    public void fetchCurrentWeather(String devId, String params, IThingResultCallback<String> callback) {
        L.i("WeatherUtils", "getCurrentLocationWeather code:" + params);
        getLocationData((final WeatherModel model) -> requestWeather(devId, params, callback, model));
    }

    public void getLocationData(LocationCallback callback) {
        L.i("WeatherUtils", "getLocationData");
        LocationService locationService = (LocationService) ServiceLocator.getInstance().findService(LocationService.class.getName());
        // Without a location service the callback is never invoked, so a pending weather request
        // gets no answer at all.
        if (locationService == null) {
            L.e("WeatherUtils", "locationService is null");
            return;
        }
        L.i("WeatherUtils", "LocationService");
        LocationBean locationBean = locationService.getLocation();
        // A coordinate of exactly 0 counts as no fix: a cached lat 31.2, lon 0 still triggers
        // startLocation, and the answer then arrives asynchronously via notifyLocation.
        if (locationBean == null || locationBean.getLon() == 0 || locationBean.getLat() == 0) {
            locationService.startLocation((lon, lat) -> WeatherUtils.this.notifyLocation(callback, lon, lat));
        } else {
            L.i("WeatherUtils", "getLocation()");
            if (callback != null) {
                WeatherModel weatherModel = buildWeatherModel(locationBean.getLon(), locationBean.getLat());
                callback.onLocation(weatherModel);
            }
        }

    }

    public boolean requestLocationIfPermitted() {
        // Check the location permissions
        int accessFinePermission = ContextCompat.checkSelfPermission(ServiceLocator.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int accessCoarsePermission = ContextCompat.checkSelfPermission(ServiceLocator.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        // -1 is PackageManager.PERMISSION_DENIED; fine and coarse access must both be granted,
        // otherwise no location request starts and false is returned.
        if (accessCoarsePermission != -1 && accessFinePermission != -1) {
            L.i("WeatherUtils", "location permission is ok");
            requestLocation();
            return true;
        }

        L.e("WeatherUtils", "is not location permission");
        return false;
    }
}
