/*
 * Filter criteria for message queries: device ids, a start and end time, and a favorite value.
 * Boxed types let each field hold null, which is distinct from zero.
 */
package com.calverex.smart.msgcenter.bean;

import java.util.List;

public class Condition {
    private List<String> deviceIds;
    private Long endTime;
    private Integer favorite;
    private Long startTime;

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public Long getEndTime() {
        return endTime;
    }

    /**
     * Null here is distinct from 0, unlike the primitive int favorite in CenterMessageBean.
     */
    public Integer getFavorite() {
        return favorite;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
