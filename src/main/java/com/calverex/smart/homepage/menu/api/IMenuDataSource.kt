package com.calverex.smart.homepage.menu.api

import android.os.Bundle

/** Works out, for a home, whether a menu entry should show, and tells the listener. */
interface IMenuDataSource {
    fun checkVisibility(homeid: Long, bundle: Bundle?, listener: MenuVisibilityListener?)
}
