package com.calverex.sensor.dataCenter.ble.bean;

/** One data point of a sensor's schema (JSON): its code and property, whose scale is the value's decimal places. */
public class BleDeviceSchemaInfoBean {
    private String code;
    private Property property;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Property getProperty() {
        return property;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public static class Property {
        private int scale;

        public int getScale() {
            return scale;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }
    }
}
