/*
 * Lazily created singleton that, only when the cube HTTP bridge exists, checks whether the
 * logged-in user must be upgraded before the caller continues. The check calls the SDK's upgrade
 * request only for a logged-in user whose data exists, has no public user and has no cube uid,
 * showing a loading dialog meanwhile. UpgradeResultHandler then finishes, offers a retry dialog,
 * or logs out through LogoutFallback. Every other path ends in finishUpgrade, which refreshes
 * configuration, starts the hybrid plugin service and calls the caller's success callback.
 */
package com.calverex.smart.splash.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.calverex.sdk.api.IThingCubeHttpBridge;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.user.api.IBaseUser;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.sdk.api.IThingUser;
import com.calverex.smart.sociallogin_api.IThingFacebookLogin;
import com.calverex.smart.splash.R;
import com.calverex.smart.splash.custompipeline.CubeUserAgreeScenarioType;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.CoreSdk;
import unnamed.FacebookLoginConfig;
import unnamed.FacebookLoginProvider;
import unnamed.LoadingDialog;
import unnamed.UpgradeErrorListener;

public class CubeFusionFeatProxy {

    /**
     * 升级过程回调
     */
    public interface UserUpgradeCallback {
        void onUpgradeSuccess();
    }

    /**
     * 用户升级流程实现
     * */
    static class UpgradeFlow {
        /**
         * Set just before the upgrade request and dismissed by UpgradeResultHandler on either
         * outcome.
         */
        LoadingDialog loadingDialog;
        /**
         * Kept so that UpgradeResultHandler can log out through the same plugin after the last
         * failed attempt.
         */
        IThingUserPlugin userPlugin;

        /**
         * Incremented by UpgradeResultHandler on each failure and never reset here, so the attempt
         * limit covers the whole life of the singleton.
         */
        int retryCount = 0;

        /**
         * A retry repeats the whole check from the start. A user who meanwhile gained a public
         * user or logged out therefore finishes without another request.
         */
        private void retryUpgrade(Activity activity, UpgradeErrorListener listener, UserUpgradeCallback callback) {
            checkAndUpgradeUser(activity, listener, callback);
        }

        /**
         * 清理登陆态
         * */
        final void clearUserSession(){
            // Tears down the device SDK instance and removes the stored user. Each step is skipped
            // when its service is not registered.
            IThingDevicePlugin service = PluginManager.service(IThingDevicePlugin.class);
            if (service != null) {
                service.getThingSmartDeviceInstance().onDestroy();
            }
            IBaseUser user = PluginManager.service(IBaseUser.class);
            if (user != null) {
                user.removeUser();
            }
        }

        /**
         * 结束升级流程
         * */
        final void finishUpgrade(@NonNull UserUpgradeCallback callback) {
            // Configuration is refreshed first, then the hybrid plugin service starts, and only
            // after both is the caller told of success.
            initConfig();
            // 启动混合容器
            IThingCubeHttpBridge cubePlugin =
                    PluginManager.service(
                            IThingCubeHttpBridge.class);
            if(cubePlugin != null && cubePlugin.thingCubeHybridUtils() != null) {
                cubePlugin.thingCubeHybridUtils().startPluginService();
            }
            callback.onUpgradeSuccess();
        }

        final void showRetryDialog(Activity activity, UpgradeErrorListener listener, @NonNull UserUpgradeCallback callback) {
            // The lambda reruns the full check with the same listener and callback.
            FamilyDialogUtils.m(activity, "", activity.getResources().getString(R.string.h), () -> retryUpgrade(activity,listener, callback));
        }

        final void initConfig() {
            IThingCubeHttpBridge cubePlugin =
                    PluginManager.service(
                            IThingCubeHttpBridge.class);
            if (null != cubePlugin) {
                cubePlugin.getCubeHybridConfig().updateNewCloudRule();
            }
            initAgreement();
            IThingFacebookLogin thingfaceBookLoginService = FacebookLoginProvider.getFacebookLogin();
            if (thingfaceBookLoginService != null && !FacebookLoginConfig.isConfigured()) {
                thingfaceBookLoginService.configure(FacebookLoginConfig.getConfig());
            }
        }

        /**
         * Guards initAgreement so the agreement scenario starts at most once per UpgradeFlow,
         * whether it is reached through startUserAgreement or through finishUpgrade.
         */
        private boolean agreementShown;

        private void initAgreement() {
            if (agreementShown) {
                return;
            }
            CoreSdk.initialize();
            CubeUserAgreeScenarioType.startAgreementIfLoggedIn();
            // The flag is set only after both calls return, so if either throws, a later call
            // tries again.
            agreementShown =true;
        }

        private void checkAndUpgradeUser(Activity activity,
                                  UpgradeErrorListener listener,
                                  @NonNull UserUpgradeCallback callback) {
            IThingCubeHttpBridge cubePlugin =
                    PluginManager.service(
                            IThingCubeHttpBridge.class);
            IBaseUser user = PluginManager.service(IBaseUser.class);

            // Only a logged-in user can need an upgrade. Each branch that cannot go on (no user
            // plugin, no user data, a public user already set, no cube bridge, or a cube uid)
            // calls finishUpgrade instead.
            boolean isLoggedIn = user.isLogin();
            if (isLoggedIn) {
                userPlugin = PluginManager.service(IThingUserPlugin.class);
                if (userPlugin != null) {
                    IThingUser userInstance = userPlugin.getUserInstance();
                    User userdata = userInstance.getUser();
                    if (userdata != null) {
                        if (userdata.getPublicUser() != null) {
                            finishUpgrade(callback);
                        } else {
                            if (null != cubePlugin) {
                                // A uid that the hybrid utils recognise as a cube uid is treated
                                // as already upgraded. The return skips the dialog and the
                                // request.
                                if (cubePlugin.thingCubeHybridUtils() != null && cubePlugin.thingCubeHybridUtils().isCubeUid(userdata.getUid())) {
                                    finishUpgrade(callback);
                                    return;
                                }
                                loadingDialog = new LoadingDialog(activity);
                                loadingDialog.show();

                                // The outcome reaches UpgradeResultHandler, which dismisses this
                                // dialog and then finishes, offers a retry, or logs out.
                                userInstance.upgradeAlreadyOnlineUser(userdata.getPhoneCode(), userdata.getUsername(), userdata.getSid(), userdata.getDomain().getRegionCode(), new UpgradeResultHandler(this, activity, listener, callback));
                            } else {
                                finishUpgrade(callback);
                            }

                        }
                    } else {
                        finishUpgrade(callback);
                    }
                } else {
                    finishUpgrade(callback);
                }
            } else {
                finishUpgrade(callback);
            }

        }

        private UpgradeFlow() {
        }
    }

    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile CubeFusionFeatProxy instance;
    /**
     * Stays null when the cube bridge was absent at construction, and that null turns all three
     * public methods into no-ops or immediate success.
     */
    private CubeFusionFeatProxy.UpgradeFlow upgrader;

    public static CubeFusionFeatProxy getInstance() {
        if (instance == null) {
            synchronized (CubeFusionFeatProxy.class) {
                if (instance == null) {
                    instance = new CubeFusionFeatProxy();
                }
            }
        }
        return instance;
    }

    /**
     * The bridge is checked only once here, so a bridge registered after the first getInstance
     * call is never seen.
     */
    private CubeFusionFeatProxy() {
        /**
         * 初始化升级流程
         */
        IThingCubeHttpBridge cubePlugin =
                PluginManager.service(
                        IThingCubeHttpBridge.class);
        if (null != cubePlugin) {
            upgrader = new CubeFusionFeatProxy.UpgradeFlow();
        }
    }

    public boolean isAvailable() {
        return upgrader!=null;
    }

    public void startUserAgreement() {
        if (upgrader != null) {
            upgrader.initAgreement();
        }
    }

    /**
     * 检测已登录用户是否需要升级，需要时执行升级
     *
     * @param activity 激活的Activity
     * @param listener 升级用户 错误回调
     * @param callback 成功回调
     */
    public void upgradeUser(Activity activity,UpgradeErrorListener listener, @NonNull UserUpgradeCallback callback) {
        //集成cube才有这个逻辑
        if (upgrader != null) {
            upgrader.checkAndUpgradeUser(activity, listener, callback);
        }else{
            // Without the bridge, the caller proceeds at once as if the upgrade had succeeded.
            callback.onUpgradeSuccess();
        }
    }


}
