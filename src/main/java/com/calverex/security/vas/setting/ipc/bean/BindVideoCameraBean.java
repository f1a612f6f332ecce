package com.calverex.security.vas.setting.ipc.bean;

import java.util.Map;

/**
 * A camera row of the video and AI bind lists (unnamed/BindCameraAdapter, VideoBindCameraAdapter): the device's icon,
 * name, room and type (its label in langMap), and its bind switch: opened, bound by the home's owner, or counting down.
 */
public class BindVideoCameraBean {
    private String deviceUrl;
    private String deviceName;
    private String roomName;
    private String type;
    private Map<String, String> langMap;
    private boolean count;
    private String conutDown;
    private Boolean ownerBind;
    private boolean opened;
    private boolean AI;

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

    public String getConutDown() {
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
