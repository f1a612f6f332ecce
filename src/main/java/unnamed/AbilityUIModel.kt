package unnamed

import com.calverex.smart.space.api.bean.CardData
import com.calverex.smart.space.api.bean.ExtData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/**
 * The base of a space page's layout models (the room header SpaceRoomItem, the empty layout): an
 * item of the page's list with its own view type. T is the model's extra data; the list itself
 * holds them as ISpaceLayoutUIModel<ExtData>. span is the model's place in the page's order
 * (lower first; DataConverter.setSpan), cardData the card it was built for.
 */
abstract class AbilityUIModel<T : ExtData?> : ISpaceLayoutUIModel<ExtData> {
    var span: Int = 0

    private var cardData: CardData? = null

    fun getSortIndex(): Int = span

    fun setCardData(data: CardData?) {
        cardData = data
    }
}

/** The layout models' base under the name the page builder uses. */
typealias BaseLayoutUIModel = AbilityUIModel<ExtData?>
