/*
 * Binds a FeaturesCardBean into a card row. The init block applies the home theme once, and each
 * bind sets the margins first, then acts on the card state. HIDE collapses the row and removes its
 * click listener. SHOW fills in the new-tag icon, title, image and click handler. CHANGE_NEW_TAG
 * only toggles the tag icon.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.features.bean.FeatureCardState
import com.calverex.smart.common_card_api.features.bean.FeaturesCardBean
import com.calverex.smart.common_card_ui.R
import com.calverex.smart.home.theme.api.AbsHomeThemeService

/** Compile-only: no card registry or template makes it. */
class FeaturesCardViewHolder(context: Context, parent: ViewGroup, viewType: Int):
    BaseCardHolder<FeaturesCardBean>(
    context,
    R.layout.f, parent, viewType
){
    init {
        serviceOf<AbsHomeThemeService>()?.applyTheme(itemView, "thing_features_card")
    }
    private fun applyMargins(data: FeaturesCardBean) {
        // Margins stay as they were when configBean is null, and any single null field inside it
        // falls back to 0. The cast throws if the item's layout params are not MarginLayoutParams.
        if (data.configBean != null) {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = data.configBean?.top ?: 0
                bottomMargin = data.configBean?.bottom ?: 0
                leftMargin = data.configBean?.left ?: 0
                rightMargin = data.configBean?.right ?: 0
            }
        }
    }
    private fun bindView(featuresCardBean: FeaturesCardBean) {
        itemView.findViewById<ImageView>(R.id.t)?.run {
            this.visibility = if (featuresCardBean.showNewTag) View.VISIBLE else View.GONE
        }

        // A null title or image leaves the previous content in place, so a recycled row can still
        // show it.
        featuresCardBean.title?.let {
            itemView.findViewById<TextView>(R.id.V)?.text = it
        }
        featuresCardBean.image?.let {
            itemView.findViewById<SimpleDraweeView>(R.id.s)?.setImageURI(it)
        }

        itemView.setOnClickListener {

            // Passes the item view's context to the bean's click event; a null event makes the
            // click do nothing.
            featuresCardBean.clickEvent?.invoke(this@FeaturesCardViewHolder.itemView.context)
        }
    }
    override fun bind(position: Int, data: FeaturesCardBean) {
        applyMargins(data)
        when (data.featureCardState) {
            FeatureCardState.HIDE -> {
                itemView.visibility = View.GONE
                itemView.setOnClickListener(null)
            }
            FeatureCardState.SHOW -> {
                itemView.visibility = View.VISIBLE
                bindView(data)
            }
            // Leaves the row's visibility, title, image and listener untouched, so they keep
            // whatever an earlier bind set.
            FeatureCardState.CHANGE_NEW_TAG -> {
                itemView.findViewById<ImageView>(R.id.t)?.run {
                    this.visibility = if (data.showNewTag) View.VISIBLE else View.GONE
                }
            }
            else -> {}
        }

    }

}
