/*
 * Holds one camera entry for a list that mixes item types. The type fixed at construction is
 * returned by getItemType and is meant to be one of the companion's top, middle or bottom values.
 * The other fields start empty or default and are set by callers.
 */
package com.calverex.smart.homearmed.setting.bean

import com.calverex.security.base.adapter.entity.MultiItemEntity

class RecordingCameraBean(private val itemType: Int) : MultiItemEntity {
    override fun getItemType(): Int = itemType

    var deviceId: String =""
    var deviceUrl:String = ""
    var deviceName:String = ""
    var cameraType: Int = 1
    var isSelect:Boolean = false
    var isSupprotCloud:Boolean = false
    /**
     * Starts at -1 until a caller sets a room, and displayOrder below does the same.
     */
    var roomId: Long = -1L
    var displayOrder = -1
    companion object {
        const val topType = 0
        const val middleType = 1
        const val bottomType = 2
    }

}
