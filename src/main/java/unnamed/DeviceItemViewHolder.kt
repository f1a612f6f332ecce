/*
 * Binds an arrow-style list item into an adaptive item view, then sets the short subtitle's
 * margins according to the item's line style. Each bind rewrites all four margins, so a reused
 * holder never keeps the previous item's spacing.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.family.main.view.R
import com.calverex.smart.uispecs.component.AdaptiveItemView

class DeviceItemViewHolder(itemView: View) : BaseItemViewHolder<ArrowItemBean>(itemView) {
    private val adaptiveItemView: AdaptiveItemView = itemView.findViewById(R.id.aiv)

    fun bind(dataBean: ArrowItemBean) {
        // Runs the base holder's binding before the title and subtitle are set.
        super.bindData(dataBean)
        adaptiveItemView.title = dataBean.title
        adaptiveItemView.subtitle = dataBean.subtitle

        val shortSubtitle =
            adaptiveItemView.findViewById<TextView>(com.calverex.smart.uispecs.R.id.tv_short_subtitle)
        val rightMargin: Int
        // Multi-line rows get a 31dp right margin on the short subtitle and single-line rows get
        // 16dp, both converted to pixels.
        if (dataBean.isMultiLine) {
            adaptiveItemView.setMultiLineStyle()
            rightMargin = AppDensityUtil.dpToPx(31f)
        } else {
            adaptiveItemView.setSingleLineStyle()
            rightMargin = AppDensityUtil.dpToPx(16f)
        }

        // The cast requires the short subtitle to sit inside a RelativeLayout. Left, top and
        // bottom copy the item view's own margins, or 0 when its layout params carry no margins.
        val params = shortSubtitle.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(
            (adaptiveItemView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            (adaptiveItemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            rightMargin,
            (adaptiveItemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )
        // Assigning the params back makes the view apply the changed margins.
        shortSubtitle.layoutParams = params
    }
}
