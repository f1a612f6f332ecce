package com.zenlanex.smart.gzlminiapp.core.view.navigatorbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The title bar of the mini app's own pages: a back button (a word: no art for it is in the tree)
 * and the page's title, in the given colour text when one is given.
 */
class GZLNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val backButton = TextView(context).apply {
        text = "\u2190"
        textSize = 20f
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    private val titleView = TextView(context).apply {
        textSize = 17f
        gravity = Gravity.CENTER
    }

    init {
        val pad = (resources.displayMetrics.density * 16).toInt()
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        backButton.setPadding(pad, 0, pad, 0)
    }

    fun setNavigationBarTitle(title: String?, titleColor: String?) {
        titleView.text = title
        titleColor?.let { titleView.setTextColor(Color.parseColor(it)) }
    }

    fun showBackButton() {
        backButton.visibility = View.VISIBLE
    }

    fun setOnBackClickListener(listener: View.OnClickListener) = backButton.setOnClickListener(listener)
}
