/*
 * Abstract weather contract: subclasses load weather from JSON data or request it for a latitude
 * and longitude, and publish WeatherInfo results to observers that callers add and remove.
 */
package com.calverex.smart.dashboard.api;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.dashboard.api.bean.WeatherInfo;

import unnamed.BaseService;

public abstract class AbsWeatherDataService extends BaseService {

    public abstract void loadWeather(JSONObject data);

    public abstract void requestWeather(Double latitude,
            Double longitude,
            JSONObject data);

    public abstract void addWeatherObserver(Observer<WeatherInfo> observer);

    public abstract void removeWeatherObserver(Observer<WeatherInfo> observer);
}
