/*
 * View callback that receives a nullable, mutable list of MenuBean items to show.
 */
package com.calverex.smart.personal.setting.dark.model

import com.calverex.stencil.bean.MenuBean

interface IDarkColorModeView {
    fun showMenus(menus: MutableList<MenuBean>?)
}
