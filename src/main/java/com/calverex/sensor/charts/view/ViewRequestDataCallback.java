/*
 * Receives load outcomes from `ThingChartsView`: overall success with a data-coverage flag,
 * failure with sensor type and error, and progress.
 */
package com.calverex.sensor.charts.view;

import unnamed.SensorDataType;

public interface ViewRequestDataCallback {
    /**
     * 所有所需数据的请求成功
     *
     * @param isFullData 返回给view的数据是否是按照faultTime请求的数据
     */
    void onAllRequestSuccess(boolean isFullData);

    void onRequestDataFail(SensorDataType kind, int code, String error);

    /**
     * 当请求数据进度更新
     *
     * @param percent 进度百分比
     */
    void onProgressUpdate(int percent);
}
