/*
 * Builds a card around one LinearLayout holding an icon, a name and a badge, either stacked or,
 * when horizontal is true, in a row. One class serves both the grid-cell and single-row
 * interfaces, and each setter writes straight into its child view.
 */
package com.calverex.smart.uicomponents.thirdpartymultib

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The UI kit's service cell of the third-party card: a card with the service's icon, its name and a badge, stacked
 * (the grid's cell) or in a row (the card's one service, ThingThirdPartySingleBView).
 */
open class ThingThirdPartyMultiBView(context: Context, horizontal: Boolean = false) : CardView(context),
    IThirdPartyMultiBView, IThirdPartySingleBView {

    private val iconView = SimpleDraweeView(context)
    private val nameView = TextView(context).apply { textSize = 12f }
    /**
     * The badge starts hidden, so text from setBadgeName stays invisible until setShowBadge(true)
     * is called.
     */
    private val badgeView = TextView(context).apply {
        textSize = 10f
        visibility = View.GONE
    }

    init {
        val content = LinearLayout(context)
        content.orientation = if (horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER
        // The icon is a 40 dp square in pixels: at density 2.0 that is 80 px, and toInt drops any
        // fraction, so 1.5 at 40 dp gives 60.
        val iconSize = (40 * resources.displayMetrics.density).toInt()
        content.addView(iconView, LinearLayout.LayoutParams(iconSize, iconSize))
        content.addView(nameView)
        content.addView(badgeView)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setIconImageViewAlexa(url: String) {
        iconView.setImageURI(url)
    }

    override fun setItemNameViewAlexa(name: String) {
        nameView.text = name
    }

    /**
     * A null name clears the badge text but leaves its visibility unchanged.
     */
    override fun setBadgeName(name: String?) {
        badgeView.text = name
    }

    override fun setShowBadge(show: Boolean) {
        badgeView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
