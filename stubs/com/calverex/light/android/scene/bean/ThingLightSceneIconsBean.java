// Stand-in for the IoT platform's lighting SDK bean of the light scene icons to choose from: each icon's picture and
// its picture when tapped, at the same index.
package com.calverex.light.android.scene.bean;

import java.util.List;

public class ThingLightSceneIconsBean {
    private List<String> defaultList;
    private List<String> clickList;

    public List<String> getDefaultList() { return defaultList; }
    public List<String> getClickList() { return clickList; }
}
