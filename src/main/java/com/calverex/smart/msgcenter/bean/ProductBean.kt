/*
 * Groups DeviceBean rows under a product id and name, forming an expandable level-1 header in the
 * same list.
 */
package com.calverex.smart.msgcenter.bean

import com.calverex.security.base.adapter.entity.AbstractExpandableItem
import com.calverex.security.base.adapter.entity.MultiItemEntity

/**
 * 产品名称对象
 */
class ProductBean(val pid: String, val name: String) :
    AbstractExpandableItem<DeviceBean>(), MultiItemEntity {
    /**
     * Type 1 separates headers from device rows.
     */
    override fun getItemType(): Int {
        return 1
    }

    override fun getLevel(): Int {
        return 1
    }

}
