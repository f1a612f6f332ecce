/*
 * Answers a calendar request for one month. When the model's calendar cache already holds that
 * month it answers at once; otherwise it asks the device for the month's recording days and
 * MonthDataCallback completes the request.
 */
package unnamed;

import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean;

class MonthDataTask extends ActionTask<PlayBackMonthDataBean> {
    final PlayBackPanelModel model;

    final int year;

    final int month;

    MonthDataTask(PlayBackPanelModel model, int year, int month) {
        this.model = model;
        this.year = year;
        this.month = month;
    }

    @Override
    public void execute(ActionCallback<PlayBackMonthDataBean> callback) {
        // Builds the cache key as the year followed by a two-digit month: month 3 appends 03,
        // while month 11 appends 11.
        String monthKey = String.valueOf(year);
        if (month < 10) {
            monthKey = monthKey + "0" + month;
        } else {
            monthKey = monthKey + String.valueOf(month);
        }
        // Any cached entry, even an empty list, answers at once without a device query.
        if (model.calendarDataCache.containsKey(monthKey)) {
            PlayBackMonthDataBean callbackResult = new PlayBackMonthDataBean(model.calendarDataCache, model.buildPlayBackDates(year, month, model.calendarDataCache.get(monthKey)));
            callback.onResult(callbackResult);
            return;
        }
        // not cached yet: ask the device for the days with recordings
        model.cameraP2P.queryRecordDaysByMonth(year, month, new MonthDataCallback(this, monthKey, callback));
    }
}
