// Stand-in for the IoT platform SDK's device sharing manager: the calls on devices shared with the
// logged-in user, answered by the stand-in cloud (StandInCloud's received shares).
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingHomeDeviceShare {
    /** Gives back a device that another account shared with the logged-in user. */
    void removeReceivedDevShare(String devId, IResultCallback callback);
}
