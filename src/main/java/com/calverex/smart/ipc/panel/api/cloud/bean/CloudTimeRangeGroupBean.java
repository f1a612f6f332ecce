package com.calverex.smart.ipc.panel.api.cloud.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.List;

/** The cloud recordings of one group (its key, e.g. a day or an hour) in the order they were put, and the group's first start time (seconds). */
public class CloudTimeRangeGroupBean {
    private final String hour;
    private final long startTime;
    private final List<TimeRangeBean> timeRangeBeans;

    public CloudTimeRangeGroupBean(String hour, long startTime, List<TimeRangeBean> timeRangeBeans) {
        this.hour = hour;
        this.startTime = startTime;
        this.timeRangeBeans = timeRangeBeans;
    }

    public void putTimeRange(TimeRangeBean timeRangeBean) {
        timeRangeBeans.add(timeRangeBean);
    }

    public String getHour() {
        return hour;
    }

    public List<TimeRangeBean> getTimeRangeBeans() {
        return timeRangeBeans;
    }
}
