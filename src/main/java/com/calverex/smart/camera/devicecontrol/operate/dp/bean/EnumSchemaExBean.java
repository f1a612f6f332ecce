package com.calverex.smart.camera.devicecontrol.operate.dp.bean;

import java.util.List;

/** The schema of an enum data point: the values it takes. */
public class EnumSchemaExBean {

    private List<String> range;

    public List<String> getRange() {
        return range;
    }

    public void setRange(List<String> range) {
        this.range = range;
    }
}
