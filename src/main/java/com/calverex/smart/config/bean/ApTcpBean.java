package com.calverex.smart.config.bean;

/** A request sent to a device over the AP-mode TLS channel: its type ("get_wifi_list", ...) and data. */
public class ApTcpBean<T> {
    private String reqType;
    private T data;

    public String getReqType() { return reqType; }
    public void setReqType(String reqType) { this.reqType = reqType; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
