package com.calverex.smart.dashboard.api.bean;

/**
 * What the weather data service hands its observers: the weather detail of the current home.
 */
public class WeatherInfo {

    private final WeatherDetail weatherDetail;

    public WeatherInfo(WeatherDetail weatherDetail) {
        this.weatherDetail = weatherDetail;
    }

    public WeatherDetail getWeatherDetail() {
        return weatherDetail;
    }
}
