package com.calverex.smart.avlogger.toolkit;

import com.calverex.smart.avlogger.ThingAvLoggerManager;
import com.calverex.smart.avlogger.toolkit.api.ILibLoader;
import com.calverex.smart.avlogger.toolkit.api.ILog;

/**
 * The log and library loader the audio/video libraries share, as the last built
 * ThingAvLoggerManager.Builder set them (its defaults until one is built).
 */
public final class ToolKit {
    private static volatile ThingAvLoggerManager.Builder builder;

    private ToolKit() {
    }

    public static void setToolKitBuilder(ThingAvLoggerManager.Builder toolKitBuilder) {
        builder = toolKitBuilder;
    }

    private static ThingAvLoggerManager.Builder builder() {
        if (builder == null) {
            synchronized (ToolKit.class) {
                if (builder == null) {
                    builder = ThingAvLoggerManager.Builder();
                }
            }
        }
        return builder;
    }

    public static ILog L() {
        return builder().getILog();
    }

    public static ILibLoader ILibLoader() {
        return builder().getILibLoader();
    }
}
