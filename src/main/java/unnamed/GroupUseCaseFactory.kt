package unnamed

import com.calverex.group_usecase_api.core.model.IGroupModel

/**
 * Makes the model of a group being built or edited. The stand-in cloud keeps every kind of group
 * itself (no gateway or mesh holds one), so each kind is built as a cloud group.
 */
object GroupUseCaseFactory {

    @JvmStatic
    fun create(type: GroupType, group: DeviceGroup): IGroupModel = CommonGroupModel(group)
}
