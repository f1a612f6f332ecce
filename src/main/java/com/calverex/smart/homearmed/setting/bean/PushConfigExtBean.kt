/*
 * Expandable group row keyed by bizKey, whose children are PushSwitchExtBean items; it reports
 * item type 1 and level 1.
 */
package com.calverex.smart.homearmed.setting.bean

import com.calverex.security.base.adapter.entity.AbstractExpandableItem
import com.calverex.security.base.adapter.entity.MultiItemEntity

data class PushConfigExtBean(val bizKey: String, val isDefault: Boolean, val name: String) :
    AbstractExpandableItem<PushSwitchExtBean>(), MultiItemEntity {

    override fun getItemType(): Int = 1

    override fun getLevel(): Int {
        return 1
    }


}
