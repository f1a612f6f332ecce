/*
 * Holds one event-device entry for a mixed-type list, with its rule id and link flag. getItemType
 * returns the constructor's value, one of the four companion types.
 */
package com.calverex.smart.homearmed.setting.bean

import com.calverex.security.base.adapter.entity.MultiItemEntity

class RecordingEventBean(private val itemType: Int)  : MultiItemEntity {
    override fun getItemType(): Int = itemType

    var deviceId: String =""
    var productId:String =""
    var deviceName:String = ""
    var deviceUrl:String = ""
    var ruleId:String = ""
    var isLinked: Boolean = false
    var roomId: Long = -1L
    var disPlayOrder = -1
    companion object {
        /**
         * This is an extra top variant whose value of 3 lies outside the 0 to 2 range that the
         * camera entries share.
         */
        const val topTypeTip = 3
        const val topType = 0
        const val middleType = 1
        const val bottomType = 2
    }

}
