/*
 * Receives the device's reply to a month recording-days query started by MonthDataTask. It stores
 * the returned day list in the model's calendar cache, then answers the task's callback with the
 * whole cache plus the dates built for the requested year and month. onSuccess and onFailure each
 * deliver one result, so a failed query still gets an answer built from whatever the cache holds.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.bean.MonthDays;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean;

class MonthDataCallback implements OperationDelegateCallBack {
    final MonthDataTask task;

    final String monthKey;

    final ActionTask.ActionCallback callback;

    MonthDataCallback(MonthDataTask task, String monthKey, ActionTask.ActionCallback callback) {
        this.task = task;
        this.monthKey = monthKey;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        // A null parse result skips the cache write but still produces a result below.
        MonthDays daysBean = JSON.parseObject(data, MonthDays.class);
        if (daysBean != null) {
            // The entry is stored under the connection's month key, while the lookup below reads
            // the monthKey built by the task, so the dates list is filled only when the two keys
            // are equal.
            task.model.calendarDataCache.put(task.model.cameraP2P.getMonthKey(), daysBean.getDataDays());
        }
        PlayBackMonthDataBean callbackResult = new PlayBackMonthDataBean(task.model.calendarDataCache, task.model.buildPlayBackDates(task.year, task.month, task.model.calendarDataCache.get(monthKey)));
        callback.onResult(callbackResult);
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errCode) {
        AppLogger.w(task.model.logTag, "getPlayBackCalendarDataFromMonth: " + errCode);
        // If the month is still absent from the cache, the lookup yields null and
        // buildPlayBackDates returns an empty list; the full cache is still passed along.
        PlayBackMonthDataBean callbackResult = new PlayBackMonthDataBean(task.model.calendarDataCache, task.model.buildPlayBackDates(task.year, task.month, task.model.calendarDataCache.get(monthKey)));
        callback.onResult(callbackResult);
    }
}
