/*
 * Mutable holder for one local alarm, read and written only through plain getter and setter pairs
 * with no checks. There is no equals or hashCode, so two beans compare by identity, not by id.
 */
package com.calverex.smart.rnplugin.trctlocalalarmmanager.alarm.bean;

/**
 * A panel's local alarm: notifyTime is when it goes off (milliseconds since the epoch); a paused
 * alarm (isPause 1) is kept but not armed; isPush 1 also shows a notification when it goes off.
 */
public class AlarmBean {
    private String id;
    private String identify;
    private String name;
    private String content;
    private String bizId;
    /**
     * countdown, notifyTime, pauseTime and homeId are doubles. Whole numbers stay exact up to
     * 2^53, so a millisecond time such as 1.7e12 loses nothing.
     */
    private double countdown;
    private double notifyTime;
    private double pauseTime;
    private double homeId;
    /**
     * isPush and isPause are int flags, not booleans. A new bean starts at 0 for both, meaning not
     * pushed and not paused, until a setter changes them.
     */
    private int isPush;
    private int isPause;
    /**
     * type defaults to 0 when never set, and no setter limits which values it may take.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public double getCountdown() {
        return countdown;
    }

    public void setCountdown(double countdown) {
        this.countdown = countdown;
    }

    public double getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(double notifyTime) {
        this.notifyTime = notifyTime;
    }

    public double getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(double pauseTime) {
        this.pauseTime = pauseTime;
    }

    public double getHomeId() {
        return homeId;
    }

    public void setHomeId(double homeId) {
        this.homeId = homeId;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public int getIsPause() {
        return isPause;
    }

    public void setIsPause(int isPause) {
        this.isPause = isPause;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
