/*
 * Binds a gateway card that shows either the RelativeLayout (R.id.h) in list mode or the
 * ConstraintLayout (R.id.i) otherwise, chosen by isList. Construction sets the height and visible
 * container through refreshLayout and applies two theme keys when AbsHomeThemeService is
 * available. Each bind goes through updateStatus, which applies margins and then hides the card,
 * fills it fully, or only toggles the new-tag badge according to gateWayCardStatus. In non-list
 * mode the label width is capped after layout by a posted adjustLabelMaxWidth.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.gateway.bean.GateWayCardBean
import com.calverex.smart.common_card_api.gateway.bean.GateWayCardStatus
import com.calverex.smart.common_card_ui.R
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.widget.ThingSimpleDraweeView

//网关卡片
class GatewayCardHolder(
    private val context: Context,
    parent: ViewGroup,
    viewType: Int,
    private val noMargin: Boolean?,
    private val isList: Boolean?
) :
    BaseCardHolder<GateWayCardBean>(context, R.layout.g, parent, viewType) {


    /**
     * Height in dp: 184 on large screens or pads, 148 otherwise; refreshLayout overwrites it with
     * 96 when isList is true, and that value then stays for this holder.
     */
    private var heightDp = if (AppDeviceUtils.isLargeScreen() || ContextDeviceUtils.isPad(context)) 184 else 148

    init {
        refreshLayout()
        serviceOf<AbsHomeThemeService>()?.apply {
            //设置从主题服务上获取到卡片主题背景等控件主题属性值，下方设置卡片对应的主题key
            applyTheme(itemView.findViewById<ConstraintLayout>(R.id.i), "thing_gateway_card")
        }

        serviceOf<AbsHomeThemeService>()?.apply {
            //设置从主题服务上获取到卡片主题背景等控件主题属性值，下方设置卡片对应的主题key
            applyTheme(itemView.findViewById<RelativeLayout>(R.id.h), "thing_gateway_card_empty_simple")
        }
    }


    /**
     * noMargin true zeroes all four margins; otherwise a non-null configBean supplies them, 0 for
     * any missing side; with neither, the current margins are kept. The ConstraintLayout's params
     * must be MarginLayoutParams for the cast.
     */
    private fun applyMargins(data: GateWayCardBean) {
        if (noMargin == true) {
            (itemView.findViewById<ConstraintLayout>(R.id.i)
                .layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = 0
                bottomMargin = 0
                leftMargin = 0
                rightMargin = 0
            }
        } else if (data.configBean != null) {
            (itemView.findViewById<ConstraintLayout>(R.id.i)
                .layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = data.configBean?.top ?: 0
                bottomMargin = data.configBean?.bottom ?: 0
                leftMargin = data.configBean?.left ?: 0
                rightMargin = data.configBean?.right ?: 0
            }
        }
    }

    private fun updateStatus(data: GateWayCardBean) {
        applyMargins(data)
        when (data.gateWayCardStatus) {
            GateWayCardStatus.HIDE -> {
                // Clearing the listener means a hidden card no longer reacts to clicks.
                itemView.visibility = View.GONE
                itemView.setOnClickListener(null)
            }

            GateWayCardStatus.SHOW -> {
                itemView.visibility = View.VISIBLE
                itemView.setOnClickListener { onCardClick(data, this, it) }
                refreshLayout()
                if (isList == true) {
                    itemView.findViewById<TextView>(R.id.h0).text = data.label
                    itemView.findViewById<TextView>(R.id.J).text = data.content
                    // List mode skips a null imageUrl and keeps the current image, whereas the
                    // other branch passes imageUrl on even when null.
                    if (data.imageUrl != null)
                        itemView.findViewById<ThingSimpleDraweeView>(R.id.q)
                            .setImageURI(data.imageUrl)
                    itemView.findViewById<ImageView>(R.id.y).run {
                        visibility = if (data.showNewTag == true) View.VISIBLE else View.GONE
                    }
                } else {
                    itemView.findViewById<ImageView>(R.id.x).run {
                        visibility = if (data.showNewTag == true) View.VISIBLE else View.GONE
                    }
                    itemView.findViewById<TextView>(R.id.Y)
                        ?.text = data.label
                    itemView.findViewById<TextView>(R.id.W)
                        ?.text = data.content
                    itemView.findViewById<TextView>(R.id.X)
                        ?.text = data.desc
                    itemView.findViewById<ThingSimpleDraweeView>(R.id.u)
                        ?.run {
                            setImageURI(data.imageUrl)
                        }
                    // Ensure label doesn't overflow horizontally
                    itemView.post { adjustLabelMaxWidth(this) }
                }
            }

            // Only the badge visibility changes; texts, image, card visibility and click listener
            // stay as the last bind left them.
            GateWayCardStatus.CHANGE_NEW_TAG -> {
                if (isList == true) {
                    itemView.findViewById<ImageView>(R.id.y).run {
                        visibility = if (data.showNewTag == true) View.VISIBLE else View.GONE
                    }
                } else {
                    itemView.findViewById<ImageView>(R.id.x).run {
                        visibility = if (data.showNewTag == true) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    private fun onCardClick(
        data: GateWayCardBean,
        holder: GatewayCardHolder, view: View?
    ) {
        // Passes the holder's own context; a null clickEvent makes the click do nothing.
        data.clickEvent?.invoke(holder.context)
    }

    /**
     * Caps the label at half the card width minus its left margin: a 720 px card with a 32 px
     * margin gives 360 − 32 = 328 px. Non-margin layout params count as margin 0.
     */
    private fun adjustLabelMaxWidth(holder: GatewayCardHolder) {
        val cardWidth = holder.itemView.width
        val horizontalPadding = cardWidth / 2
        val labelView = holder.itemView.findViewById<TextView>(R.id.Y)
        val margin = labelView?.layoutParams?.let {
            (it as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        } ?: 0
        holder.itemView.findViewById<TextView>(R.id.Y)
            ?.maxWidth = horizontalPadding - margin
    }


    private fun refreshLayout() {
        if (isList == true) {
            heightDp = 96
            itemView.findViewById<RelativeLayout>(R.id.h).apply {
                visibility = View.VISIBLE
            }
            itemView.findViewById<ConstraintLayout>(R.id.i).apply {
                visibility = View.GONE
            }
        } else {
            itemView.findViewById<RelativeLayout>(R.id.h).apply {
                visibility = View.GONE
            }
            itemView.findViewById<ConstraintLayout>(R.id.i).apply {
                visibility = View.VISIBLE
            }
        }

        // heightDp goes through ThingThemeUtil.dp2px before becoming the item height; nothing is
        // set while itemView has no layout params.
        itemView.layoutParams?.height = ThingThemeUtil.dp2px(context, heightDp.toFloat())
    }

    override fun bind(position: Int, data: GateWayCardBean) {
        updateStatus(data)
    }

}
