// Stand-in for the IoT platform lighting SDK's bean of one value-added ability of a device: its code, whether it is
// enabled, and the key points of its value curve.
package com.calverex.light.android.scene.bean;

import java.util.List;

public class LightVasInfo {
    private String vasCode;
    private boolean abilityEnabled;
    private List<VasKeyPoint> keyPoints;

    public String getVasCode() { return vasCode; }
    public boolean isAbilityEnabled() { return abilityEnabled; }
    public List<VasKeyPoint> getKeyPoints() { return keyPoints; }
}
