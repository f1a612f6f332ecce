/*
 * Single-method callback that receives the clicked device item and returns a Boolean.
 */
package com.calverex.smart.device.list.management.adapter

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

fun interface ItemClickListener {
    /**
     * 点击
     * @param data 携带信息
     */
    fun onItemClick(data: DeviceItemUIBean): Boolean
}
