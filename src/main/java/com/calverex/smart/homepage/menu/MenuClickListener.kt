package com.calverex.smart.homepage.menu

import android.view.View
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService

/**
 * 菜单项点击事件监听器
 *
 * 该监听器专门用于处理首页菜单项的点击事件。通过传入的名称，
 * 将点击行为路由到相应的业务逻辑块中执行。
 *
 * @param name 业务逻辑块名称，用于标识具体的点击操作类型
 */
internal class MenuClickListener(private val name: String) : View.OnClickListener {

    /**
     * 处理菜单项点击事件
     *
     * 当用户点击菜单项时，通过名称查找并执行对应的业务逻辑。
     *
     * @param v 被点击的视图
     */
    override fun onClick(v: View?) {
        // The service is looked up on every click. When it is unavailable, the click does nothing.
        serviceOf(AbsHomeCommonLogicService::class)?.executeBlock(name)
    }
}
