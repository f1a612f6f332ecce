/*
 * Binds a NormalCardBean to a card view that has two layouts: a compact list row and a larger
 * card, chosen by isList. Construction picks the layout and themes both containers. Each bind
 * first applies the margins and then acts on the item's state: it hides the card, fills it and
 * wires its click, or only toggles the new tag. The row height in dp depends on the mode and on
 * the device, and is converted to pixels on the item view's layout params.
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
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.normal.bean.NormalCardBean
import com.calverex.smart.common_card_api.normal.bean.NormalCardState
import com.calverex.smart.common_card_ui.R
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.widget.ThingSimpleDraweeView

class CardBinder(
    private val context: Context,
    parent: ViewGroup,
    viewType: Int,
    private val noMargin: Boolean?,
    private val isList: Boolean?
) : BaseCardHolder<NormalCardBean>(context, R.layout.item_normal_card, parent, viewType) {

    /**
     * The starting card height in dp is 184 on tablets or folded screens and 148 otherwise.
     * updateLayoutForMode sets it again before it is used.
     */
    private var height = if (AppDeviceUtils.isTablet() || ContextDeviceUtils.isFolded(context)) {
        184
    } else {
        148
    }

    init {
        updateLayoutForMode()
        
        // 应用卡片自身的ConstraintLayout主题
        serviceOf<AbsHomeThemeService>()?.applyTheme(
            itemView.findViewById(R.id.normal_old_card),
            "thing_normal_card"
        )
        
        // 应用列表模式卡片的RelativeLayout主题
        serviceOf<AbsHomeThemeService>()?.applyTheme(
            itemView.findViewById(R.id.normal_empty_simple),
            "thing_normal_crad_empty_simple"
        )
    }

    /**
     * 应用边距设置
     */
    private fun applyMargins(item: NormalCardBean) {
        // With noMargin true, all four margins are zero. Otherwise the configBean values are used,
        // with a missing side set to zero. With no configBean at all, the margins are left as they
        // were.
        if (this.noMargin == true) {
            (itemView.findViewById<ConstraintLayout>(R.id.normal_old_card).layoutParams as ViewGroup.MarginLayoutParams).run {
                this.topMargin = 0
                this.bottomMargin = 0
                this.leftMargin = 0
                this.rightMargin = 0
            }
        } else if (item.configBean != null) {
            (itemView.findViewById<ConstraintLayout>(R.id.normal_old_card).layoutParams as ViewGroup.MarginLayoutParams).run {
                this.topMargin = item.configBean?.top ?: 0
                this.bottomMargin = item.configBean?.bottom ?: 0
                this.leftMargin = item.configBean?.left ?: 0
                this.rightMargin = item.configBean?.right ?: 0
            }
        }
    }

    /**
     * 绑定状态和内容
     */
    private fun bindState(item: NormalCardBean) {
        // Only HIDE, SHOW and CHANGE_NEW_TAG change the view. Any other state leaves it exactly as
        // the last bind left it.
        when (item.state) {
            NormalCardState.HIDE -> {
                itemView.visibility = View.GONE
                // Removing the listener means a hidden card cannot run an earlier item's click
                // event.
                itemView.setOnClickListener(null)
            }
            NormalCardState.SHOW -> {
                itemView.visibility = View.VISIBLE
                // The click event receives the holder's context. A null clickEvent makes the tap
                // do nothing.
                itemView.setOnClickListener {
                    item.clickEvent?.invoke(context)
                }
                // The layout mode and height are applied again on each show, because a hidden card
                // is only set to GONE and the height may need restoring.
                updateLayoutForMode()
                if (isList == true) {
                    itemView.findViewById<ImageView>(R.id.simple_new_tag).visibility = if (item.showNewTag == true) View.VISIBLE else View.GONE
                    itemView.findViewById<TextView>(R.id.simple_title).text = item.title
                    itemView.findViewById<TextView>(R.id.simple_content).text = item.content
                    // A resource icon takes priority. iconUrl is used only when iconResId is null.
                    item.iconResId?.run {
                        itemView.findViewById<ThingSimpleDraweeView>(R.id.simple_icon).setActualImageResource(this)
                    } ?: run {
                        itemView.findViewById<ThingSimpleDraweeView>(R.id.simple_icon).setImageURI(item.iconUrl)
                    }
                    // The title leaves room for the new tag: 168 dp wide with the tag and 220 dp
                    // without it.
                    if (item.showNewTag == true) {
                        itemView.findViewById<TextView>(R.id.simple_title).maxWidth = ThingThemeUtil.dp2px(context, 168f)
                    } else {
                        itemView.findViewById<TextView>(R.id.simple_title).maxWidth = ThingThemeUtil.dp2px(context, 220f)
                    }
                } else {
                    itemView.findViewById<ImageView>(R.id.card_new_tag).visibility = if (item.showNewTag == true) View.VISIBLE else View.GONE
                    itemView.findViewById<TextView>(R.id.card_title).text = item.title
                    itemView.findViewById<TextView>(R.id.card_content).text = item.content
                    item.iconResId?.run {
                        itemView.findViewById<ThingSimpleDraweeView>(R.id.card_icon).setActualImageResource(this)
                    } ?: run {
                        itemView.findViewById<ThingSimpleDraweeView>(R.id.card_icon).setImageURI(item.iconUrl)
                    }
                    // This waits until layout so that itemView.width is known. The title is then
                    // capped at half the card width minus its own left margin. Example: width 1000
                    // px and margin 48 px give a max width of 452 px.
                    itemView.post {
                        val halfWidth = itemView.width / 2
                        val leftMargin = (itemView.findViewById<TextView>(R.id.card_title)?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                        itemView.findViewById<TextView>(R.id.card_title)?.maxWidth = halfWidth - leftMargin
                    }
                }
            }
            // A CHANGE_NEW_TAG update touches only the tag in the current mode, and leaves the
            // text, icon and click handler as they are.
            NormalCardState.CHANGE_NEW_TAG -> {
                if (isList == true) {
                    itemView.findViewById<ImageView>(R.id.simple_new_tag).visibility =
                        if (item.showNewTag == true) View.VISIBLE else View.GONE
                } else {
                    itemView.findViewById<ImageView>(R.id.card_new_tag).visibility =
                        if (item.showNewTag == true) View.VISIBLE else View.GONE
                }
            }
            else -> {

            }
        }
    }

    /**
     * Shows one container and hides the other. The height is 96 dp in list mode, and 184 or 148 dp
     * otherwise. That height is written to the layout params only when the item view already has
     * them.
     */
    private fun updateLayoutForMode() {
        L.i("NormalCard", "showListHeight $isList")
        if (isList == true) {
            height = 96
            itemView.findViewById<RelativeLayout>(R.id.normal_empty_simple).visibility = View.VISIBLE
            itemView.findViewById<ConstraintLayout>(R.id.normal_old_card).visibility = View.GONE
        } else {
            height = if (AppDeviceUtils.isTablet() || ContextDeviceUtils.isFolded(context)) {
                184
            } else {
                148
            }
            itemView.findViewById<RelativeLayout>(R.id.normal_empty_simple).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.normal_old_card).visibility = View.VISIBLE
        }
        this.itemView.layoutParams?.run {
            this.height = ThingThemeUtil.dp2px(context, this@CardBinder.height.toFloat())
        }
    }

    /**
     * Margins are applied before the state, so a hidden card still gets its margins set.
     */
    override fun bind(position: Int, item: NormalCardBean) {
        L.i("NormalCard", "bindDataToView $isList,${item.state}")
        applyMargins(item)
        bindState(item)
    }

}
