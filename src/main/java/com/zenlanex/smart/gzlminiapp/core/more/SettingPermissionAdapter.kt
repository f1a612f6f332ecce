/*
 * Lists a mini app's permission scopes with their allow or deny status and reports taps to an
 * optional listener. submitData turns a map of scope to status into a list of entries and hands it
 * to an AsyncListDiffer. The differ compares it with the shown list off the main thread and then
 * dispatches updates for the changed rows only. Rows follow the map's iteration order.
 */
package com.zenlanex.smart.gzlminiapp.core.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import unnamed.MiniAppUtils
import unnamed.PermissionTextUtils

class SettingPermissionAdapter(private val miniAppId: String) :
    RecyclerView.Adapter<SettingPermissionAdapter.PermissionViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Holds the shown list; getItemCount and binding both read differ.currentList.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    class PermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        val tvTitle: TextView = view.findViewById(R.id.miniapp_tv_permission_title)
        val statusView: TextView = view.findViewById(R.id.miniapp_tv_permission_status)
        val dividerView: View = view.findViewById(R.id.miniapp_permission_item_divider)
    }

    interface OnItemClickListener {
        /**
         * 单个item点击事件
         * @param view 被点击的view
         * @param item item对应的scope及授权状态
         * @param position itemClick对应的位置position
         */
        fun onItemClick(view: View, item: Map.Entry<String, Int>, position: Int)
    }

    private fun dispatchItemClick(entry: Map.Entry<String, Int>, position: Int, view: View) {
        onItemClickListener?.onItemClick(view, entry, position)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val entry: Map.Entry<String, Int> = differ.currentList[position]
        val scopeName = entry.key
        val scopeStatus = entry.value

        // Looked up again for each row bind; the result is passed straight to localize.
        val miniApp = MiniAppManager.getInstance().getMiniApp(miniAppId)
        // Status 0 shows the agree label; any other value, e.g. -1, shows the not-agree label.
        val statusStr = if (scopeStatus == 0) {
            MiniAppUtils.localize(miniApp, "MINI_PLATFORM_SCOPE_SELECT_AGREE")
        } else {
            MiniAppUtils.localize(miniApp, "MINI_PLATFORM_SCOPE_SELECT_NOT_AGREE")
        }
        holder.statusView.text = statusStr

        // The title from PermissionTextUtils is itself passed through localize before display.
        val permissionTitle = PermissionTextUtils.title(scopeName, miniAppId)
        holder.tvTitle.text = MiniAppUtils.localize(miniApp, permissionTitle)
        // Hides the divider under the last row: with 4 entries, only position 3 has it invisible.
        holder.dividerView.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
        holder.rootView.setOnClickListener {
            // entry and position are captured at bind time, so a row that a later diff moves
            // without rebinding reports its old position.
            dispatchItemClick(entry, position, it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PermissionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.miniapp_item_setting_permission, parent, false)
        return PermissionViewHolder(view)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun submitData(newData: Map<String, Int>) {
        // Each call builds a new list, so the differ compares it entry by entry even when the map
        // is unchanged.
        differ.submitList(newData.entries.toList())
    }

    private class DiffCallback : DiffUtil.ItemCallback<Map.Entry<String, Int>>() {
        override fun areItemsTheSame(
            oldItem: Map.Entry<String, Int>,
            newItem: Map.Entry<String, Int>
        ): Boolean {
            // Same key means the same scope row, so a status change updates that row instead of
            // removing and inserting it.
            return oldItem.key == newItem.key  // 同一scope
        }

        override fun areContentsTheSame(
            oldItem: Map.Entry<String, Int>,
            newItem: Map.Entry<String, Int>
        ): Boolean {
            // A change of value alone makes the row rebind with the new status.
            return oldItem.key == newItem.key && oldItem.value == newItem.value  // 授权状态变化
        }
    }

    companion object {
        private val DIFF_CALLBACK = DiffCallback()
    }
}
