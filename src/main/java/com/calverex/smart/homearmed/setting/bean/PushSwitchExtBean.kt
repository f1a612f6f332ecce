/*
 * Child row under a push config group, reported as item type 2, with a mutable integer value.
 */
package com.calverex.smart.homearmed.setting.bean

import com.calverex.security.base.adapter.entity.MultiItemEntity

data class PushSwitchExtBean(val name: String, val sortOrder: Int, val type: Int, var value: Int) :
    MultiItemEntity {
    override fun getItemType(): Int = 2
}
