// Stand-in for the IoT platform SDK bean MqttMessageBean: one MQTT message from a device.
package com.calverex.smart.android.mqtt;

import com.alibaba.fastjson.JSONObject;

public class MqttMessageBean {
    public int protocol;
    public String dataId;
    public JSONObject data;
    public Object productBean;

    public int getProtocol() { return protocol; }
    public void setProtocol(int v) { protocol = v; }
    public String getDataId() { return dataId; }
    public void setDataId(String v) { dataId = v; }
    public JSONObject getData() { return data; }
    public void setData(JSONObject v) { data = v; }
    public Object getProductBean() { return productBean; }
    public void setProductBean(Object v) { productBean = v; }
}
