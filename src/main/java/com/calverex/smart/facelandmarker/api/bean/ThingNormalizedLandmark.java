package com.calverex.smart.facelandmarker.api.bean;

/** A face landmark, its position relative to the image's size (0..1). */
public class ThingNormalizedLandmark {
    public final float x;
    public final float y;
    public final float z;
    public final float visibility;
    public final float presence;

    public ThingNormalizedLandmark(float x, float y, float z, float visibility, float presence) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.visibility = visibility;
        this.presence = presence;
    }
}
