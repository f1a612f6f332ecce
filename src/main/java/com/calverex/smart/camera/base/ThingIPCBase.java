package com.calverex.smart.camera.base;

import com.calverex.smart.avlogger.toolkit.api.ILog;

/** The camera base module's set-up: the log it writes to. */
public final class ThingIPCBase {
    private static final Builder BUILDER = new Builder();

    private ThingIPCBase() {
    }

    public static Builder getBuilderInstance() {
        return BUILDER;
    }

    public static final class Builder {
        private ILog log;

        public Builder setLog(ILog log) {
            this.log = log;
            return this;
        }
    }
}
