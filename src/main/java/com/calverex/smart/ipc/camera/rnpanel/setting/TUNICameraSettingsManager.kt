/*
 * Answers two camera-setting requests from a plugin channel, reporting every outcome through
 * success or fail callbacks instead of return values. couldChangeTalkbackMode reads the device's
 * camera config from the IPC SDK. gotoCameraSettingsRouter turns a settings URL into a route,
 * using the URL's host as the route name and its query parameters as extras.
 */
package com.calverex.smart.ipc.camera.rnpanel.setting

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.calverex.android.universal.base.ITUNIChannelCallback
import com.calverex.android.universal.base.TUNICallbackUtils
import com.calverex.android.universal.base.ThingPluginResult
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.base.utils.Constants
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraSettingManager
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import unnamed.AppContext
import unnamed.PluginClient
import unnamed.RouteBuilder
import unnamed.Router

class TUNICameraSettingsManager(reactContext: PluginClient) : ICameraSettingManager {
    /**
     * Resolved once at construction, from the plugin client or else the application context; it is
     * used only when building routes.
     */
    private val context: Context?

    init {
        val currentContext = reactContext.getContext()
        context = currentContext ?: AppContext.getAppContext()
    }

    /**
     * An empty or null devId fails at once. A missing SDK instance and a missing config both
     * report the property error; otherwise success carries the config's boolean.
     */
    override fun couldChangeTalkbackMode(
        devId: String?,
        success: ITUNIChannelCallback<ThingPluginResult<Any?>?>?,
        fail: ITUNIChannelCallback<ThingPluginResult<Any?>?>?
    ) {
        if (TextUtils.isEmpty(devId)) {
            TUNICallbackUtils.fail(fail, TUNIPluginError.DEVICEKIT_DEVICE_ID_INVALID)
            return
        }
        val robotCamera = ThingIPCSdk.getCameraInstance()
        val cameraConfigInfo = robotCamera?.getCameraConfig(devId)

        if (cameraConfigInfo != null) {
            TUNICallbackUtils.successWithValue(success, cameraConfigInfo.isSupportChangeTalkBackMode)
        } else {
            TUNICallbackUtils.fail(fail, TUNIPluginError.DEVICEKIT_GET_DEVICE_PROPERTY_ERROR)
        }
    }

    @Deprecated("")
    override fun gotoCameraSettingsRouter(
        url: String,
        success: ITUNIChannelCallback<ThingPluginResult<*>?>?,
        fail: ITUNIChannelCallback<ThingPluginResult<*>?>?
    ) {
        if (TextUtils.isEmpty(url)) {
            TUNICallbackUtils.fail(fail, TUNIPluginError.DEVICEKIT_URL_INVALID)
            return
        }

        val uri = Uri.parse(url)
        var scheme = uri.scheme
        if ((SUPPORT_SCHEME.equals(scheme, ignoreCase = true) || scheme.equals(SUPPORT_SCHEME, ignoreCase = true)) && Constants.IPC_SETTINGS_ROUTERS.contains(
                uri.host)
        ) {
            // From here on, scheme holds the host, which becomes the route name; the full url is
            // passed alongside it.
            scheme = uri.host
            val keys = uri.queryParameterNames
            val extras = Bundle()
            if (keys != null && !keys.isEmpty()) {
                for (key in keys) {
                    // For a repeated key, getQueryParameter returns only its first value.
                    extras.putString(key, uri.getQueryParameter(key))
                }
            }
            val routeBuilder = RouteBuilder(context, scheme, url)
            routeBuilder.putExtras(extras)
            Router.open(routeBuilder)
            // Success is reported without checking any outcome of Router.open.
            TUNICallbackUtils.success(success)
        } else {
            TUNICallbackUtils.fail(fail, TUNIPluginError.DEVICEKIT_OPEN_URL_ERROR)
        }
    }

    companion object {
        private const val SUPPORT_SCHEME = "thingSmart"
    }
}
