package com.calverex.smart.device.list.api.bean;

/** A scene recommended on a device card: what the card shows and what a tap opens. */
public class SceneRecommendUIBean {

    public String sceneId;
    public String name;
    public String iconUrl;
    public String iconTitle;
    public String background;
    public String libraryId;
    public String recommendSource;
    public String jumpType;
    public String jumpUrl;
}
