/*
 * Binds one share-target row in a RecyclerView. The constructor looks up the logo, name and
 * background views once. bind then sets a background tint that depends on the theme, plus the
 * label and the logo drawable. The logo tint is applied only for themed items, and each click
 * passes the item's type to the listener.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.sharemanager.bean.ShareItemBean
import com.calverex.smart.sharemanager.ui.R
import com.calverex.smart.sharemanager.ui.ShareItemClickListener
import com.calverex.smart.theme.ThingTheme

class ShareItemViewHolder(itemView: View, mListener: ShareItemClickListener) :
    RecyclerView.ViewHolder(itemView) {

    private val listener: ShareItemClickListener
    private val logoView: SimpleDraweeView
    private val nameView: TextView
    private val backgroundView: ImageView

    init {
        this.listener = mListener
        this.logoView = itemView.findViewById<SimpleDraweeView>(R.id.iv_share_logo)
        this.nameView = itemView.findViewById<TextView>(R.id.tv_share_name)
        this.backgroundView = itemView.findViewById<ImageView>(R.id.iv_bg)
    }

    fun bind(context: Context, itemBean: ShareItemBean) {
        // A dark b1 colour gives white at 10% alpha; otherwise black at 5% alpha is used.
        val backgroundColor = if (ThingTheme.isDarkColor(ThingTheme.b1))
            ArgbColorUtils.withAlpha(Color.WHITE, 0.1f)
        else
            ArgbColorUtils.withAlpha(Color.BLACK, 0.05f)
        backgroundView.setBackgroundTintList(ColorStateList.valueOf(backgroundColor))

        nameView.setText(itemBean.stringId)
        val drawable = ContextCompat.getDrawable(
            itemView.getContext(),
            itemBean.drawableId
        )
        logoView.setBackground(drawable)
        if (itemBean.isFollowByTheme) {
            logoView.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.getContext(), R.color.share_logo_tint
                    )
                )
            )
        } else {
            // The tint is cleared explicitly because recycled holders would otherwise keep the
            // previous item's tint.
            logoView.setBackgroundTintList(null)
        }
        // The listener is set again on every bind, so a click always reports the type of the item
        // now shown.
        itemView.setOnClickListener(View.OnClickListener { v: View? ->
            if (null != listener) {
                listener.onShareItemClick(itemBean.type)
            }
        })
    }
}
