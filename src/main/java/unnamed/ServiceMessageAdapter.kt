/*
 * A paged list adapter for service messages with two row kinds, chosen by item class: date rows
 * show a day, and message rows show a title, text, time and picture count. setData replaces the
 * rows, and taps on message rows go to the callback from setOnMessageClick. The footer from
 * setLoadMoreView is only built in onAttachedToRecyclerView, so it must be set before the adapter
 * is attached. After that, setData, loadMoreEnd and loadMoreComplete each recompute the footer's
 * visibility from the ended flag and the data.
 */
package unnamed

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.security.vas.message.ui.ServiceMessageListItem
import com.example.smarthome.R

/**
 * The service message list's rows: a date row for each day, then that day's messages (title,
 * text, time, how many pictures); a tap on a message goes to the click callback. The load-more
 * footer shows while another page can come.
 */
class ServiceMessageAdapter : BaseQuickAdapter<ServiceMessageListItem, BaseViewHolder>(null) {

    /**
     * Stays null unless setLoadMoreView is called; with no footer, onAttachedToRecyclerView adds
     * no footer view.
     */
    private var footer: LoadMoreFooter? = null
    private var footerView: View? = null
    private var ended = false
    private var onMessageClick: ((ServiceMessageItem) -> Unit)? = null

    init {
        // The safe cast drops taps on date rows; a message tap with no callback set does nothing.
        setOnItemClickListener { _, _, position ->
            (getItem(position) as? ServiceMessageItem)?.let { onMessageClick?.invoke(it) }
        }
    }

    fun setLoadMoreView(footer: LoadMoreFooter) {
        this.footer = footer
    }

    fun setOnMessageClick(listener: (ServiceMessageItem) -> Unit) {
        onMessageClick = listener
    }

    fun setData(rows: List<ServiceMessageListItem>) {
        // The rows are copied into a new ArrayList, and the footer is rechecked because its
        // visibility depends on the data being non-empty.
        setNewData(ArrayList(rows))
        showFooter()
    }

    fun loadMoreEnd() = loadMoreEnd(false)

    override fun loadMoreEnd(gone: Boolean) {
        super.loadMoreEnd(gone)
        // Marks that no more pages will come, which hides the footer until loadMoreComplete clears
        // the flag.
        ended = true
        showFooter()
    }

    override fun loadMoreComplete() {
        super.loadMoreComplete()
        ended = false
        showFooter()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val footer = footer ?: return
        // The null check builds and adds the footer only once, even if the adapter is attached
        // again.
        if (footerView == null) {
            footerView = footer.createView(recyclerView)
            addFooterView(footerView)
            showFooter()
        }
    }

    private fun showFooter() {
        // Example: with 5 rows and more pages possible the footer is VISIBLE; with an empty list
        // or after loadMoreEnd it is GONE.
        footerView?.visibility = if (!ended && data.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * ServiceMessageDateItem rows get type DATE (1) and all other rows MESSAGE (2); getLayoutId
     * maps these types to the two layouts.
     */
    override fun getDefItemViewType(position: Int): Int = if (data[position] is ServiceMessageDateItem) DATE else MESSAGE

    override fun getLayoutId(viewType: Int): Int =
        if (viewType == DATE) R.layout.security_service_message_date else R.layout.security_service_message_item

    override fun convert(helper: BaseViewHolder, item: ServiceMessageListItem) {
        when (item) {
            is ServiceMessageDateItem -> helper.setText(
                R.id.security_service_message_date,
                DateUtils.formatDateTime(mContext, item.date, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
            )
            is ServiceMessageItem -> {
                val message = item.message
                // A null picture list counts as 0, and the pictures label is hidden when the count
                // is 0.
                val pictures = message.images?.size ?: 0
                helper.setText(R.id.security_service_message_title, message.title ?: "")
                    .setText(R.id.security_service_message_content, message.content ?: "")
                    .setText(R.id.security_service_message_time, DateUtils.formatDateTime(mContext, message.gmtCreate, DateUtils.FORMAT_SHOW_TIME))
                    .setText(R.id.security_service_message_images, mContext.getString(R.string.security_service_message_images, pictures))
                    .setVisible(R.id.security_service_message_images, pictures > 0)
            }
        }
    }

    private companion object {
        const val DATE = 1
        const val MESSAGE = 2
    }
}
