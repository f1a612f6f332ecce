// Stand-in for the IoT platform SDK's user manager (behind IThingUser, IUser and IBaseUser): keeps
// the session of the logged-in user and forwards account calls to the stand-in cloud.
package com.calverex.smart.standin;

import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IQurryDomainCallback;
import com.calverex.smart.android.user.api.IReNickNameCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingUser;
import com.calverex.smart.sdk.enums.TempUnitEnum;

public final class StandInUser implements IThingUser {

    private static final StandInUser INSTANCE = new StandInUser();

    public static StandInUser get() {
        return INSTANCE;
    }

    private StandInUser() {
    }

    private static StandInCloud cloud() {
        return StandInCloud.get();
    }

    @Override
    public User getUser() {
        return cloud().currentUser();
    }

    @Override
    public String getUid() {
        User u = getUser();
        return u == null ? null : u.uid;
    }

    @Override
    public String phoneCode() {
        User u = getUser();
        return u == null ? null : u.phoneCode;
    }

    @Override
    public boolean isLogin() {
        return cloud().isLogin();
    }

    @Override
    public void saveUser(User user) {
        cloud().setSession(user);
    }

    @Override
    public void loginSuccess(User user) {
        cloud().setSession(user);
    }

    @Override
    public void removeUser() {
        cloud().logout();
    }

    @Override
    public void registerAccountWithPassword(String countryCode, String account, String password, IThingResultCallback<User> callback) {
        Calls.data(callback, () -> cloud().register(countryCode, account, password, null));
    }

    @Override
    public void loginWithPassword(String countryCode, String account, String password, IThingResultCallback<User> callback) {
        Calls.data(callback, () -> cloud().login(countryCode, account, password));
    }

    @Override
    public void resetPassword(String countryCode, String account, String newPassword, IResultCallback callback) {
        Calls.run(callback, () -> cloud().changePassword(countryCode, account, newPassword));
    }

    @Override
    public void logout(ILogoutCallback callback) {
        boolean was = cloud().isLogin();
        cloud().logout();
        if (was) {
            for (com.calverex.smart.interior.callback.ILogoutSuccessListener l : StandInPlugins.LOGOUT_LISTENERS) {
                cloud().post(l::logoutSuccess);
            }
        }
        if (callback != null) cloud().post(() -> {
            if (was) callback.onSuccess(); else callback.onError(StandInCloud.USER_SESSION_INVALID, "not logged in");
        });
    }

    @Override
    public void cancelAccount(IResultCallback callback) {
        Calls.run(callback, () -> cloud().cancelAccount());
    }

    @Override
    public void updateUserInfo(IResultCallback callback) {
        Calls.run(callback, () -> cloud().requireUser());
    }

    @Override
    public void reRickName(String nickName, IReNickNameCallback callback) {
        try {
            cloud().requireUser().nickName = nickName;
            if (callback != null) cloud().post(callback::onSuccess);
        } catch (CloudException e) {
            if (callback != null) cloud().post(() -> callback.onError(e.code, e.getMessage()));
        }
    }

    @Override
    public void uploadUserAvatar(java.io.File file, IBooleanCallback callback) {
        try {
            User user = cloud().requireUser();
            user.headPic = storeAvatar(user, file);
            if (callback != null) cloud().post(callback::onSuccess);
        } catch (CloudException e) {
            if (callback != null) cloud().post(() -> callback.onError(e.code, e.getMessage()));
        }
    }

    /** The cloud's copy of an uploaded avatar (in the app's files, folder standin_avatars): its file address. */
    private static String storeAvatar(User user, java.io.File file) {
        java.io.File dir = new java.io.File(StandInCloud.currentApplication().getFilesDir(), "standin_avatars");
        java.io.File copy = new java.io.File(dir, user.uid + "_" + System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            java.nio.file.Files.copy(file.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            throw new CloudException("UPLOAD_FAILED", String.valueOf(e.getMessage()));
        }
        return android.net.Uri.fromFile(copy).toString();
    }

    @Override
    public void updateAvatarWithImageUrl(String url, IBooleanCallback callback) {
        try {
            cloud().requireUser().headPic = url;
            if (callback != null) cloud().post(callback::onSuccess);
        } catch (CloudException e) {
            if (callback != null) cloud().post(() -> callback.onError(e.code, e.getMessage()));
        }
    }

    @Override
    public void updateTimeZone(String timezoneId, IResultCallback callback) {
        Calls.run(callback, () -> cloud().requireUser().timezoneId = timezoneId);
    }

    @Override
    public void setTempUnit(TempUnitEnum unit, IResultCallback callback) {
        Calls.run(callback, () -> cloud().requireUser().tempUnit = unit.getType());
    }

    @Override
    public void upgradeAlreadyOnlineUser(String countryCode, String username, String sid, String regionCode, IResultCallback callback) {
        Calls.run(callback, () -> {
            User u = cloud().requireUser();
            if (sid == null || !sid.equals(u.sid)) throw new CloudException(StandInCloud.USER_SESSION_INVALID, "session expired");
        });
    }

    @Override
    public void queryAllBizDomains(IQurryDomainCallback callback) {
        User u = getUser();
        if (callback == null) return;
        cloud().post(() -> {
            if (u == null) callback.onError(StandInCloud.USER_SESSION_INVALID, "not logged in");
            else callback.onSuccess(u.domain == null ? null : u.domain.mobileApiUrl);
        });
    }

    @Override
    public void logoutMultiTerminal(String terminalId, String userId, IBooleanCallback callback) {
        // One phone holds the only session in this stand-in: no other terminal is logged in.
        if (callback != null) cloud().post(() -> callback.onError(StandInCloud.NOT_FOUND, "no terminal " + terminalId));
    }

    @Override
    public void getMultiTerminalInfo(IThingResultCallback<com.calverex.smart.android.user.bean.MultiTerminalBean> callback) {
        Calls.data(callback, () -> {
            cloud().requireUser();
            com.calverex.smart.android.user.bean.MultiTerminalBean b = new com.calverex.smart.android.user.bean.MultiTerminalBean();
            b.multiTerminal = true;
            b.maxCount = 1;
            // a code to log the other terminals out, valid for ten minutes
            b.loginOutCode = java.util.UUID.randomUUID().toString();
            b.expireTime = System.currentTimeMillis() + 10 * 60 * 1000L;
            return b;
        });
    }

    @Override
    public void getLoginMultiterminal(IThingResultCallback<com.calverex.smart.android.user.bean.UserLoginMultiterminalVO> callback) {
        // The session is this phone's: the account's only terminal here.
        Calls.data(callback, () -> {
            long since = cloud().sessionSince();
            com.calverex.smart.android.user.bean.UserLoginMultiterminalBean t = new com.calverex.smart.android.user.bean.UserLoginMultiterminalBean();
            t.terminalId = com.calverex.smart.android.common.utils.PhoneUtil.getDeviceID(com.calverex.smart.sdk.ThingSdk.getApplication());
            t.platform = "Android";
            t.os = "Android " + android.os.Build.VERSION.RELEASE;
            t.loginTime = since;
            com.calverex.smart.android.user.bean.UserLoginMultiterminalVO vo = new com.calverex.smart.android.user.bean.UserLoginMultiterminalVO();
            vo.terminalLoginList.add(t);
            return vo;
        });
    }
}
