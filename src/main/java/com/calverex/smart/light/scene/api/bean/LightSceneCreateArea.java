package com.calverex.smart.light.scene.api.bean;

import com.calverex.light.android.scene.bean.ThingLightAreaBean;

/** An area (room) the scene creation's first step lists, and whether it is the one chosen. */
public class LightSceneCreateArea {
    private final ThingLightAreaBean roomBean;
    private boolean checked;

    public LightSceneCreateArea(ThingLightAreaBean roomBean) {
        this.roomBean = roomBean;
    }

    public ThingLightAreaBean getRoomBean() { return roomBean; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
