/*
 * Contract for reading the dark-mode status and color mode, and saving, toggling or loading it.
 */
package com.calverex.smart.personal.setting.dark.model

interface IDarkColorModeModel {
    //获取深浅色模式
    fun getDarkModeStatus():Int

    //获取保存的颜色模式
    fun getColorMode():Int

    //保存darkMode
    fun saveColorMode()

    //设置darkMode
    fun toggleDarkMode()

    //加载darkMode
    fun loadColorMode()

}
