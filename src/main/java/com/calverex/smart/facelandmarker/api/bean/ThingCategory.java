package com.calverex.smart.facelandmarker.api.bean;

/** A blendshape of a face (e.g. an eye blink) and its score. */
public class ThingCategory {
    public final float score;
    public final int index;
    public final String categoryName;
    public final String displayName;

    public ThingCategory(float score, int index, String categoryName, String displayName) {
        this.score = score;
        this.index = index;
        this.categoryName = categoryName;
        this.displayName = displayName;
    }
}
