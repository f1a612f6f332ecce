package com.calverex.smart.camera.uiview.utils;

import androidx.recyclerview.widget.LinearSnapHelper;

/** A horizontal list that settles with one item at its centre after a fling (a gallery). */
public class GallerySnapHelper extends LinearSnapHelper {
}
