package unnamed

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.activator.home.entrance.R

internal class TitleSubtitleViewHolder(itemView: View) : BaseViewHolder2<SelectionState>(itemView){
    fun bindData(bean: SelectionState) {
        super.setData(bean)

        // Text color changes only when getCount() is non-null. Otherwise the title keeps its
        // current color.
        if (bean.getCount() != null) {
            itemView.findViewById<TextView>(R.id.X).setTextColor(bean.getCount()!!)
        }
        itemView.findViewById<TextView>(R.id.X).text = bean.getTitle()

        // Both branches set margin, centering and subtitle visibility, so rebinding never carries
        // the previous layout over. A null or empty name takes the centered branch.
        if (bean.getName()?.isEmpty() == false) {
            itemView.findViewById<TextView>(R.id.W).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.W).text = bean.getName()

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

        if (bean.isSelected()) {
            itemView.findViewById<ImageView>(R.id.l).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.l).visibility = View.GONE
        }

        // Visibility follows isEmpty, but the text below is set whenever the value is non-null. An
        // empty string is hidden yet still receives the typeface.
        if (TextUtils.isEmpty(bean.getDesc())) {
            itemView.findViewById<TextView>(R.id.q).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.q).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(bean.getHint())) {
            itemView.findViewById<TextView>(R.id.r).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.r).visibility = View.VISIBLE
        }

        if (bean.getDesc() != null) {
            // getValue() is used as an asset font path for both q and r. Typeface.createFromAsset
            // throws if no such asset exists, and the font is reloaded on every bind.
            itemView.findViewById<TextView>(R.id.q).typeface = Typeface.createFromAsset(
                itemView.context.assets,
                bean.getValue()
            )
            itemView.findViewById<TextView>(R.id.q).text = bean.getDesc()
        }

        if (bean.getHint() != null) {
            itemView.findViewById<TextView>(R.id.r).typeface = Typeface.createFromAsset(
                itemView.context.assets,
                bean.getValue()
            )
            itemView.findViewById<TextView>(R.id.r).text = bean.getHint()
        }
    }
}
