/*
 * Stand-in for ML Kit's barcode source (com.google.mlkit:barcode-scanning-common): what a decoded
 * code offers, under the short names the app's own source (unnamed.MlkitBarcodeSource) gives them:
 * a = value type, b = bounding box, c = raw value, d = corner points.
 */
package com.google.mlkit.vision.barcode.common.internal;

import android.graphics.Point;
import android.graphics.Rect;

public interface BarcodeSource {
    int getFormat();

    int a();

    Rect b();

    String c();

    Point[] d();
}
