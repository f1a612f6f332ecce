// Stand-in for the IoT platform lighting SDK's bean of a rhythm scene's content; only its time node is used.
package com.calverex.light.android.scene.bean;

public class ThingLightSceneRhythmInfoBean implements java.io.Serializable {

    /** A rhythm node as the light runs it: a time of day and the light's state from then on. */
    public static class TimeNode implements java.io.Serializable {
        private int hour;
        private int minute;
        private int sort;
        private int nodeType;
        private int power;
        private boolean displayOrNot;
        private String iconUrl;
        private int brightness;
        private int temperature;
        private int hue;
        private int saturation;
        private int lightness;

        public int getHour() { return hour; }
        public void setHour(int hour) { this.hour = hour; }
        public int getMinute() { return minute; }
        public void setMinute(int minute) { this.minute = minute; }
        public int getSort() { return sort; }
        public void setSort(int sort) { this.sort = sort; }
        public int getNodeType() { return nodeType; }
        public void setNodeType(int nodeType) { this.nodeType = nodeType; }
        public int getPower() { return power; }
        public void setPower(int power) { this.power = power; }
        public boolean isDisplayOrNot() { return displayOrNot; }
        public void setDisplayOrNot(boolean displayOrNot) { this.displayOrNot = displayOrNot; }
        public String getIconUrl() { return iconUrl; }
        public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
        public int getBrightness() { return brightness; }
        public void setBrightness(int brightness) { this.brightness = brightness; }
        public int getTemperature() { return temperature; }
        public void setTemperature(int temperature) { this.temperature = temperature; }
        public int getHue() { return hue; }
        public void setHue(int hue) { this.hue = hue; }
        public int getSaturation() { return saturation; }
        public void setSaturation(int saturation) { this.saturation = saturation; }
        public int getLightness() { return lightness; }
        public void setLightness(int lightness) { this.lightness = lightness; }
    }
}
