/*
 * A no-argument factory that builds a new AppHelper around ThingSdk's application on every invoke.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.sdk.ThingSdk
import unnamed.AppHelper

internal object DeviceAdapterFactory : () -> AppHelper {
    override fun invoke(): AppHelper {
        return AppHelper(ThingSdk.getApplication())
    }
}
