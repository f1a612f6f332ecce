package com.calverex.smart.light.scene.api.bean;

import com.calverex.light.android.scene.bean.ThingLightSceneCustomItem;

import java.util.List;

/** A plate of the scene library: its name and its scenes, the plate's data groups flattened in order. */
public class LightSceneLibBean {
    private String plateName;
    private List<ThingLightSceneCustomItem> data;

    public String getPlateName() { return plateName; }
    public void setPlateName(String plateName) { this.plateName = plateName; }
    public List<ThingLightSceneCustomItem> getData() { return data; }
    public void setData(List<ThingLightSceneCustomItem> data) { this.data = data; }
}
