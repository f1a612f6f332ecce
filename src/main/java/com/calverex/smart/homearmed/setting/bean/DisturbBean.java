/*
 * Holds one time window, given as start and end strings plus a time zone id, tied to a business id
 * and stamped with create and modify times. It implements Serializable, so instances can go
 * through Java serialization.
 */
package com.calverex.smart.homearmed.setting.bean;

import java.io.Serializable;

public class DisturbBean implements Serializable{

    private String bizId;
    /**
     * Start and end stay as strings and are never parsed here; how they are read, together with
     * timeZoneId, is up to the caller.
     */
    private String endTime;
    private long gmtCreate;
    private long gmtModified;
    /**
     * Boxed Long, so getId returns null until set.
     */
    private Long id;
    private String startTime;
    private String timeZoneId;

    public String getBizId() {
        return bizId;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public Long getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

}
