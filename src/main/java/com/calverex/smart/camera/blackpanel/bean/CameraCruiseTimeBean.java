package com.calverex.smart.camera.blackpanel.bean;

/** A cruise's daily period, as the camera's cruise time data point holds it: {"timeStart":"H:mm","timeEnd":"H:mm"}. */
public class CameraCruiseTimeBean {
    private String timeStart;
    private String timeEnd;

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }
}
