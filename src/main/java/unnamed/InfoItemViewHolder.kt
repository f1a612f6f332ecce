/*
 * Binds a SceneInfoItem to one row: a title, a description, and a hint that appears only when the
 * item has a subtitle.
 */
package unnamed

import android.view.View
import android.widget.TextView

import com.calverex.smart.personal.setting.plug.R

class InfoItemViewHolder(itemView: View) :
    BaseDataViewHolder<SceneInfoItem>(itemView) {

    private var titleView: TextView? = itemView.findViewById(R.id.h0)
    private var subtitleView: TextView? = itemView.findViewById(R.id.X)
    private var hintView: TextView? = itemView.findViewById(R.id.v)

    override fun bindData(dataBean: SceneInfoItem) {
        super.bind(dataBean)
        titleView?.text = dataBean.title
        subtitleView?.text = dataBean.descInfo
        val subTitle = dataBean.subTitle
        // The subtitle only decides whether the hint is visible. The text shown is always the same
        // string resource, not the subtitle itself.
        if (subTitle.isNullOrEmpty()) {
            hintView?.visibility = View.GONE
        } else {
            hintView?.visibility = View.VISIBLE
            hintView?.text = itemView.context.getString(R.string.y1)
        }
    }
}
