package com.calverex.smart.camera.ipccamerasdk.bean;

import java.util.List;

/** The days of a month with recordings on the camera's SD card, as the camera answers ("dataDays": "dd"). */
public class MonthDays {
    private List<String> dataDays;

    public List<String> getDataDays() {
        return dataDays;
    }

    public void setDataDays(List<String> dataDays) {
        this.dataDays = dataDays;
    }
}
