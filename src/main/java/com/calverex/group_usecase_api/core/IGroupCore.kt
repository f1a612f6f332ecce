/*
 * Declares one contract: build an IGroupModel from a GroupType and DeviceGroup, or return null.
 */
package com.calverex.group_usecase_api.core

import com.calverex.group_usecase_api.core.model.IGroupModel
import unnamed.DeviceGroup
import unnamed.GroupType

interface IGroupCore {

    /**
     * 构建群组
     */
    fun buildGroup(groupType: GroupType, builder: DeviceGroup): IGroupModel?
}
