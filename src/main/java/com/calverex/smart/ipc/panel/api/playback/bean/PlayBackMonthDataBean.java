package com.calverex.smart.ipc.panel.api.playback.bean;

import java.util.List;
import java.util.Map;

/** A month's days with recordings: every month asked so far (by "yyyyMM") and this month's days. */
public class PlayBackMonthDataBean {
    private final Map<String, List<String>> calendarData;
    private final List<PlayBackDateBean> dates;

    public PlayBackMonthDataBean(Map<String, List<String>> calendarData, List<PlayBackDateBean> dates) {
        this.calendarData = calendarData;
        this.dates = dates;
    }

    public Map<String, List<String>> getCalendarData() {
        return calendarData;
    }

    public List<PlayBackDateBean> getDates() {
        return dates;
    }
}
