package com.calverex.smart.camera.base;

import unnamed.DebugFlags;

/** The camera pages' build checks: the app's debug flag. */
public final class IPCBaseUtil {
    private IPCBaseUtil() {
    }

    public static boolean isDebug() {
        return DebugFlags.isDebug();
    }
}
