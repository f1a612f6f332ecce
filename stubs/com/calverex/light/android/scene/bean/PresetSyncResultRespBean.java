// Stand-in for the IoT platform lighting SDK's bean of a room's preset scene sync: whether a template change is ongoing.
package com.calverex.light.android.scene.bean;

public class PresetSyncResultRespBean {
    private boolean hasTemplateChangeOngoing;
    public boolean isHasTemplateChangeOngoing() { return hasTemplateChangeOngoing; }
}
