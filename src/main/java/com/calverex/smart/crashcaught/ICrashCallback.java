package com.calverex.smart.crashcaught;

import org.jetbrains.annotations.NotNull;

/** Told of a Java crash: its type, the time it happened and the report ("java stacktrace:\n..."). */
public interface ICrashCallback {
    void onResult(@NotNull String crashType, @NotNull String time, @NotNull String report);
}
