// Stand-in for the IoT platform SDK's IThingUser: account and session calls of the logged-in user
// (register, log in with account and password, log out, profile), answered by the stand-in cloud.
package com.calverex.smart.sdk.api;

import com.calverex.sdk.user.model.IUser;
import com.calverex.smart.android.user.api.IBaseUser;
import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IQurryDomainCallback;
import com.calverex.smart.android.user.api.IReNickNameCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.enums.TempUnitEnum;

public interface IThingUser extends IUser, IBaseUser {

    /** Creates an account (e-mail or phone number) with a password; "IS_EXISTS" when it is taken. */
    void registerAccountWithPassword(String countryCode, String account, String password, IThingResultCallback<User> callback);

    /** Logs in; "USER_PASSWD_WRONG" for a wrong password, "USER_NOT_EXISTS" for an unknown account. */
    void loginWithPassword(String countryCode, String account, String password, IThingResultCallback<User> callback);

    void resetPassword(String countryCode, String account, String newPassword, IResultCallback callback);

    void logout(ILogoutCallback callback);

    void cancelAccount(IResultCallback callback);

    void updateUserInfo(IResultCallback callback);

    void reRickName(String nickName, IReNickNameCallback callback);

    /** Uploads the image file as the user's avatar; the user's headPic then names the cloud's copy. */
    void uploadUserAvatar(java.io.File file, IBooleanCallback callback);

    /** Makes the image at the address the user's avatar. */
    void updateAvatarWithImageUrl(String url, IBooleanCallback callback);

    void updateTimeZone(String timezoneId, IResultCallback callback);

    void setTempUnit(TempUnitEnum unit, IResultCallback callback);

    void upgradeAlreadyOnlineUser(String countryCode, String username, String sid, String regionCode, IResultCallback callback);

    void queryAllBizDomains(IQurryDomainCallback callback);

    void logoutMultiTerminal(String terminalId, String userId, IBooleanCallback callback);

    /** Whether the account may be logged in on several terminals, with the code to log the others out. */
    void getMultiTerminalInfo(IThingResultCallback<com.calverex.smart.android.user.bean.MultiTerminalBean> callback);

    /** The terminals the account is logged in on. */
    void getLoginMultiterminal(IThingResultCallback<com.calverex.smart.android.user.bean.UserLoginMultiterminalVO> callback);
}
