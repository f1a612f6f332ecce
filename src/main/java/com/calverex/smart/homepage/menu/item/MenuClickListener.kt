/*
 * Registers a HomeMenuClickBlock under the item's name with the home logic service, and each click
 * asks that service to run the block registered under the same name.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.menu.HomeMenuClickBlock

/**
 * The menu click listener
 */
internal class MenuClickListener(context: Context, lifecycleOwner: LifecycleOwner, private val name: String) : View.OnClickListener {

    private val service: AbsHomeCommonLogicService? by lazy { serviceOf<AbsHomeCommonLogicService>() }

    init {
        // This runs once per listener. Without the service nothing is registered, and clicks do
        // nothing.
        service?.addLogic(HomeMenuClickBlock(context, lifecycleOwner, name))
    }

    override fun onClick(v: View?) {
        service?.executeBlock(name)
    }

}
