// Stand-in for the IoT platform lighting SDK's bean ThingLightSceneMusicData (the maker's SDK cannot be had): a data group of a music library plate: its items.
package com.calverex.light.android.scene.bean;

import java.util.List;

public class ThingLightSceneMusicData {
    private List<ThingLightSceneMusicItem> items;

    public List<ThingLightSceneMusicItem> getItems() { return items; }
    public void setItems(List<ThingLightSceneMusicItem> items) { this.items = items; }
}
