// Stand-in for the IoT platform lighting SDK's bean ThingLightSceneCustomItem (the maker's SDK cannot be had): a scene of the scene library, as its list shows it.
package com.calverex.light.android.scene.bean;

public class ThingLightSceneCustomItem {
    private long sceneId;
    private String sceneName;
    /** A picture's address; one ending in "json" is an animation. */
    private String icon;
    /** How its tile is laid out: 1, 2 or 3 (the library's sizes), anything else the default. */
    private int sceneIconDisplayType;

    public long getSceneId() { return sceneId; }
    public String getSceneName() { return sceneName; }
    public String getIcon() { return icon; }
    public int getSceneIconDisplayType() { return sceneIconDisplayType; }
    public void setSceneIconDisplayType(int sceneIconDisplayType) { this.sceneIconDisplayType = sceneIconDisplayType; }
}
