// Stand-in for the IoT platform's lighting SDK bean of one situation (a preset mood) of the situation library.
package com.calverex.light.android.scene.bean;

public class ThingLightSceneSituationDataBean {
    private long situationId;
    private String situationName;

    public long getSituationId() { return situationId; }
    public String getSituationName() { return situationName; }
}
