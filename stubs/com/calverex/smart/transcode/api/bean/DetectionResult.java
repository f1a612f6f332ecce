// Stand-in for the transcode library's DetectionResult (served by no registry): an object the detector found,
// by its box in the frame's pixels.
package com.calverex.smart.transcode.api.bean;

import android.graphics.RectF;

public class DetectionResult {
    public RectF boundingBox;
}
