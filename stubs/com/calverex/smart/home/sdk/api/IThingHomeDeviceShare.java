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

    /** Shares one of the user's devices with the account (in the user's country). */
    void addDevShare(String devId, String countryCode, String account, IResultCallback callback);

    /** The accounts the user shared devices with before (uid, account, name, head picture). */
    void queryShareContacts(IThingResultCallback<List<SharedUserInfoBean>> callback);

    /** Drops an account from the user's share contacts; its shares stay. */
    void removeShareContact(String uid, IResultCallback callback);

    /** The accounts that shared devices with the user. */
    void queryShareReceivedUserList(IThingResultCallback<List<SharedUserInfoBean>> callback);

    /** The devices the account of this uid shared with the user. */
    void queryReceivedShareDevices(String uid, IThingResultCallback<List<com.calverex.smart.sdk.bean.DeviceBean>> callback);

    /** Gives back every device the account of this uid shared with the user. */
    void removeReceivedUserShare(String uid, IResultCallback callback);
}
