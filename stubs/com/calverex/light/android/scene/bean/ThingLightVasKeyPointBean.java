// Stand-in for the IoT platform lighting SDK's bean of one device's (or group's) value-added key points (a value-added service's setting).
package com.calverex.light.android.scene.bean;

import java.util.List;

public class ThingLightVasKeyPointBean {
    /** The device (or group) the key points are for. */
    private String bizId;
    /** The device's value-added abilities (e.g. "bright_value" with its brightness curve). */
    private List<LightVasInfo> vasInfo;

    public String getBizId() { return bizId; }
    public List<LightVasInfo> getVasInfo() { return vasInfo; }
}
