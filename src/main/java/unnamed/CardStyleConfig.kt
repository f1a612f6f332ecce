package unnamed

import android.content.Context

/** The card styles of the personal centre's cards, by number. */
enum class CardStyle(val no: Int) {
    STYLE_1(1),
    STYLE_2(2)
}

/** Which style each of the personal centre's cards takes: no card style config is served here, so each has the first. */
object CardStyleConfig {
    @Suppress("UNUSED_PARAMETER")
    fun getStyle(context: Context, card: String): Int = CardStyle.STYLE_1.no
}
