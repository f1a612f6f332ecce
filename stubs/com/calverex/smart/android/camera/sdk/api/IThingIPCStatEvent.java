// Stand-in for the camera SDK's statistics event sink: the SDK's events (an IStatEvent), reported while enabled.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.avlogger.toolkit.api.IStatEvent;

public interface IThingIPCStatEvent extends IStatEvent {
    void setEnabled(boolean enabled);
}
