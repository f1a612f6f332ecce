package com.calverex.security.vas.setting.ipc.business.bean;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A home's cloud service of one kind (video cloud or AI): the plan bought (configFlag 1 and a commodity level once one
 * is; its code, "free" when none), each service's key with the most cameras it takes, each key's label, and the cameras
 * bound to the services.
 */
public class CloudBindServiceBean {
    private int configFlag;
    private int commodityLevel;
    private String code;
    private LinkedHashMap<String, Integer> maxDeviceCountMap;
    private LinkedHashMap<String, String> langMap = new LinkedHashMap<>();
    private List<CameraBindBean> deviceList;

    public int getConfigFlag() {
        return configFlag;
    }

    public void setConfigFlag(int configFlag) {
        this.configFlag = configFlag;
    }

    public int getCommodityLevel() {
        return commodityLevel;
    }

    public void setCommodityLevel(int commodityLevel) {
        this.commodityLevel = commodityLevel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public LinkedHashMap<String, Integer> getMaxDeviceCountMap() {
        return maxDeviceCountMap;
    }

    public void setMaxDeviceCountMap(LinkedHashMap<String, Integer> maxDeviceCountMap) {
        this.maxDeviceCountMap = maxDeviceCountMap;
    }

    public LinkedHashMap<String, String> getLangMap() {
        return langMap;
    }

    public void setLangMap(LinkedHashMap<String, String> langMap) {
        this.langMap = langMap == null ? new LinkedHashMap<>() : langMap;
    }

    public List<CameraBindBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<CameraBindBean> deviceList) {
        this.deviceList = deviceList;
    }
}
