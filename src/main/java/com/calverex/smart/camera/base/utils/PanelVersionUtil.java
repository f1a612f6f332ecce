package com.calverex.smart.camera.base.utils;

/** Which generation of the camera's "more" (settings) pages a panel opens: 1 the old pages, 2 the current ones. */
public final class PanelVersionUtil {
    private PanelVersionUtil() {
    }

    public static int getCurrentPanelVersion() {
        return 2;
    }
}
