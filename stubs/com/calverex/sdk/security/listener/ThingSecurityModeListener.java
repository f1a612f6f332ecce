// Stand-in for the IoT platform SDK's ThingSecurityModeListener: told when a home's security mode changes.
package com.calverex.sdk.security.listener;

import com.calverex.sdk.security.enums.ModeType;

public interface ThingSecurityModeListener {
    void onModeChanged(long homeId, ModeType modeType);
}
