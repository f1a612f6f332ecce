// Stand-in for the IoT platform lighting SDK's bean ThingLightColorKeyPointBean (the maker's SDK cannot be had): a colour key point of a scene, by its business id.
package com.calverex.light.android.scene.bean;

public class ThingLightColorKeyPointBean {
    private String bizId;

    public String getBizId() { return bizId; }
    public void setBizId(String bizId) { this.bizId = bizId; }
}
