/*
 * Wraps a single ServiceInfoBean; getServiceInfo returns null until setServiceInfo is called.
 */
package com.calverex.smart.security.usercenter.mine.bean;

public class ServiceStatusBean {
    private ServiceInfoBean serviceInfo;

    public ServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfoBean serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
