/*
 * Shows a list of authorization scope entries in a RecyclerView in one of two modes. Info mode
 * loads each entry's icon from its URL with a tint, and the other mode shows a fixed delete icon
 * on every row. The caller fills the list with updateData, switches modes with setInfoMode, and
 * receives taps as adapter positions. It can then read that entry with getItem and drop it with
 * remove. A mode change and a full data replacement both rebind every row.
 */
package com.zenlanex.smart.gzlminiapp.core.more

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.GZLAuthScopeInfoListBean.GZLAuthScopeInfoBean
import unnamed.MiniAppUtils

internal class GZLMoreAuthInfoDetailAdapter(
    private val miniApp: MiniApp?,
    private val itemClickListener: OnItemClickListner?
) : RecyclerView.Adapter<GZLMoreAuthInfoDetailAdapter.ItemViewHolder>() {

    /**
     * The adapter's own copy of the entries; updateData replaces its contents instead of keeping a
     * reference to the caller's list.
     */
    private var scopeInfoList: MutableList<GZLAuthScopeInfoBean> = mutableListOf()

    /**
     * true shows each scope's own icon; false shows the delete icon on every row.
     */
    private var infoMode: Boolean = true

    interface OnItemClickListner {
        fun onItemClick(position: Int)
    }

    internal class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView = itemView.findViewById<SimpleDraweeView>(R.id.miniapp_iv_auth_icon)
        private val titleView = itemView.findViewById<TextView>(R.id.miniapp_tv_auth_title)

        fun bind(miniApp: MiniApp?, data: GZLAuthScopeInfoBean, isInfoMode: Boolean) {
            if (isInfoMode) {
                // With a null icon the row's image is not touched, so a recycled view keeps
                // whatever it showed before.
                data.icon?.let { url ->
                    iconView.setImageURI(url)
                    iconView.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            com.zenlanex.smart.gzlminiapp.smart_api.R.color.miniapp_auth_icon_tint
                        )
                    )
                }
            } else {
                iconView.setActualImageResource(R.drawable.ic_miniapp_authinfo_del)
            }
            // The title is set from i18nCode, and cleared when i18nCode is null.
            titleView.text = data.i18nCode?.let {
                MiniAppUtils.localize(miniApp, it)
            }
        }
    }

    override fun getItemCount() = scopeInfoList.size

    fun setInfoMode(isInfoMode: Boolean) {
        this.infoMode = isInfoMode
        notifyDataSetChanged()
    }

    fun getItem(position: Int): GZLAuthScopeInfoBean {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return scopeInfoList[position]
    }

    fun remove(position: Int) {
        scopeInfoList.removeAt(position)
        // Only the removed row is animated out; later rows shift up by one, which is why clicks
        // read the position at tap time.
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(miniApp, scopeInfoList[position], isInfoMode = infoMode)
        itemClickListener?.let { listener ->
            holder.itemView.setOnClickListener {
                // Read at tap time rather than captured at bind, so a row bound at position 3 that
                // moved to 2 after a remove reports 2; NO_POSITION means the row is no longer tied
                // to an item, and the tap is dropped.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    dispatchItemClick(listener, currentPosition, it)
                }
            }
        }
    }

    /**
     * The view argument is accepted but not passed on; the listener gets only the position.
     */
    private fun dispatchItemClick(listener: OnItemClickListner, position: Int, view: View?) {
        listener.onItemClick(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder=
        ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.miniapp_item_auth_info_detail, parent, false
            )
        )

    fun updateData(list: List<GZLAuthScopeInfoBean>) {
        scopeInfoList.clear()
        scopeInfoList.addAll(list)
        notifyDataSetChanged()
    }
}
