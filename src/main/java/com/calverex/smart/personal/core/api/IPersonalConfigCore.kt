/*
 * Declares the centre's configuration as synchronous getters for switches, bind states and
 * strings, plus one check that answers later through a callback.
 */
package com.calverex.smart.personal.core.api

import com.calverex.smart.scene.api.IResultCallback
import unnamed.BindState
import unnamed.PortraitEditMode

/** The personal centre's configuration: the app's switches (with their resource defaults) and the account's states they depend on. */
interface IPersonalConfigCore {
    fun isThirdSdkEnabled(): Boolean
    fun isChangeBindSwitchEnabled(): Boolean
    fun isChildPrivacyEnabled(): Boolean
    fun isGestureSupported(): Boolean
    fun isScanSupported(): Boolean
    fun isPersonInfoExportShown(): Boolean
    fun isAboutUsShown(): Boolean
    fun isDeviceListShownInUserCenter(): Boolean
    fun isOpenSourceNeeded(): Boolean
    fun isAboutMenuFaqNeeded(): Boolean
    fun isPrivacyWithdrawEnabled(): Boolean
    fun isHomeManagerSupported(): Boolean
    fun isDataAnalysisChecked(): Boolean
    fun isPersonalizedPushChecked(): Boolean
    fun isLineNotifySupported(): Boolean
    fun isPersonMfaEnabled(): Boolean
    fun isAppMfaEnabled(): Boolean
    fun getLineBindState(): BindState
    /**
     * Returns a non-null String, as getLineNotifyCallbackUrl does, so callers need no null check
     * on either.
     */
    fun getLineNotifyClientId(): String
    fun getLineNotifyCallbackUrl(): String
    fun getWechatBindState(): BindState
    fun isOnlineCustomerServiceSupported(): Boolean
    fun getPortraitEditMode(): PortraitEditMode
    /**
     * Nullable, unlike the Line notify strings, so callers must handle a missing intro address.
     */
    fun getCustomManufactoryIntroUrl(): String?
    fun isHomeDeviceDiscoverOpen(): Boolean
    fun isOutdoorOfflineStoreSupported(): Boolean
    /**
     * The only member that answers through IResultCallback rather than a return value, so its
     * Boolean arrives after the call returns.
     */
    fun checkParentAuthorization(callback: IResultCallback<Boolean>)
    /**
     * Nullable like getCustomManufactoryIntroUrl, so callers must handle a missing hotline.
     */
    fun getCustomerServiceHotline(): String?
}
