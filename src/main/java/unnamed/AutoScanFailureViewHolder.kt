/*
 * Holds the failure row's four text views. bind fills the title, the hint and both buttons' labels
 * from one bean, and setFailureItemAction sends the help and retry taps to a single action object.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.home.entrance.autoscan.items.OnAutoScanFailureItemAction
import com.example.smarthome.R

/** The auto scan's "no device found" row: its title, hint, help link (the action) and retry button. */
class AutoScanFailureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.auto_scan_failure_title)
    private val subtitle: TextView = itemView.findViewById(R.id.auto_scan_failure_subtitle)
    private val help: TextView = itemView.findViewById(R.id.auto_scan_failure_help)
    private val retry: TextView = itemView.findViewById(R.id.auto_scan_failure_retry)

    fun setFailureItemAction(action: OnAutoScanFailureItemAction) {
        help.setOnClickListener { action.onActionClick() }
        retry.setOnClickListener { action.onRetryClick() }
    }

    fun bind(bean: ExtraInfoBean) {
        title.text = bean.title
        // Only a ListItemWithSubtitle carries a hint; any other ExtraInfoBean yields null, which
        // hides the line.
        val sub = (bean as? ListItemWithSubtitle)?.subtitle
        subtitle.text = sub
        subtitle.visibility = if (sub.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The bean's name and code fields become the labels of the help link and the retry button.
        help.text = bean.name
        retry.text = bean.code
    }
}
