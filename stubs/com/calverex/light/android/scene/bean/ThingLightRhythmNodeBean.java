// Stand-in for the IoT platform lighting SDK's bean of a rhythm scene's node (a time of day and the light's state then).
package com.calverex.light.android.scene.bean;

import java.util.List;

public class ThingLightRhythmNodeBean implements java.io.Serializable {
    private int sort;
    private int nodeType;
    private String hourTime;
    private boolean displayOrNot;
    private String iconUrl;
    private int brightness;
    private int temperature;
    private List<AssociatedRule> associatedRules;

    public int getSort() { return sort; }
    public void setSort(int sort) { this.sort = sort; }
    public int getNodeType() { return nodeType; }
    public void setNodeType(int nodeType) { this.nodeType = nodeType; }
    /** "HH:mm". */
    public String getHourTime() { return hourTime; }
    public void setHourTime(String hourTime) { this.hourTime = hourTime; }
    /** A node only shown, with no rule of its own. */
    public boolean isDisplayOrNot() { return displayOrNot; }
    public void setDisplayOrNot(boolean displayOrNot) { this.displayOrNot = displayOrNot; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public int getBrightness() { return brightness; }
    public void setBrightness(int brightness) { this.brightness = brightness; }
    public int getTemperature() { return temperature; }
    public void setTemperature(int temperature) { this.temperature = temperature; }
    public List<AssociatedRule> getAssociatedRules() { return associatedRules; }
    public void setAssociatedRules(List<AssociatedRule> associatedRules) { this.associatedRules = associatedRules; }

    /** A value of this node tied to another node's: type 0 time, 1 temperature, 2 brightness; the node's value is the other's plus diffValue. */
    public static class AssociatedRule implements java.io.Serializable {
        private int type;
        private int associatedSort;
        private int diffValue;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getAssociatedSort() { return associatedSort; }
        public void setAssociatedSort(int associatedSort) { this.associatedSort = associatedSort; }
        public int getDiffValue() { return diffValue; }
        public void setDiffValue(int diffValue) { this.diffValue = diffValue; }
    }
}
