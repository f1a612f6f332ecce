package com.calverex.smart.camera;

import com.calverex.smart.avlogger.toolkit.api.ILibLoader;
import com.calverex.smart.avlogger.toolkit.api.ILog;
import com.calverex.smart.avlogger.toolkit.api.IStatEvent;

/** The camera SDK module's set-up: the log, native library loader and statistics sink it uses, kept until it starts. */
public final class ThingCameraSDKManager {
    private static Builder builder;

    private ThingCameraSDKManager() {
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static final class Builder {
        private ILog log;
        private ILibLoader libLoader;
        private IStatEvent statEvent;

        public Builder setILog(ILog log) {
            this.log = log;
            return this;
        }

        public Builder setILibLoader(ILibLoader libLoader) {
            this.libLoader = libLoader;
            return this;
        }

        public Builder setIStatEvent(IStatEvent statEvent) {
            this.statEvent = statEvent;
            return this;
        }

        /** Keeps this set-up without loading the native libraries. */
        public void buildWithoutInit() {
            ThingCameraSDKManager.builder = this;
        }
    }
}
