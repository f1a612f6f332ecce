package com.calverex.smart.activator.home.entrance.devicelist.interfaces

/** The add-device list's category column: the row the user tapped. */
interface IHandClickCallBack {
    fun onHandClick(position: Int)
}
