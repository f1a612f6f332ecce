/*
 * Backs the data source with services resolved once at construction and with the home SDK. The
 * home id comes from the family service, the user icon from the icon provider and panel opening
 * from the panel caller service. Logout goes through the SDK user instance while a loading dialog
 * is shown.
 */
package com.calverex.security.vas.datasource

import android.app.Activity
import android.content.Context
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ActivityStack
import unnamed.LoadingDialogHelper
import unnamed.ServiceLocator
import unnamed.ServiceManager
import unnamed.ToastUtil
import unnamed.UserIconProvider

@ThingService
class VasDataSourceServiceImpl : VasDataSourceService() {

    /**
     * The non-null cast means a failed lookup throws when this object is constructed; the other
     * two services are nullable and are checked only where they are used.
     */
    private val familyService: AbsFamilyService =
        ServiceManager.getInstance()
            .findService(AbsFamilyService::class.java.name) as AbsFamilyService

    private val loginEventService: AbsLoginEventService? =
        ServiceLocator.getService(AbsLoginEventService::class.java.name) as AbsLoginEventService?

    private val panelCallerService: AbsPanelCallerService? =
        ServiceLocator.getServiceManager()
            .findService(AbsPanelCallerService::class.java.name) as AbsPanelCallerService?

    override fun getUserIconRes(): Int {
        return UserIconProvider.iconRes()
    }

    override fun getHomeId(): Long {
        return familyService.currentHomeId
    }

    override fun openPanel(activity: Activity, device: DeviceBean) {
        // The !! throws if the panel caller service was not found; only the device id is passed
        // on.
        panelCallerService!!.goPanelWithCheckAndTip(activity, device.devId)
    }

    override fun logout(context: Context) {
        // The dialog is shown before the request and dismissed in both callbacks, so it never
        // stays open after a reply.
        LoadingDialogHelper.show(context)
        ThingHomeSdk.getUserInstance().logout(object : ILogoutCallback {
            override fun onSuccess() {
                LoadingDialogHelper.dismiss()
                // All activities are finished first, then the login flow is prepared and handled.
                // Preferences are cleared only if the login event service was found, because the
                // clear call sits inside the apply block.
                ActivityStack.finishAll()
                loginEventService?.apply {
                    prepareLogin(context)
                    handleLoginEvent(context, null)
                    PreferencesUtil.clear()
                }
            }

            override fun onError(code: String?, error: String?) {
                LoadingDialogHelper.dismiss()
                // The SDK's error text, which may be null, is shown as a short toast; no retry is
                // attempted.
                ToastUtil.showShort(context, error)
            }
        })
    }
}
