package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.hardware.bean.HgwBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivatorDeviceType;
import unnamed.ActivatorType;

/** A device a scan of the activator kit found: its product, unique id, name and icon. */
public class ThingActivatorScanDeviceBean implements Serializable {
    private String pid;
    private String uniqueId;
    private String name;
    private String icon;
    private boolean ipcDevice;
    /** The scans that found it. */
    private List<ActivatorDeviceType> scanDeviceTypeList = new ArrayList<>();
    /** The ways it can be paired. */
    private List<ActivatorType> supprotActivatorTypeList = new ArrayList<>();
    /** Matter's extra data, for a Matter device; null otherwise. */
    private Object matterInfoExtra;
    /** For a Matter device: whether it is this platform's (not a third party's). */
    private Boolean isThingMatter;
    /** How strongly it binds to an account; 3 needs the account's information complete. */
    private int bindLevel;
    /** The SDK's record of it from a Bluetooth scan; null when another scan found it. */
    private ScanDeviceBean scanDeviceBean;
    /** The SDK's record of a wired gateway a LAN search found; null for any other device. */
    private HgwBean hgwBean;

    public ThingActivatorScanDeviceBean() {
    }

    /** A device known only by unique id, name and icon (one the cloud limited). */
    public ThingActivatorScanDeviceBean(String uniqueId, String name, String icon) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.icon = icon;
    }

    public List<ActivatorDeviceType> getScanDeviceTypeList() {
        return scanDeviceTypeList;
    }

    public void setScanDeviceTypeList(List<ActivatorDeviceType> scanDeviceTypeList) {
        this.scanDeviceTypeList = scanDeviceTypeList;
    }

    public List<ActivatorType> getSupprotActivatorTypeList() {
        return supprotActivatorTypeList;
    }

    public void setSupprotActivatorTypeList(List<ActivatorType> supprotActivatorTypeList) {
        this.supprotActivatorTypeList = supprotActivatorTypeList;
    }

    public Object getMatterInfoExtra() {
        return matterInfoExtra;
    }

    public Boolean getIsThingMatter() {
        return isThingMatter;
    }

    public int getBindLevel() {
        return bindLevel;
    }

    public ScanDeviceBean getScanDeviceBean() {
        return scanDeviceBean;
    }

    public void setScanDeviceBean(ScanDeviceBean scanDeviceBean) {
        this.scanDeviceBean = scanDeviceBean;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public void setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** A camera (IPC) device. */
    public boolean isIpcDevice() {
        return ipcDevice;
    }

    public void setIpcDevice(boolean ipcDevice) {
        this.ipcDevice = ipcDevice;
    }

    @Override
    public String toString() {
        return "ThingActivatorScanDeviceBean(pid=" + pid + ", uniqueId=" + uniqueId + ", name=" + name + ")";
    }
}
