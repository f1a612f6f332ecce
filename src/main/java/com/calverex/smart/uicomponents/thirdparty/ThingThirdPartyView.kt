package com.calverex.smart.uicomponents.thirdparty

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.example.smarthome.R

/**
 * The UI kit's third-party service card: a title row (the card's name, the "more services" title and an arrow) above the
 * services its holder adds below it.
 */
class ThingThirdPartyView(context: Context) : LinearLayout(context), IThirdPartyView {

    private val nameView = TextView(context).apply { textSize = 16f }
    private val moreView = TextView(context).apply { textSize = 14f }
    private val arrowView = ImageView(context).apply { setImageResource(R.drawable.mine_ic_arrow) }

    init {
        orientation = VERTICAL
        val titleRow = LinearLayout(context)
        titleRow.gravity = Gravity.CENTER_VERTICAL
        titleRow.addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        titleRow.addView(moreView)
        titleRow.addView(arrowView)
        addView(titleRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setItemName(name: String) {
        nameView.text = name
    }

    override fun setMoreServiceTitle(title: String) {
        moreView.text = title
    }

    override fun setShowMoreServiceTitle(show: Boolean) {
        moreView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setShowArrowRightIcon(show: Boolean) {
        arrowView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setItemNameTitleVisible(visible: Boolean) {
        nameView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The card wraps its content, so its background follows the services shown: it is laid out again. */
    override fun setBackGroundHeight() {
        requestLayout()
    }
}
