/*
 * Base class for "more" hub entries that are also logic blocks. The block name serves as both the
 * hub item's unique id and the target that its click listener executes. The relation manager is
 * looked up lazily through the device list service, with fallback values for when it is missing.
 */
package com.calverex.smart.device.list.initializer.hub

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.IRelationManager
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.initializer.R
import com.calverex.smart.homepage.IHomeHubItem
import com.calverex.smart.homepage.api.BaseLogicBlock

internal abstract class MoreHubItem(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    blockName: String,
) : BaseLogicBlock(lifecycleOwner, blockName), IHomeHubItem {

    override fun getTintColor(context: Context): Int {
        return ContextCompat.getColor(context, com.calverex.smart.theme.R.color.colorResD)
    }

    /**
     * Resolved once, on first access, and cached even when the service or its config yields null.
     */
    private val relationManagerLazy = lazy {
        serviceOf<AbsDeviceListService>()
            ?.config?.relationManager
    }

    fun getRelationManager(): IRelationManager? = relationManagerLazy.value


    /**
     * The click listener executes the block by name, so a tap runs this item's own run logic.
     */
    override fun getClickListener(): View.OnClickListener {
        return ExecuteBlockClickListener(blockName)
    }

    override fun getContentDesc(): String {
        return context.getString(R.string.auto_test_smart_add)
    }

    override fun uniqueId(): String {
        return blockName
    }

    fun getContext(): Context = context

    /**
     * Without a manager the state falls back to -999, and getHomeId falls back to 0, so callers
     * must treat these as "no relation".
     */
    fun getRelationState(): Int {
        return getRelationManager()?.getRelationState() ?: -999
    }

    fun getHomeId(): Long {
        return getRelationManager()?.getHomeId() ?: 0L
    }
}
