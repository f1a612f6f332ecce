/*
 * Shows the selected country or region name with an optional arrow icon, inflating one of four
 * layouts chosen by the login style.
 */
package com.calverex.smart.login.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calverex.smart.login.R
import unnamed.LoginStyle
import unnamed.LoginStyleConfig

/**
 * 选择国家/地区布局
 */
class RegionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var regionText: TextView? = null
    private var arrowIcon: ImageView? = null

    init {
        // Any style without its own case uses the register country layout. Each layout is looked
        // up for region_name_tv and arrow_icon, and if one is missing its field stays null and the
        // setters skip it.
        val layout = when (LoginStyleConfig.style) {
            LoginStyle.LOGIN1_NEWLOGIN -> {
                R.layout.layout_region_new_page
            }

            LoginStyle.LOGIN2 -> {
                R.layout.layout_region_2
            }

            LoginStyle.LOGIN3 -> {
                R.layout.layout_region_3
            }

            else -> {
                R.layout.layout_register_country
            }
        }
        LayoutInflater.from(context).inflate(layout, this)
        regionText = findViewById(R.id.region_name_tv)
        arrowIcon = findViewById(R.id.arrow_icon)
    }

    fun setArrowVisible(visible: Boolean) {
        if (visible) {
            arrowIcon?.visibility = VISIBLE
        } else {
            arrowIcon?.visibility = GONE
        }

    }

    fun setRegion(name: String?) {
        regionText?.text = name
        // The arrow's accessibility description is the region name followed by a localized suffix
        // string, so screen readers announce both together.
        arrowIcon?.contentDescription = "${name}${context.getString(R.string.region_arrow_content_description)}"
    }
}
