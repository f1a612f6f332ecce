/*
 * Serializable record of a device during activation, holding its mode, id, uuid, name, icon, error
 * code and message, mac, and a cloud flag. getUniqueId picks the identifier that stands for the
 * device: the mac for the three mesh modes, otherwise the uuid unless it is empty. Each of the
 * four string constants holds a code equal to its own constant name.
 */
package com.calverex.smart.activator.core.kit.bean;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.ActivatorType;

public class ThingDeviceActiveLimitBean implements Serializable {
    public static final String ACTIVE_IP_NOT_MATCHED = "ACTIVE_IP_NOT_MATCHED";
    public static final String UUID_APPLY_FAIL = "UUID_APPLY_FAIL";
    public static final String GUEST_NOT_SUPPORT_STRONG_BIND = "GUEST_NOT_SUPPORT_STRONG_BIND";
    public static final String DEVICE_ALREADY_BIND = "DEVICE_ALREADY_BIND";

    private ActivatorType mode;
    private String id;
    private String uuid;
    private String iconUrl;
    private String name;
    private String errorCode;
    private String errorMsg;
    private String mac;

    /**
     * Boxed, so getRelyCloud returns null until setRelyCloud runs, even though the setter itself
     * accepts only a primitive.
     */
    private Boolean relyCloud;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public ActivatorType getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public Boolean getRelyCloud() {
        return relyCloud;
    }

    /**
     * Mesh devices are identified by mac; others by uuid, falling back to mac when uuid is empty.
     */
    public String getUniqueId() {
        // Example: for MESH_SUB with uuid "u1" and mac "m1" the result is "m1"; for any mode not
        // listed here it is "u1".
        if (mode == ActivatorType.MESH_GW || mode == ActivatorType.MESH_SUB || mode == ActivatorType.SIGMESH_SUB) {
            return mac;
        }
        // TextUtils.isEmpty is true for both null and "", so either case falls through to mac,
        // which may itself be null.
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        } else {
            return mac;
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMode(ActivatorType mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelyCloud(boolean relyCloud) {
        this.relyCloud = relyCloud;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // relyCloud is wrapped in quotes like the string fields, so it prints as 'null' before it
        // is set.
        return "ThingDeviceActiveLimitBean{" +
                "mode=" + mode +
                ", id='" + id + '\'' +
                ", uuid='" + uuid + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", mac='" + mac + '\'' +
                ", relyCloud='" + relyCloud + '\'' +
                '}';
    }
}
