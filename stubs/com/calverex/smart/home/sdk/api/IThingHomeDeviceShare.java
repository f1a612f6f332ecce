// Stand-in for the IoT platform SDK's device sharing manager: the calls on devices shared with the
// logged-in user, answered by the stand-in cloud (StandInCloud's received shares).
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

public interface IThingHomeDeviceShare {
    /** Gives back a device that another account shared with the logged-in user. */
    void removeReceivedDevShare(String devId, IResultCallback callback);

    /** The accounts one of the user's devices is shared with. */
    void queryDevShareUserList(String devId, IThingResultCallback<List<SharedUserInfoBean>> callback);

    /** Takes a device back from the account of this uid. */
    void removeDevShare(String devId, String uid, IResultCallback callback);

    /** Makes a share permanent (shareMode 0) or end at endTime (ms, shareMode 1). */
    void modifyDevShareValidity(String devId, String uid, int shareMode, long endTime, IResultCallback callback);
}
