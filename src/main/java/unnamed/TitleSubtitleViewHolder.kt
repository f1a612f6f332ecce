/*
 * Binds a SelectionState to a list row made of a title, an optional subtitle, a selection mark and
 * two optional extra text lines. Visibility and the title's layout are set in both branches on
 * every bind, so a recycled row does not keep the previous item's visibility or title position.
 * Whether there is a subtitle decides where the title sits: with one, the title is pushed down by
 * a top margin, and without one it is centred vertically.
 */
package unnamed

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.activator.home.entrance.R

class TitleSubtitleViewHolder(itemView: View) : BaseDataViewHolder<SelectionState>(itemView){
    override fun bindData(bean: SelectionState) {
        super.setData(bean)

        // count is used as the title's text colour. When it is null the colour is not touched, so
        // it stays as the view already had it.
        if (bean.count != null) {
            itemView.findViewById<TextView>(R.id.X).setTextColor(bean.count!!)
        }
        itemView.findViewById<TextView>(R.id.X).text = bean.title

        // Only a non-null, non-empty name shows the subtitle. Null and empty both take the else
        // branch.
        if (bean.name?.isEmpty() == false) {
            itemView.findViewById<TextView>(R.id.W).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.W).text = bean.name

            // The cast requires the title to sit in a RelativeLayout. The params are edited in
            // place, so the CENTER_VERTICAL rule left by an earlier bind must be removed here or
            // it would override the top margin.
            val layoutParams = itemView.findViewById<TextView>(R.id.X).layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin =
                itemView.context.resources.getDimension(com.calverex.dimencompat.R.dimen.m).toInt()
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
        } else {
            itemView.findViewById<TextView>(R.id.W).visibility = View.GONE

            val layoutParams = itemView.findViewById<TextView>(R.id.X).layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = 0
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        }

        if (bean.selected) {
            itemView.findViewById<ImageView>(R.id.l).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.l).visibility = View.GONE
        }

        // TextUtils.isEmpty treats null and empty alike for visibility. The text itself is set
        // further down only when the value is non-null, so an empty desc gets empty text on a
        // hidden view.
        if (TextUtils.isEmpty(bean.desc)) {
            itemView.findViewById<TextView>(R.id.q).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.q).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(bean.hint)) {
            itemView.findViewById<TextView>(R.id.r).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.r).visibility = View.VISIBLE
        }

        // Both desc and hint load their typeface from the asset path in bean.value. That path must
        // name an existing font asset whenever either of them is non-null, or createFromAsset
        // fails.
        if (bean.desc != null) {
            itemView.findViewById<TextView>(R.id.q).typeface = Typeface.createFromAsset(
                itemView.context.assets,
                bean.value
            )
            itemView.findViewById<TextView>(R.id.q).text = bean.desc
        }

        if (bean.hint != null) {
            itemView.findViewById<TextView>(R.id.r).typeface = Typeface.createFromAsset(
                itemView.context.assets,
                bean.value
            )
            itemView.findViewById<TextView>(R.id.r).text = bean.hint
        }
    }
}
