package unnamed

import com.calverex.smart.space.api.bean.ExtData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/**
 * The base of a space page's layout models (the room header SpaceRoomItem, the empty layout): an
 * item of the page's list with its own view type. T is the model's extra data; the list itself
 * holds them as ISpaceLayoutUIModel<ExtData>.
 */
abstract class AbilityUIModel<T : ExtData?> : ISpaceLayoutUIModel<ExtData>
