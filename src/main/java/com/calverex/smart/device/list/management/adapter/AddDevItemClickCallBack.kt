/*
 * Single-method callback fired when the add-device item is clicked.
 */
package com.calverex.smart.device.list.management.adapter

fun interface AddDevItemClickCallBack {

    fun onAddDevItemClick()
}
