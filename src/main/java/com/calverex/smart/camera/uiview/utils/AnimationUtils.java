package com.calverex.smart.camera.uiview.utils;

import android.view.View;

/** Where a snapshot's picture, shrunk over its container, moves to reach the button that took it. */
public final class AnimationUtils {
    private AnimationUtils() {
    }

    /** The distance (x, y) in pixels from the shrunk container's centre to the target's centre. */
    public static int[] calculateTranslationForSnapshotAnimation(View container, float scaleX, float scaleY, View target) {
        if (container == null || target == null) {
            return new int[]{0, 0};
        }
        int[] from = new int[2];
        int[] to = new int[2];
        container.getLocationInWindow(from);
        target.getLocationInWindow(to);
        float fromX = from[0] + container.getWidth() / 2f;
        float fromY = from[1] + container.getHeight() / 2f;
        float toX = to[0] + target.getWidth() / 2f;
        float toY = to[1] + target.getHeight() / 2f;
        return new int[]{Math.round(toX - fromX), Math.round(toY - fromY)};
    }
}
