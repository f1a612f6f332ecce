package com.calverex.security.vas.setting.ipc.bean;

import java.util.Map;

/**
 * A camera row of the video and AI bind lists (unnamed/BindCameraAdapter, VideoBindCameraAdapter): the device's icon,
 * name, room and type (its label in langMap), and its bind switch: opened, bound by the home's owner, or counting down.
 * AI: the AI list offers the switch (isAI) on a camera of the home's own, a shared camera's row only opens its panel
 * (our reading: the pages hand in whether the camera is shared).
 */
public class BindVideoCameraBean {
    private final int kind;
    private final String devId;
    private final String uuid;
    private String deviceUrl;
    private String deviceName;
    private String roomName;
    private String type;
    private Map<String, String> langMap;
    private boolean count;
    private int conutDown;
    private Boolean ownerBind = false;
    private boolean opened;
    private boolean AI;

    public BindVideoCameraBean(int kind, String devId, String uuid, String deviceName, String deviceUrl, String roomName,
                               Map<String, String> langMap, boolean shared) {
        this.kind = kind;
        this.devId = devId;
        this.uuid = uuid;
        this.deviceName = deviceName;
        this.deviceUrl = deviceUrl;
        this.roomName = roomName;
        this.langMap = langMap;
        this.AI = !shared;
    }

    public String getDevId() {
        return devId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLangMap(Map<String, String> langMap) {
        this.langMap = langMap;
    }

    public void setCount(boolean count) {
        this.count = count;
    }

    public void setConutDown(int conutDown) {
        this.conutDown = conutDown;
    }

    public boolean isOwnerBind() {
        return ownerBind;
    }

    public void setOwnerBind(boolean ownerBind) {
        this.ownerBind = ownerBind;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public String getDeviceUrl() {
        return deviceUrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getLangMap() {
        return langMap;
    }

    public boolean isCount() {
        return count;
    }

    public int getConutDown() {
        return conutDown;
    }

    public Boolean getOwnerBind() {
        return ownerBind;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isAI() {
        return AI;
    }
}
