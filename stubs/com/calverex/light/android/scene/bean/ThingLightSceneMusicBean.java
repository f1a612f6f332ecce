// Stand-in for the IoT platform lighting SDK's bean ThingLightSceneMusicBean (the maker's SDK cannot be had): a plate of the music library: its name and its data groups.
package com.calverex.light.android.scene.bean;

import java.util.List;

public class ThingLightSceneMusicBean {
    private String plateName;
    private List<ThingLightSceneMusicData> data;

    public String getPlateName() { return plateName; }
    public void setPlateName(String plateName) { this.plateName = plateName; }
    public List<ThingLightSceneMusicData> getData() { return data; }
    public void setData(List<ThingLightSceneMusicData> data) { this.data = data; }
}
