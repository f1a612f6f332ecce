/*
 * Panel screens built on this base activity get their context and resources through
 * DynamicResource.l and read a pid extra once. The pid is passed to the stat service's N1 on start
 * and on destroy, and a preferred size is offered only on devices DeviceCapabilities treats as
 * tablets.
 */
package com.calverex.smart.panel.common.guide

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import com.calverex.smart.dynamic.resource.DynamicResource
import unnamed.DeviceCapabilities
import unnamed.StatServiceHolder

/**
 * panel页面基类
 */
abstract class PanelBaseActivity : AppCompatActivity() {

    companion object

    /**
     * Read on first access; a missing extra becomes an empty string, so the event maps never carry
     * null.
     */
    protected val pid: String by lazy {
        intent.getStringExtra("pid").orEmpty()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(DynamicResource.l(newBase))
    }

    /**
     * Returns the resources of the context passed to attachBaseContext, so every lookup goes
     * through that wrapped context.
     */
    override fun getResources(): Resources {
        return baseContext.resources
    }

    override fun onDestroy() {
        super.onDestroy()
        StatServiceHolder.statService?.N1(
            "thing_6QcAWPL0hjbsGaJaFJFMLdZxo6DS0dt6", mapOf("pid" to pid)
        )
    }

    override fun onStart() {
        super.onStart()
        StatServiceHolder.statService?.N1(
            "thing_bSattzapjruDEvQg7Ta7wj4nnkxlzFgZ", mapOf("pid" to pid)
        )
    }

    /**
     * A width and height pair from tabletSize on tablets, null otherwise; callers leave their
     * layout unchanged on null.
     */
    protected val preferredSize: IntArray?
        get() = if (DeviceCapabilities.isTablet(this)) {
            DeviceCapabilities.tabletSize(this)
        } else {
            null
        }

}
