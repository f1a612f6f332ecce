// Stand-in for the IoT platform lighting SDK's bean ThingLightSceneCustomData (the maker's SDK cannot be had): a data group of a scene library plate: its items.
package com.calverex.light.android.scene.bean;

import java.util.List;

public class ThingLightSceneCustomData {
    private List<ThingLightSceneCustomItem> items;

    public List<ThingLightSceneCustomItem> getItems() { return items; }
    public void setItems(List<ThingLightSceneCustomItem> items) { this.items = items; }
}
