package com.calverex.loguploader.api.builder;

/** Takes the process's logcat as it stands; commit writes it. */
public interface LogcatBuilder {
    void commit();
}
