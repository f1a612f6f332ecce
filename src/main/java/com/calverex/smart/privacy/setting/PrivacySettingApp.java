/*
 * Opens privacy pages by route name and, when the user logs in, refreshes the stored privacy
 * document addresses. A static table maps route strings to activity classes; route looks the name
 * up and starts that activity, for a result when it has both a positive request code and an
 * Activity context. invokeEvent first hands every event to the base class; then, only for a global
 * user event whose bundle reports a login, it requests the privacy configuration and passes a
 * non-null result to saveUrlConfig, which stores each non-empty address.
 */
package com.calverex.smart.privacy.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.personal.core.bean.PrivacyBean;
import com.calverex.smart.privacy.setting.ui.InformationExportActivity;
import com.calverex.smart.privacy.setting.ui.InformationExportConfirmActivity;
import com.calverex.smart.privacy.setting.ui.InformationExportResultActivity;
import com.calverex.smart.privacy.setting.ui.ParentAuthorizeManageActivity;
import com.calverex.smart.privacy.setting.ui.PersonalPrivacySettingActivity;
import com.calverex.smart.privacy.setting.ui.PrivacyAdvanceAuthActivity;
import com.calverex.smart.privacy.setting.ui.PrivacyPolicySettingActivity;
import com.calverex.smart.privacy.setting.ui.WithdrawConsentActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.BusinessRequests;
import unnamed.UrlRouter;

@ThingRouter
public class PrivacySettingApp extends UrlRouter {
    /**
     * Filled once in the static block and only read afterwards; a route name that is not listed
     * yields null, and route then does nothing.
     */
    private static final Map<String, Class> routes = new HashMap<>();

    static {
        routes.put("pre_authorization", PrivacyAdvanceAuthActivity.class);

        routes.put("privacy_setting", PersonalPrivacySettingActivity.class);
        routes.put("privacy_policy_setting", PrivacyPolicySettingActivity.class);
        routes.put("withdraw_consent", WithdrawConsentActivity.class);
        routes.put("information_export", InformationExportActivity.class);
        routes.put("informationPage", InformationExportConfirmActivity.class);
        routes.put("information_export_result", InformationExportResultActivity.class);
        routes.put("parent_authorize", ParentAuthorizeManageActivity.class);
    }

    @Override
    public void invokeEvent(String eventName, Bundle data) {
        super.invokeEvent(eventName, data);
        if (TextUtils.equals("global_user_event", eventName)) {
            // The bundle must be non-null for this event; a missing login key counts as false, and
            // no request is made.
            boolean boolLogin = data.getBoolean("login", false);
            if (boolLogin) {
                //获取云端隐私设置地址
                BusinessRequests.getInstance().requestPrivacyConfig(new Business.ResultListener<PrivacyBean>() {

                    @Override
                    public void onFailure(BusinessResponse bizResponse, PrivacyBean response, String errorMessage) {

                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, PrivacyBean response, String errorMessage) {
                        if (response != null) {
                            //存储隐私设置相关的地址
                            saveUrlConfig(response);
                        }
                    }
                });

            }
        }
    }

    /**
     * An address is written only when it is non-empty, so a response that lacks one keeps the last
     * stored value instead of erasing it. The privacy and service agreement addresses go to both
     * PreferencesUtil and ThingSecurityPreferenceGlobalUtil under the same key, while the
     * third-party SDK and children's privacy addresses go only to
     * ThingSecurityPreferenceGlobalUtil.
     */
    private void saveUrlConfig(PrivacyBean response) {
        String privacyUrl = response.getPrivacyUrl();
        String serviceUrl = response.getServiceUrl();
        String thirdSdkUrl = response.getThirdSdkUrl();
        String childPrivacyUrl = response.getChildPrivacyUrl();
        if (!TextUtils.isEmpty(privacyUrl)) {
            PreferencesUtil.set("common_config_privacy", privacyUrl);
            ThingSecurityPreferenceGlobalUtil.set("common_config_privacy", privacyUrl);
        }
        if (!TextUtils.isEmpty(serviceUrl)) {
            PreferencesUtil.set("common_config_serviceagreement", serviceUrl);
            ThingSecurityPreferenceGlobalUtil.set("common_config_serviceagreement", serviceUrl);
        }
        if (!TextUtils.isEmpty(thirdSdkUrl)) {
            ThingSecurityPreferenceGlobalUtil.set("common_config_third_sdk", thirdSdkUrl);
        }

        if (!TextUtils.isEmpty(childPrivacyUrl)) {
            ThingSecurityPreferenceGlobalUtil.set("common_config_children_privacy", childPrivacyUrl);
        }
    }

    @Override
    public void route(Context context, String route, Bundle bundle, int reqCode) {
        Class ctrzClass = routes.get(route);
        if (null != ctrzClass) {
            Intent intent = new Intent(context, ctrzClass);
            // All of the caller's extras are copied into the intent, so the target activity
            // receives them unchanged.
            intent.putExtras(bundle);
            // A result can only be delivered to an Activity, so both conditions must hold. For
            // example, an Activity with code 5 starts for result, an Activity with code 0 starts
            // normally, and a non-Activity context with code 5 starts normally with NEW_TASK and
            // the code is dropped.
            if (reqCode > 0 && context instanceof Activity) {
                Activity act = (Activity) context;
                act.startActivityForResult(intent, reqCode);
            } else {
                if (!(context instanceof Activity)) {
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }
}
