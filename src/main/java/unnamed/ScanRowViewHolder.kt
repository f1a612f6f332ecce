/*
 * Fills the searching row's three views from bind. The hint line is shown only when there is hint
 * text.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** The auto scan's searching row: icon, title and hint; a tap runs the row's action. */
class ScanRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val icon: ImageView = itemView.findViewById(R.id.activator_promotion_icon)
    private val title: TextView = itemView.findViewById(R.id.activator_promotion_title)
    private val subtitle: TextView = itemView.findViewById(R.id.auto_scan_info_subtitle)

    fun bind(iconRes: Int, titleText: String?, subtitleText: String?) {
        // An iconRes of 0 keeps the image the view already shows, which on a reused row may be the
        // previous row's icon.
        if (iconRes != 0) icon.setImageResource(iconRes)
        title.text = titleText
        subtitle.text = subtitleText
        // For example, a null or "" subtitle makes the hint GONE, so the row collapses to icon and
        // title.
        subtitle.visibility = if (subtitleText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
