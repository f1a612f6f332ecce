package unnamed

import android.content.Context
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean

/**
 * The personal centre's columns and the card style they are laid out with (the centre card's feature bean). No line gives
 * the centre more than one column, so it has one, with no column padding and no space between items.
 */
object ColumnCountHelper {
    @Suppress("UNUSED_PARAMETER")
    fun columnCountOf(context: Context): Int = 1

    fun getFeatureBean(): ThingPersonalCardFeatureBean = PersonalTabCellViewHolder.getStyleConfig()

    @Suppress("UNUSED_PARAMETER")
    fun getColumnPadding(columnCount: Int): Int = 0

    fun getItemSpace(): Float = 0f
}
