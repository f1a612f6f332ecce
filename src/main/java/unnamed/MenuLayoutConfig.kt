package unnamed

import android.content.Context
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean

/**
 * How the personal centre lays out its menu cells. No UI component config is served here, so the
 * menu is the card's default: one column (a list card whose first and last cells round its
 * corners), no space between grid cells and no corners of their own.
 */
object MenuLayoutConfig {

    @JvmStatic
    val layoutMetrics: LayoutMetrics = LayoutMetrics()

    class LayoutMetrics {
        /** The centre card's style. */
        fun featureBean(): ThingPersonalCardFeatureBean = PersonalTabCellViewHolder.getStyleConfig()

        /** The menu's columns on this screen. */
        fun spanCountFor(context: Context): Int = 1

        /** The space grid cells already keep around them for this many columns, in pixels. */
        fun spacingFor(spanCount: Int): Int = 0

        /** A grid cell's own corner radius; none for the list card. */
        fun cornerRadius(): Float = 0f
    }
}
