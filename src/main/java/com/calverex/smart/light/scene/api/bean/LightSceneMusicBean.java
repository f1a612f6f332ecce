package com.calverex.smart.light.scene.api.bean;

import com.calverex.light.android.scene.bean.ThingLightSceneMusicItem;

import java.util.List;

/** A plate of the music library: its name and its music, the plate's data groups flattened in order. */
public class LightSceneMusicBean {
    private String plateName;
    private List<ThingLightSceneMusicItem> data;

    public String getPlateName() { return plateName; }
    public void setPlateName(String plateName) { this.plateName = plateName; }
    public List<ThingLightSceneMusicItem> getData() { return data; }
    public void setData(List<ThingLightSceneMusicItem> data) { this.data = data; }
}
