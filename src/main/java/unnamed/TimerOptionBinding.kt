/*
 * Inflates the timer_option layout once and wraps its toolbar, tip text and list, so the repeat
 * page can reach these views through fields instead of its own lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** The repeat page's views (layout timer_option). */
class TimerOptionBinding private constructor(
    val root: View,
    val titleBar: TitleBar,
    val tipView: TextView,
    val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TimerOptionBinding {
            // With a null parent the view comes back unattached; the caller has to set it as
            // content.
            val root = inflater.inflate(R.layout.timer_option, null, false)
            return TimerOptionBinding(
                root,
                TitleBar(root.findViewById(R.id.timer_option_toolbar)),
                root.findViewById(R.id.timer_option_tip),
                root.findViewById<RecyclerView>(R.id.timer_option_list).apply {
                    // Without a layout manager the list would show no rows.
                    layoutManager = LinearLayoutManager(root.context)
                },
            )
        }
    }
}
