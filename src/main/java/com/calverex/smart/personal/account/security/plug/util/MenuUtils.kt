package com.calverex.smart.personal.account.security.plug.util

import com.calverex.stencil.bean.IMenuBean
import com.calverex.stencil.bean.MenuBean

/**
 * The account page's menus: groups of items made into the list's menu beans (the message centre's
 * MenuUtils does it), each with its item's subtitle (and its accessibility text) and title size.
 */
object MenuUtils {
    /** The second argument (the only caller passes null) is not used. */
    @JvmStatic
    fun toMenuBeans(groups: List<List<IMenuBean>>, extra: Any?): List<MenuBean> =
        com.calverex.smart.message.base.utils.MenuUtils.toMenuBeans(groups).onEach { row ->
            row.data?.let {
                row.subTitle = it.subTitle
                row.subTitleContentDesc = it.subTitleContentDesc
                row.titleSize = it.titleSize.toFloat()
            }
        }
}
