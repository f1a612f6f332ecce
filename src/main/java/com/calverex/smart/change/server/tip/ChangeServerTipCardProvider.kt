/*
 * Shows a tip card after the signed-in user's region code has changed since the last check.
 * reloadProvider recomputes showTip from per-user SharedPreferences entries and requests a
 * refresh. bindData then submits a list holding one true entry, or an empty list. The provider
 * registers on the SDK event bus in onCreate and unregisters in onDestroy.
 */
package com.calverex.smart.change.server.tip

import android.content.Context
import android.content.SharedPreferences

import androidx.recyclerview.widget.RecyclerView

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.sdk.ThingSdk

import unnamed.BaseDPCProvider
import unnamed.ChangeServerTipAdapter

public class ChangeServerTipCardProvider : BaseDPCProvider() {
    /**
     * Only reloadProvider sets this, so it stays false until the first reload.
     */
    private var showTip: Boolean = false
    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        // An empty list leaves the adapter with no item; a single true entry shows the tip.
        val list = ArrayList<Boolean>()
        if (showTip)
            list.add(true)
        (adapter as ChangeServerTipAdapter).submitList(list)
    }


    override fun getAdapter(): RecyclerView.Adapter<*> {
        return ChangeServerTipAdapter(
            mContext!!
        )
    }

    override fun onCreate(
        context: Context?,
        iContainer: IContainer?,
        extParam: ExtParam
    ) {
        super.onCreate(context, iContainer, extParam)
        ThingSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ThingSdk.getEventBus().unregister(this)
    }

    override fun reloadProvider() {
        showTip = checkServerChanged()
        mIContainer?.refreshProvider(this)
    }

    /**
     * 检查切换地区
     */
    private fun checkServerChanged(): Boolean {
        // A null context returns false and writes nothing. Keys are prefixed with the username; a
        // null username becomes the "null" prefix through string concatenation.
        return mContext?.let { context ->
            val sharedPreferences = context.getSharedPreferences("SwitchLogin", Context.MODE_PRIVATE)
            val plugin = PluginManager.service(IThingUserPlugin::class.java)
            val userInstance = plugin.userInstance
            val username = userInstance?.user?.username
            val currentRegion = plugin.userInstance?.user?.domain?.regionCode
            val lastRegion = sharedPreferences.getString(username + "_lastRegion", "")
            // Once the stored flag is true it stays true, because nothing here writes false over
            // it.
            var needShowTip = sharedPreferences.getBoolean(username + "_needShowTip", false)
            // Example: stored "A", current "B" gives true. An empty stored value, as on first run,
            // gives false, yet the current region is still saved below.
            if (!needShowTip && lastRegion != null && lastRegion.isNotEmpty() && currentRegion != lastRegion) {
                needShowTip = true
            }
            val editor = sharedPreferences.edit()
            // Saving the current region on every call makes the next comparison run against this
            // value.
            editor.putString(username + "_lastRegion", currentRegion)
            editor.putBoolean(username + "_needShowTip", needShowTip)
            editor.apply()
            editor.apply()
            needShowTip
        } ?: false
    }

}
