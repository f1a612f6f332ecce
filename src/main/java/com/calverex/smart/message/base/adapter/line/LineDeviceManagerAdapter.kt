/*
 * Shows a list of devices, each row with its name and an icon loaded from the bean's icon string,
 * plus an edit mode in which every row reveals a remove icon. Callers push data through
 * setDeviceList and switch modes through setEditMode; both replace state and redraw every row. A
 * tap on a visible remove icon is passed to the registered listener with the row's view, position
 * and bean. The listener is lateinit, so it must be set before a remove icon can be tapped.
 */
package com.calverex.smart.message.base.adapter.line

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean

class LineDeviceManagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Unset until setOnItemClickListener runs; a remove tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    private var deviceList: List<LinePushDeviceBean> = emptyList()

    private var editMode: Boolean = false

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (deviceList.isNotEmpty()) {
            val item: LinePushDeviceBean = deviceList[position]
            val dataViewHolder: ViewHolder2 = holder as ViewHolder2
            // Edit mode applies to all rows at once; the click handler reports the position and
            // bean captured at this bind, and every data or mode change rebinds all rows through
            // notifyDataSetChanged.
            if (editMode) {
                dataViewHolder.getRemoveIcon().visibility = View.VISIBLE
                dataViewHolder.getRemoveIcon().setOnClickListener {
                    onItemClickListener.onItemClick(holder.itemView, position, item)
                }
            } else {
                // A handler attached during an earlier edit-mode bind stays on the icon, but the
                // icon is hidden here, so it cannot be tapped.
                dataViewHolder.getRemoveIcon().visibility = View.GONE
            }
            dataViewHolder.getNameView().text = item.name
            val uri: Uri = Uri.parse(item.icon)
            dataViewHolder.getIcon().setImageURI(uri)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vew = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_line_device, parent, false)
        return ViewHolder2(vew)
    }

    fun setDeviceList(dataList: List<LinePushDeviceBean>) {
        deviceList = dataList
        super.notifyDataSetChanged()
    }

    fun setEditMode(isEdit: Boolean) {
        editMode = isEdit
        super.notifyDataSetChanged()
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        onItemClickListener = mOnItemClickListener
    }

    class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val removeIcon: ImageView = itemView.findViewById(R.id.iv_line_device_remove);
        private val icon: ImageView = itemView.findViewById(R.id.iv_line_device_icon);
        private val nameView: TextView = itemView.findViewById(R.id.tv_line_device_name)

        fun getIcon(): ImageView {
            return icon
        }

        fun getRemoveIcon(): ImageView {
            return removeIcon
        }

        fun getNameView(): TextView {
            return nameView
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, pos: Int, bean: LinePushDeviceBean)
    }
}
