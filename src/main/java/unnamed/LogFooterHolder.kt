/*
 * Drives the footer row of the log list from the item's load state. In the idle state the footer
 * shows a prompt that reports taps to the listener. Refreshing and no-more show status text that
 * cannot be tapped, and any other state hides the footer. Every branch sets the state in full, so
 * a recycled holder keeps no text, visibility or listener from earlier binds.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.record.R
import com.calverex.smart.scene.record.list.SceneLogItemClickListener

/**
 * Represents footer of logs which show the status of log loading.
 *
 */
internal class LogFooterHolder(private val binding: LogFooterBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Reports the footer tap to the listener; the tapped view is not passed on.
     */
    private fun notifyListenerClick(listener: SceneLogItemClickListener, view: View) {
        listener.onFooterClick()
    }

    fun bind(item: SceneLogItem, listener: SceneLogItemClickListener) {
        // A footer can move from idle to refreshing, so each branch must set or clear the click
        // listener. If it did not, a stale idle handler would keep firing.
        when (item.loadState) {
            LoadState3.IDLE -> binding.run {
                footerText.run {
                    visibility = View.VISIBLE
                    text = binding.root.context.getString(R.string.log_footer_idle)
                    setOnClickListener { notifyListenerClick(listener, it) }
                }

            }
            LoadState3.REFRESHING -> binding.run {
                footerText.run {
                    visibility = View.VISIBLE
                    text = binding.root.context.getString(R.string.log_footer_refreshing)
                    // Clearing the listener makes taps do nothing while loading is in progress.
                    setOnClickListener(null)
                }

            }

            LoadState3.NO_MORE -> binding.run {
                footerText.run {
                    visibility = View.VISIBLE
                    text = binding.root.context.getString(R.string.log_footer_no_more)
                    setOnClickListener(null)
                }

            }

            else -> binding.run {
                // States other than the three listed hide the footer and also drop any click
                // handler.
                footerText.visibility = View.GONE
                footerText.setOnClickListener(null)
            }

        }
    }
}
