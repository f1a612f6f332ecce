// Stand-in for the IoT platform lighting SDK's bean ThingLightSceneCustomBean (the maker's SDK cannot be had): a plate of the scene library: its name and its data groups.
package com.calverex.light.android.scene.bean;

import java.util.List;

public class ThingLightSceneCustomBean {
    private String plateName;
    private List<ThingLightSceneCustomData> data;

    public String getPlateName() { return plateName; }
    public void setPlateName(String plateName) { this.plateName = plateName; }
    public List<ThingLightSceneCustomData> getData() { return data; }
    public void setData(List<ThingLightSceneCustomData> data) { this.data = data; }
}
