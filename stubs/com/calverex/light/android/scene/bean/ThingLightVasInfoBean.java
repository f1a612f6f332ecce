// Stand-in for the IoT platform lighting SDK's bean ThingLightVasInfoBean (the maker's SDK cannot be had): a value-added
// lighting service's state for the app, its value holding the mode (0 the experience mode), whether it expired and
// whether the app has it on.
package com.calverex.light.android.scene.bean;

public class ThingLightVasInfoBean {
    private VasInfoValue value;

    public VasInfoValue getValue() { return value; }
    public void setValue(VasInfoValue value) { this.value = value; }

    public static class VasInfoValue {
        private int mode;
        private boolean expired;
        private boolean enabled;

        public int getMode() { return mode; }
        public void setMode(int mode) { this.mode = mode; }
        public boolean isExpired() { return expired; }
        public void setExpired(boolean expired) { this.expired = expired; }
        public boolean isEnabled() { return enabled; }
    }
}
