/*
 * Holds one device's id, name and selection flag as a row in a multi-type adapter list.
 */
package com.calverex.smart.msgcenter.bean

import com.calverex.security.base.adapter.entity.MultiItemEntity

/**
 * 设备对象
 *
 * @property:devId 设备id
 * @property:devName 设备名称
 * @property:isSelect 该设备是否被选中
 *
 */
class DeviceBean(
    val devId: String,
    val devName: String,
    var isSelect: Boolean
) : MultiItemEntity {
    /**
     * Type 2 marks device rows, apart from the type 1 of ProductBean headers.
     */
    override fun getItemType(): Int {
        return 2
    }
}
