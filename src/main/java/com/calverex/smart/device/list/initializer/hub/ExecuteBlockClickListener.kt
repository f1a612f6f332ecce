/*
 * On any click, asks the home common-logic service, if one is registered, to execute the block
 * named at construction.
 */
package com.calverex.smart.device.list.initializer.hub

import android.view.View
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService

internal class ExecuteBlockClickListener(private val name: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        serviceOf<AbsHomeCommonLogicService>()?.executeBlock(name)
    }
}
