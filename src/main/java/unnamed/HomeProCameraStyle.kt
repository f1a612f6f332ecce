package unnamed

import com.calverex.smart.home.adv.api.ui.ICardStyle

/** The large camera card keeps its one size: it neither grows nor shrinks. */
class HomeProCameraStyle : ICardStyle {
    override fun canEnlargeStyle(): Int = LARGE

    override fun canReduceStyle(): Int = LARGE

    private companion object {
        const val LARGE = 3
    }
}
