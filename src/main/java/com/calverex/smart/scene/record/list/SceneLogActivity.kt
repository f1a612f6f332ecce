/*
 * Pages through the current home's scene runs. logs keeps every run loaded so far, and its size is
 * the offset of the next request. loadState gates requests and drives the footer. The adapter
 * shows the runs followed by one footer. A footer tap asks for the next page, and a run's tap
 * opens SceneLogDetailActivity. Each request moves the state from IDLE to REFRESHING, then back to
 * IDLE or on to NO_MORE.
 */
package com.calverex.smart.scene.record.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.record.SceneLogRecord
import com.calverex.smart.scene.record.SceneLogRepository
import com.calverex.smart.scene.record.detail.SceneLogDetailActivity
import com.example.smarthome.R
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.LoadState3
import unnamed.LogFooterBinding
import unnamed.LogFooterHolder
import unnamed.RelationUtils
import unnamed.SceneLogDetailParam
import unnamed.SceneLogItem
import unnamed.ToastUtil
import java.text.DateFormat
import java.util.Date

/**
 * The scene log (not in the first commit; the scene home's log button opens it through SceneLogService, and its
 * footer holder LogFooterHolder is): the current home's scene runs, newest first, a page at a time. The footer loads
 * the next page; a run opens its details (SceneLogDetailActivity).
 */
class SceneLogActivity : BaseActivity(), SceneLogItemClickListener {
    /**
     * This holds the pages loaded so far, in order.
     */
    private val logs = mutableListOf<SceneLogRecord>()
    /**
     * IDLE allows a request, REFRESHING means one is in flight, and NO_MORE blocks any further
     * request.
     */
    private var loadState = LoadState3.IDLE
    /**
     * Read once in onCreate, so a later change of home is not followed here.
     */
    private var homeId = 0L
    private val adapter = LogAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scene_log_list)
        setCenterTitle(getString(R.string.scene_log_title))
        setDisplayHomeAsUpEnabled()
        homeId = RelationUtils.currentHomeId()
        findViewById<RecyclerView>(R.id.scene_log_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SceneLogActivity.adapter
        }
        loadNextPage()
    }

    override fun onFooterClick() = loadNextPage()

    /** Asks the next page after the runs shown; a failed ask leaves the footer ready to ask again. */
    private fun loadNextPage() {
        // Only one request runs at a time, and none after NO_MORE, so a footer tap during loading
        // does nothing.
        if (loadState != LoadState3.IDLE) return
        // Set before launching so the footer shows loading and the guard holds at once.
        setLoadState(LoadState3.REFRESHING)
        lifecycleScope.launch {
            // The offset is the count already loaded. For example, after two pages of 20 the next
            // request asks from 40.
            when (val result = SceneLogRepository.logs(homeId, logs.size)) {
                is Result.Success -> {
                    val (page, total) = result.data
                    logs += page
                    // With a total of 45, a third page of 5 brings logs to 45 and the state to
                    // NO_MORE. An empty page also ends paging even when the total claims more,
                    // which stops endless empty requests.
                    setLoadState(if (page.isNotEmpty() && logs.size < total) LoadState3.IDLE else LoadState3.NO_MORE)
                }
                is Result.Error -> {
                    ToastUtil.showToast(this@SceneLogActivity, result.exception.message)
                    // Returning to IDLE lets the footer ask again.
                    setLoadState(LoadState3.IDLE)
                }
                else -> Unit
            }
            // The empty text appears only when nothing has loaded and paging has ended. A failed
            // first request keeps it hidden.
            findViewById<View>(R.id.scene_log_empty).visibility =
                if (logs.isEmpty() && loadState == LoadState3.NO_MORE) View.VISIBLE else View.GONE
        }
    }

    private fun setLoadState(state: LoadState3) {
        loadState = state
        // This rebinds every row, so newly added runs and the footer's new state both show.
        adapter.notifyDataSetChanged()
    }

    private fun openDetail(log: SceneLogRecord) {
        // The run's type is widened to Long for the parameter.
        SceneLogDetailActivity.start(this, SceneLogDetailParam(homeId, log.eventId, log.type.toLong()))
    }

    private class LogHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.scene_log_item_name)
        val time: TextView = view.findViewById(R.id.scene_log_item_time)
        val result: TextView = view.findViewById(R.id.scene_log_item_result)
    }

    /** The runs, then the footer. */
    private inner class LogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The extra item is the footer, which is present even when there are no runs.
         */
        override fun getItemCount(): Int = logs.size + 1

        override fun getItemViewType(position: Int): Int = if (position < logs.size) TYPE_LOG else TYPE_FOOTER

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_LOG) {
                LogHolder(inflater.inflate(com.calverex.smart.scene.record.R.layout.scene_item_scene_log, parent, false))
            } else {
                // The footer layout's root is cast to TextView for its binding.
                LogFooterHolder(LogFooterBinding(inflater.inflate(R.layout.scene_log_footer, parent, false) as TextView))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is LogFooterHolder) {
                // The footer is bound to the current load state with this activity as its tap
                // listener.
                holder.bind(SceneLogItem(loadState), this@SceneLogActivity)
                return
            }
            val log = logs[position]
            (holder as LogHolder).apply {
                name.text = log.ruleName
                time.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(Date(log.execTime))
                result.setText(if (log.success) R.string.scene_log_success else R.string.scene_log_failed)
                // The click captures this row's record, so a rebind replaces it along with the
                // text.
                itemView.setOnClickListener { openDetail(log) }
            }
        }
    }

    private companion object {
        const val TYPE_LOG = 0
        const val TYPE_FOOTER = 1
    }
}
