package com.calverex.smart.dashboard.contract;

import com.calverex.smart.dashboard.api.bean.WeatherDetail;

import java.util.List;

/**
 * What the weather detail page asks of its view model.
 */
public interface IWeatherDetailViewModel {

    void updateAdminState();

    void refreshWeather();

    long getHomeId();

    void loadUnit(String unitFieldName);

    void sortAirData(List<WeatherDetail.DashBoardBean2> dataList);
}
