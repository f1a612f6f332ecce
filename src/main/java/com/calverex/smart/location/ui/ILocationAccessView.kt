package com.calverex.smart.location.ui

import com.calverex.stencil.bean.MenuBean

/** The location access page as its presenter sees it: the options to show, one per mode. */
interface ILocationAccessView {
    fun onMenuLoaded(list: ArrayList<MenuBean?>?)
}
