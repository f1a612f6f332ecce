/*
 * A card used as a "more" entry that shows an icon, a title and a tag text. The title and icon
 * resource are read from XML attributes once in init. The child layout is then inflated into the
 * card and filled from those values, and setTagStr can change the tag afterwards.
 */
package com.calverex.security.armed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.calverex.security.armed.R

/**
 * 安全设备之 更多入口
 */
class SecurityMoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var title: String = ""
    private var iconResId: Int = 0

    /**
     * These lazy lookups resolve on first use, so they must run after initView has inflated the
     * layout, or they find nothing.
     */
    private val titleView by lazy { findViewById<TextView>(R.id.X0) }
    private val iconView by lazy { findViewById<ImageView>(R.id.W) }
    private val tagView by lazy { findViewById<TextView>(R.id.a1) }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SecurityMoreItemView).apply {
            // A missing title becomes empty text, and a missing icon gives resource id 0.
            title = getString(R.styleable.attrIdsQuadTint)  ?: ""
            iconResId = getResourceId(R.styleable.attrIdsTripleMargin, 0)
            // recycle is called only after both values are read.
            recycle()
        }
        // Both elevations are set to zero so the card draws without a shadow.
        cardElevation = 0f
        elevation = 0f
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.s,
            this, true)
        titleView.text = title
        iconView.setImageResource(iconResId)
    }

    fun setTagStr(tagStr: String?) {
        tagView.text = tagStr
    }
}
