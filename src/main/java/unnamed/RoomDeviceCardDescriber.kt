package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.smarthome.R

/**
 * The parts of an inflated home device card, found by id: icon, badge, title, subtitle, value,
 * unit, state, extra and footer texts, and two dividers. The cards name them in two ways (by
 * code A..N and by role, and the medium card by order); codes follow IHomeDeviceCard ("C" the
 * icon), the other letters take the parts in the order the card's reset lists them.
 */
class RoomDeviceCardDescriber(card: View) {
    val iconImage: ImageView? = card.findViewById(R.id.device_card_icon)
    val badgeImage: ImageView? = card.findViewById(R.id.device_card_badge)
    val titleText: TextView? = card.findViewById(R.id.device_card_title)
    val subtitleText: TextView? = card.findViewById(R.id.device_card_subtitle)
    val valueText: TextView? = card.findViewById(R.id.device_card_value)
    val unitText: TextView? = card.findViewById(R.id.device_card_unit)
    val stateText: TextView? = card.findViewById(R.id.device_card_state)
    val extraText: TextView? = card.findViewById(R.id.device_card_extra)
    val footerText: TextView? = card.findViewById(R.id.device_card_footer)
    val dividerTop: View? = card.findViewById(R.id.device_card_divider_top)
    val dividerBottom: View? = card.findViewById(R.id.device_card_divider_bottom)

    fun viewA(): View? = titleText
    fun viewB(): View? = subtitleText
    fun viewC(): View? = iconImage
    fun viewD(): View? = badgeImage
    fun viewE(): View? = valueText
    fun viewF(): View? = unitText
    fun viewG(): View? = extraText
    fun viewH(): View? = footerText
    fun viewN(): View? = stateText

    fun viewForCodeA(): View? = viewA()
    fun viewForCodeB(): View? = viewB()
    fun viewForCodeC(): View? = viewC()
    fun viewForCodeD(): View? = viewD()
    fun viewForCodeE(): View? = viewE()
    fun viewForCodeF(): View? = viewF()
    fun viewForCodeG(): View? = viewG()
    fun viewForCodeH(): View? = viewH()
    fun viewForCodeN(): View? = viewN()

    fun primaryImageView(): ImageView? = iconImage
    fun secondaryImageView(): ImageView? = badgeImage
    fun firstTextView(): TextView? = titleText
    fun secondTextView(): TextView? = subtitleText
    fun thirdTextView(): TextView? = valueText
    fun fourthTextView(): TextView? = unitText
    fun fifthTextView(): TextView? = stateText
    fun sixthTextView(): TextView? = extraText
    fun seventhTextView(): TextView? = footerText
    fun extraView(): View? = dividerTop
}
