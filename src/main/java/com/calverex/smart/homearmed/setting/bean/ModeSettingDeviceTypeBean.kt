/*
 * Mutable row model for a multi-type device list, holding device, parent and title data with
 * selection and layout flags. Its view type is fixed at construction.
 */
package com.calverex.smart.homearmed.setting.bean

import com.calverex.security.base.adapter.entity.MultiItemEntity

class ModeSettingDeviceTypeBean(private val itemType: Int) : MultiItemEntity {
    override fun getItemType(): Int = itemType

    companion object {
        /**
         * 物的类型
         */
        const val topType: Int = 0
        /**
         * Type values are 0, 1 and 3, so 2 is not used by this bean.
         */
        const val topTypeTip: Int = 3
        const val middleType: Int = 1
    }

    var parentId: String = ""
    var deviceId: String = ""
    var typeTitle: String = ""
    var deviceName: String = ""
    var productName: String = ""
    var deviceUrl: String = ""

    var isFirst: Boolean = false
    var hasSubDevice: Boolean = false
    var isFixed: Boolean = false
    var childNum: Int = 0
    var isVirtualDevice: Boolean = false
    var isAllSubDeviceUnSelected: Boolean = false //设备下的子设备是否都未选中，默认为false
    var isBottomTitle: Boolean = false
    var isEndItem: Boolean = false

    var isCheck: Boolean = false
}
