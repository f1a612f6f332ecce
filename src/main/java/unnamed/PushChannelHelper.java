/*
 * Chooses and registers a push channel when init is called, along one of three routes: a Huawei
 * package flag registers "hw"; a push_factory value of "typush" resolves a channel name from the
 * account region; otherwise choosePushChannel picks among FCM, vivo, oppo, umeng and xg from their
 * presence, disabled flags and service availability. That choice stores under "push_chanel_select"
 * whether FCM was used, and release reads and removes that key, unregisters every channel and
 * clears the singleton.
 */
package unnamed;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.push.api.OppoService;
import com.calverex.smart.push.api.VivoService;
import com.calverex.smart.sdk.ThingBaseSdk;

/**
 * Push 注册
 */

public class PushChannelHelper {

    /**
     * Reset to null by release so the next getInstance builds a fresh helper.
     */
    private static PushChannelHelper instance;

    private PushChannelHelper() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized PushChannelHelper getInstance() {
        if (instance == null) {
            instance = new PushChannelHelper();
        }
        return instance;
    }

    private boolean isForeignAccount() {
        return ThingBaseSdk.isForeignAccount();
    }

    public void init() {
        selectPushChannel();
    }

    /**
     * 选择推送通道
     */
    private void choosePushChannel() {
        // The m flags record which channel libraries are present; separate isXDisabled checks
        // decide whether a present one may be used.
        boolean m1 = isForeignAccount();
        L.i("Push-PushHelper", "choosePushChannel isForeign: " + m1);
        boolean m2 = PushConfig.hasUmeng();
        boolean m3 = PushConfig.hasFcm();
        boolean m4 = PushConfig.hasXg();
        boolean m5 = PushConfig.hasVivo();
        boolean m6 = PushConfig.hasOppo();

        // vivo and oppo are chosen only when their service resolves and reports push as available,
        // not just when the library is present.
        VivoService vivoService = (VivoService) ServiceLocator.getInstance().getService(VivoService.class.getName());
        OppoService oppoService = (OppoService) ServiceLocator.getInstance().getService(OppoService.class.getName());

        // 记录是否选择了 FCM
        boolean flag = true;
        // The flag starts true and stays true only on paths that call useFcm; every other path
        // sets it false before storing it.
        if (m1) {
            // Foreign accounts try FCM first, then vivo, then oppo, and only after those fall back
            // to umeng and xg, which may both be enabled together.
            if (!PushConfig.isFcmDisabled() && m3) {
                L.i("Push-PushHelper", "------------ select FCM ---------");
                PushChannels.useFcm();
            } else if (!PushConfig.isVivoDisabled() && m5 && vivoService != null && vivoService.isPushAvailable()) {
                L.i("Push-PushHelper", "------------ select vivo ---------");
                flag = false;
                PushChannels.useVivo();
            } else if (!PushConfig.isOppoDisabled() && m6 && oppoService != null && oppoService.isPushAvailable()) {
                L.i("Push-PushHelper", "------------ select oppo ---------");
                flag = false;
                PushChannels.useOppo();
            } else {
                flag = false;
                if (!PushConfig.isUmengDisabled() && m2) {
                    L.i("Push-PushHelper", "------------ select umeng ---------");
                    PushChannels.useUmeng();
                    PushChannels.initUmeng();
                }
                if (!PushConfig.isXgDisabled() && m4) {
                    L.i("Push-PushHelper", "------------ select xg ---------");
                    PushChannels.useXg();
                }
            }
        } else {
            // Domestic accounts take FCM outright only when umeng, vivo and xg are absent; oppo
            // presence and the FCM disabled flag are not checked here. For example, FCM and oppo
            // present with nothing disabled selects FCM.
            if (m3 && !m2 && !m5 && !m4) {
                L.i("Push-PushHelper", "------------ select FCM ---------");
                PushChannels.useFcm();
            } else {
                // When all four domestic channels are disabled, FCM is used if present and
                // enabled, otherwise no channel is chosen and the flag becomes false.
                if (PushConfig.isUmengDisabled()
                        && PushConfig.isXgDisabled() && PushConfig.isVivoDisabled() && PushConfig.isOppoDisabled()) {
                    if (!PushConfig.isFcmDisabled() && m3) {
                        L.i("Push-PushHelper", "------------ select FCM ---------");
                        PushChannels.useFcm();
                    } else {
                        flag = false;
                    }
                } else {
                    // Otherwise the domestic order is vivo, then oppo, then umeng and xg together.
                    if (!PushConfig.isVivoDisabled() && m5 && vivoService != null && vivoService.isPushAvailable()) {
                        L.i("Push-PushHelper", "------------ select vivo ---------");
                        flag = false;
                        PushChannels.useVivo();
                    } else if (!PushConfig.isOppoDisabled() && m6 && oppoService != null && oppoService.isPushAvailable()) {
                        L.i("Push-PushHelper", "------------ select oppo ---------");
                        flag = false;
                        PushChannels.useOppo();
                    } else {
                        flag = false;
                        if (!PushConfig.isUmengDisabled() && m2) {
                            L.i("Push-PushHelper", "------------ select umeng ---------");
                            PushChannels.useUmeng();
                            PushChannels.initUmeng();
                        }

                        if (!PushConfig.isXgDisabled() && m4) {
                            L.i("Push-PushHelper", "------------ select xg ---------");
                            PushChannels.useXg();
                        }
                    }
                }
            }
        }
        // Stored in secure global preferences so release can later read the choice.
        ThingSecurityPreferenceGlobalUtil.set("push_chanel_select", flag);
    }

    /**
     * Foreign accounts prefer "fcm" over "ThingPushAggregation" and domestic ones the reverse;
     * neither present yields "NONE". For example, domestic with both present returns
     * "ThingPushAggregation".
     */
    private String resolveChannelName(boolean isForeign, boolean thingPushExist, boolean fcmExist) {
        L.i("Push-PushHelper", "isForeign: " + isForeign + " thingPushExist: " + thingPushExist + " fcmExist: " + fcmExist);
        if (isForeign) {
            if (fcmExist) {
                return "fcm";
            }
            if (thingPushExist) {
                return "ThingPushAggregation";
            }
        } else {
            if (thingPushExist) {
                return "ThingPushAggregation";
            }
            if (fcmExist) {
                return "fcm";
            }
        }
        return "NONE";
    }

    private void selectPushChannel() {
        // The Huawei package flag wins over every other setting and skips channel selection
        // entirely.
        boolean b = FeatureSwitch.getBoolean("is_huawei_pkg", false);
        L.i("Push-PushHelper", "choose push channel is hwPkg: " + b);
        if (b) {
            PushRegistrar.register("hw");
            return;
        }

        // An absent push_factory defaults to an empty string, which leads to choosePushChannel.
        if ("typush".equals(FeatureSwitch.getString("push_factory", ""))) {
            L.i("Push-PushHelper", "choose typush");
            boolean isForeign = isForeignAccount();
            boolean fcmExist = PushConfig.hasFcm();
            String channelName = resolveChannelName(isForeign, PushConfig.hasThingPush(), fcmExist);
            PushRegistrar.register(channelName);
            return;
        }

        choosePushChannel();
    }

    public void release() {
        // The stored choice is only logged; every channel is unregistered regardless of which was
        // selected.
        boolean isFcm = ThingSecurityPreferenceGlobalUtil.getBoolean("push_chanel_select");
        L.i("Push-PushHelper", "isFcm----" + isFcm);
        // An exception from any step skips the steps after it and is only logged, so later tokens
        // may remain.
        try {
            PushChannels.unregisterFcm();
            PushChannels.unregisterVivo();
            PushChannels.unregisterOppo();
            PushChannels.unregisterUmeng();
            PushChannels.unregisterXg();
            PushChannels.clearFcmToken();
            ThingSecurityPreferenceGlobalUtil.remove("push_chanel_select");
            PushChannels.clearVivoToken();
            PushChannels.clearOppoToken();
            PushChannels.clearXgToken();
        } catch (Exception e) {
            L.e("Push-PushHelper", e.getMessage());
        }
        // Runs even after an exception, so the helper is always discarded.
        instance = null;
    }
}
