// Stand-in for the camera SDK core's builder: the statistics sink and the log the core reports to.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.avlogger.toolkit.api.ILog;

public class ThingIPCCoreBuilder {
    private IThingIPCStatEvent statEvent;
    private ILog log;

    public ThingIPCCoreBuilder setStatEvent(IThingIPCStatEvent statEvent) {
        this.statEvent = statEvent;
        return this;
    }

    public IThingIPCStatEvent getStatEvent() {
        return statEvent;
    }

    public ThingIPCCoreBuilder setLog(ILog log) {
        this.log = log;
        return this;
    }
}
