/*
 * Answers feature and configuration questions for the personal and user-center screens. Most
 * switches read a FeatureSwitch key and pass either a bundled boolean resource or false as the
 * default. Bind states and portrait edit mode map string codes to enum values. The MFA checks
 * parse the current user's extras. Parental authorization is fetched asynchronously and reported
 * through the caller's callback. The only field is the lazily resolved application Resources,
 * which every resource-backed default reads through.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.api.IThingUserAggregationPlugin
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.android.user.api.IBaseUser
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.personal.core.R
import com.calverex.smart.personal.core.api.IPersonalConfigCore
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.thingtangramapi.TangramApiService

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.business.ParentAuthorizeInfo

import java.io.IOException

class PersonalConfigCoreImpl : IPersonalConfigCore {
    /**
     * The application's resources are resolved on first use rather than when the object is built;
     * `resources` below delegates to this lazy, so every later call reuses the same instance.
     */
    private val resourcesLazy = lazy { ServiceLocator.getApplication().resources }

    private val resources: Resources by resourcesLazy

    /**
     * 是否支持第三方SDK
     */
    override fun isThirdSdkEnabled(): Boolean = FeatureSwitch.getBoolean("is_third_sdk_enable",
        resources.getBoolean(R.bool.is_third_sdk_enable))

    /**
     * Each of these yields true when missing: the service, the path or the value.
     */
    override fun isChangeBindSwitchEnabled(): Boolean {
        // 从tangram服务读取更换绑定开关，取不到时默认开启
        return (ServiceLocator.findService(TangramApiService::class.java.name) as TangramApiService?)?.path(
            "LoginSDK:ChangeBindSwitch")?.valueBoolean("ChangeBindSwitch", true) ?: true
    }

    /**
     * 是否支持儿童隐私
     */
    override fun isChildPrivacyEnabled(): Boolean =
        FeatureSwitch.getBoolean("is_child_privacy_enable", resources.getBoolean(R.bool.is_child_privacy_enable))

    /**
     * 是否支持手势开关
     */
    override fun isGestureSupported(): Boolean =
        FeatureSwitch.getBoolean("is_gesture_support", resources.getBoolean(R.bool.is_gesture_support))

    /**
     * 是否支持扫描
     */
    override fun isScanSupported(): Boolean =
        FeatureSwitch.getBoolean("is_scan_support", resources.getBoolean(R.bool.is_scan_support))

    /**
     * 是否支持个人信息导出
     */
    override fun isPersonInfoExportShown(): Boolean =
        FeatureSwitch.isEnabled("is_show_person_info_export", false)

    /**
     * 是否支持关于我们
     */
    override fun isAboutUsShown(): Boolean = FeatureSwitch.isEnabled("is_show_about_us", false)

    /**
     * 是否支持用户中心展示设备入口
     */
    override fun isDeviceListShownInUserCenter(): Boolean =
        FeatureSwitch.isEnabled("is_usercenter_show_devicelist", false)

    /**
     * 是否需要展示开源声明
     */
    override fun isOpenSourceNeeded(): Boolean =
        FeatureSwitch.isEnabled("need_open_source", false)

    /**
     * 是否支持关于菜单FAQ
     */
    override fun isAboutMenuFaqNeeded(): Boolean =
        FeatureSwitch.getBoolean("is_about_menu_faq_need", resources.getBoolean(R.bool.is_about_menu_faq_need))

    /**
     * 是否支持隐私权限提交/撤回
     */
    override fun isPrivacyWithdrawEnabled(): Boolean =
        FeatureSwitch.getBoolean("is_privacy_withdraw_enable", resources.getBoolean(R.bool.is_privacy_withdraw_enable))

    /**
     * 是否支持家庭管理
     */
    override fun isHomeManagerSupported(): Boolean =
        FeatureSwitch.isEnabled("is_support_home_manager", false)

    // 首选项-是否勾选数据分析
    override fun isDataAnalysisChecked(): Boolean =
        FeatureSwitch.getBoolean(
            "privacy_settings_data_analysis_checked",
            resources.getBoolean(R.bool.privacy_settings_data_analysis_checked)
        )

    // 首选项-允许开发者向您发送个性化推送信息
    override fun isPersonalizedPushChecked(): Boolean =
        FeatureSwitch.getBoolean(
            "privacy_settings_personalized_push_checked",
            resources.getBoolean(R.bool.privacy_settings_personalized_push_checked)
        )

    // 是否支持line推送
    override fun isLineNotifySupported(): Boolean {
        // Even when the switch is on, users whose region code is "AY" get false.
        return FeatureSwitch.getBoolean("isSupportLineNotify",
            resources.getBoolean(R.bool.is_support_line_notify)) && !isAyRegionUser
    }

    /**
     * Returns true only along one path: extras contain passwordSet whose string form is "1", and
     * setting parses to JSON whose mfa object has personOpen equal to 1. For example,
     * passwordSet=1 with setting {"mfa":{"personOpen":1}} gives true. A missing user, key or
     * field, or personOpen 0, gives false.
     */
    override fun isPersonMfaEnabled(): Boolean {
        val userCoreManager = PluginManager.service<IThingUserAggregationPlugin>(
            IThingUserAggregationPlugin::class.java)?.userCoreManager
        val user = userCoreManager?.user
        var f = false
        if (user != null) {
            val map = user.extras
            if (map != null && map.containsKey("passwordSet")) {
                val value = map["passwordSet"].toString()
                if (value == "1") {
                    if (map.containsKey("setting")) {
                        map["setting"].toString().let {
                            try {
                                val jSONObject = JSON.parseObject(it)
                                if (jSONObject.getJSONObject("mfa") != null) {
                                    val jSONObject2 = jSONObject.getJSONObject("mfa")
                                    var personOpen: Int
                                    if (jSONObject2.getInteger("personOpen") != null) {
                                        personOpen = jSONObject2.getInteger("personOpen")
                                        if (personOpen == 1) {
                                            f = true
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // If setting cannot be parsed, the error is logged and the result
                                // stays false.
                                L.e("PersonalAccountCoreImpl", e.message)
                            }
                        }
                    }
                }
            }
        }
        return f
    }

    /**
     * Follows the same checks as isPersonMfaEnabled, except that it reads mfa.appOpen. So
     * {"mfa":{"personOpen":1,"appOpen":0}} gives false here but true there.
     */
    override fun isAppMfaEnabled(): Boolean {
        val userCoreManager = PluginManager.service<IThingUserAggregationPlugin>(
            IThingUserAggregationPlugin::class.java)?.userCoreManager
        val user = userCoreManager?.user
        var f = false
        if (user != null) {
            val map = user.extras
            if (map != null && map.containsKey("passwordSet")) {
                val value = map["passwordSet"].toString()
                if (value == "1") {
                    if (map.containsKey("setting")) {
                        map["setting"].toString().let {
                            try {
                                val jSONObject = JSON.parseObject(it)
                                if (jSONObject.getJSONObject("mfa") != null) {
                                    val jSONObject2 = jSONObject.getJSONObject("mfa")
                                    var personOpen: Int
                                    if (jSONObject2.getInteger("appOpen") != null) {
                                        personOpen = jSONObject2.getInteger("appOpen")
                                        if (personOpen == 1) {
                                            f = true
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                L.e("PersonalAccountCoreImpl", e.message)
                            }
                        }
                    }
                }
            }
        }
        return f
    }

    /**
     * Maps the string code to a state: "2" gives OPEN and "3" gives CLOSE_AGAIN. Any other value,
     * including an unrecognised resource default, falls to CLOSE.
     */
    override fun getLineBindState(): BindState {
        val isBindedLine = FeatureSwitch.getString("isBindedLine",
            ServiceLocator.getApplication().getString(R.string.default_bind_state))
        return when (isBindedLine) {
            "2" -> BindState.OPEN
            "3" -> BindState.CLOSE_AGAIN
            else -> BindState.CLOSE
        }
    }

    /**
     * Returns an empty string when no value is configured; callers must treat empty as unset.
     */
    override fun getLineNotifyClientId(): String {
        return FeatureSwitch.getString("lineNotifyClientID", "")
    }

    /**
     * Returns an empty string when no value is configured, the same way as the client id.
     */
    override fun getLineNotifyCallbackUrl(): String {
        return FeatureSwitch.getString("lineNotifyCallbackURL", "")
    }

    /**
     * Uses the same code mapping as getLineBindState, with its own switch key and the same
     * resource default.
     */
    override fun getWechatBindState(): BindState {
        val bindedWechat = FeatureSwitch.getString("isBindedWechat",
            ServiceLocator.getApplication().getString(R.string.default_bind_state))
        return when (bindedWechat) {
            "2" -> BindState.OPEN
            "3" -> BindState.CLOSE_AGAIN
            else -> BindState.CLOSE
        }
    }

    /**
     * 是否开启在线咨询
     */
    override fun isOnlineCustomerServiceSupported(): Boolean = FeatureSwitch.getBoolean(
        "is_online_customer_service_support",
        resources.getBoolean(R.bool.is_online_customer_service_support)
    )

    /**
     * Maps "0" to TAKE_PHOTO and "1" to DEFAULT_ICON. Any other string, including an empty one,
     * disables portrait editing.
     */
    override fun getPortraitEditMode(): PortraitEditMode {
        val portraitEditMode = FeatureSwitch.getString(
            "portrait_edit_mode",
            ServiceLocator.getApplication().resources.getString(R.string.portrait_edit_mode)
        )

        val portraitEditModeEnum = when (portraitEditMode) {
            "0" -> PortraitEditMode.TAKE_PHOTO
            "1" -> PortraitEditMode.DEFAULT_ICON
            else -> PortraitEditMode.DISABLE
        }
        return portraitEditModeEnum
    }

    // 自定义获取厂商介绍的入口
    override fun getCustomManufactoryIntroUrl(): String? {
        val application = ServiceLocator.getApplication()
        val defaultUrl: String
        val customUrl: String

        // Language decides both the bundled asset and the switch key. Both branches pass the same
        // string resource as the default.
        if (ThingUtil.isZh(application)) {
            defaultUrl = "file:///android_asset/custom_manufactory_intro.html"
            customUrl = FeatureSwitch.getString("custom_manufactory_intro_link",
                resources.getString(R.string.custom_manufactory_intro_link))
        } else {
            defaultUrl = "file:///android_asset/custom_manufactory_intro_en.html"
            customUrl = FeatureSwitch.getString("custom_manufactory_intro_link_en",
                resources.getString(R.string.custom_manufactory_intro_link))
        }

        // Returns null only when neither source is available, meaning the bundled asset cannot be
        // opened and the custom link is empty.
        if (!isAssetExists(application, defaultUrl) && TextUtils.isEmpty(customUrl)) {
            return null
        }

        return if (TextUtils.isEmpty(customUrl)) {
            defaultUrl
        } else {
            customUrl
        }
    }

    override fun isHomeDeviceDiscoverOpen(): Boolean =
        FeatureSwitch.getBoolean("is_open_home_device_discover",
            resources.getBoolean(R.bool.is_open_home_device_discover))

    /**
     * All three switches must be on. The outdoor switch defaults to false, so an unset key turns
     * the feature off regardless of the other two.
     */
    override fun isOutdoorOfflineStoreSupported(): Boolean {
        val offlineStoreSupported = FeatureSwitch.getBoolean(
            "is_support_outdoor_offline_store",
            resources.getBoolean(R.bool.is_support_outdoor_offline_store)
        )
        val builtinMapSupported = FeatureSwitch.getBoolean(
            "is_support_builtin_map",
            resources.getBoolean(R.bool.is_support_builtin_map)
        )
        val outdoorSupported = FeatureSwitch.isEnabled("is_outdoor_support", false)
        return offlineStoreSupported && builtinMapSupported && outdoorSupported
    }

    /**
     * Reports its result only through the callback, after the request completes.
     */
    override fun checkParentAuthorization(callback: IResultCallback<Boolean>) {
        val request = ParentAuthorizeRequest()
        request.queryParentAuthorizeInfo(object :
                Business.ResultListener<ParentAuthorizeInfo> {
                override fun onFailure(bizResponse: BusinessResponse?,
                    bizResult: ParentAuthorizeInfo?, apiName: String?) {
                    // Request failures forward the response's error code and message, and either
                    // may be null.
                    callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(bizResponse: BusinessResponse?,
                    bizResult: ParentAuthorizeInfo?, apiName: String?) {
                    // A null result or any authorizeResult other than 1 reports false; inside this
                    // branch the result is known to be non-null.
                    if (bizResult?.authorizeResult == 1) {
                        when {
                            // 有时效，并且大于当前时间
                            bizResult.expireTime > System.currentTimeMillis() && bizResult.verifyType == 2 -> callback.onSuccess(
                                true)
                            // verifyType 1 is accepted without any expiry check. Other types
                            // report false.
                            bizResult.verifyType == 1 -> callback.onSuccess(true)
                            else -> callback.onSuccess(false)
                        }
                    } else {
                        callback.onSuccess(false)
                    }
                }
            })
    }

    /**################################方法实现##################################*/
    override fun getCustomerServiceHotline(): String? {
        val app = ServiceLocator.getApplication()
        // When NetworkStatusChecker.check passes, the hotline is shown only to users whose phone
        // code is "86".
        return if (NetworkStatusChecker.check(app)) {
            val userService = PluginManager.service<IBaseUser>(IBaseUser::class.java)
            if ("86" == userService?.phoneCode()) {
                FeatureSwitch.getString("customer_service_hotline",
                    resources.getString(R.string.customer_service_hotline))
            } else {
                null
            }
        } else if (ThingBaseSdk.isForeignAccount()) {
            null
        } else {
            FeatureSwitch.getString("customer_service_hotline",
            resources.getString(R.string.customer_service_hotline))
        }
    }

    /**################################私有方法##################################*/
    private val isAyRegionUser: Boolean
        get() {
            // Returns false when there is no current user or the user has no domain, so the region
            // comparison below never dereferences null.
            val mUser = ThingHomeSdk.getUserInstance().user ?: return false
            if (mUser.domain == null) return false
            return ("AY" == mUser.domain.regionCode)
        }

    private fun isAssetExists(context: Context, path: String): Boolean {
        val assets = context.assets
        return try {
            assets.open(path.replace("file:///android_asset/", "")).close()
            true
        } catch (e: IOException) {
            false
        }
    }
}
