package com.calverex.sensor.dataCenter.ble.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * One data point of a sensor's schema (JSON): its code and property, whose scale is the value's decimal places. The
 * property comes as an object or, as the SDK's SchemaBean keeps it, as JSON text.
 */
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

    @JSONField(deserialize = false)
    public void setProperty(Property property) {
        this.property = property;
    }

    @JSONField(name = "property")
    public void setPropertyJson(Object property) {
        this.property = property == null ? null : JSON.parseObject(property instanceof String ? (String) property : JSON.toJSONString(property), Property.class);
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
