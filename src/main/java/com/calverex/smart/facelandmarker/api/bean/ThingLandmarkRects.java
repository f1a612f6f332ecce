package com.calverex.smart.facelandmarker.api.bean;

import android.graphics.RectF;

/** A face's lips box and the box of its eyes and eyebrows, in image pixels. */
public class ThingLandmarkRects {
    public final RectF lipsRect = new RectF();
    public final RectF eyeRect = new RectF();
}
