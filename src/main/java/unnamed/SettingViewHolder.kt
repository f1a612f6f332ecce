/*
 * Looks up the privacy row's views once, when the holder is built. bindData fills them from a
 * PrivacySettingBean each time the row is bound.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** A privacy settings row: title, explanation, whether it is allowed, and its divider. */
class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.privacy_item_title)
    private val intro: TextView = itemView.findViewById(R.id.privacy_item_intro)
    private val state: TextView = itemView.findViewById(R.id.privacy_item_state)
    /**
     * Nullable because a row layout may have no divider; bindData then skips it.
     */
    private val divider: View? = itemView.findViewById(R.id.divider)

    fun bindData(bean: PrivacySettingBean) {
        title.text = bean.title
        intro.text = bean.privacyIntro
        // The state text is one of two string resources, chosen by isTurnOn.
        state.setText(if (bean.isTurnOn) R.string.privacy_state_on else R.string.privacy_state_off)
        divider?.visibility = if (bean.showItemDecoration) View.VISIBLE else View.GONE
    }
}
