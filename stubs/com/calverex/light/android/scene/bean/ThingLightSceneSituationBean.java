// Stand-in for the IoT platform's lighting SDK bean of a light scene's situation library plate: its name and the
// situations (preset moods) it holds.
package com.calverex.light.android.scene.bean;

import java.util.List;

public class ThingLightSceneSituationBean {
    private String plateName;
    private List<ThingLightSceneSituationDataBean> data;

    public String getPlateName() { return plateName; }
    public List<ThingLightSceneSituationDataBean> getData() { return data; }
}
