/*
 * Shows a multi-choice list of devices not yet marked checked, or a single empty-state row when
 * none remain. setUncheckedItems filters the input and redraws; getItemCount, getItemViewType and
 * onCreateViewHolder then agree on one of two row kinds, so a data holder is only bound when items
 * exist. Tapping either a row or its checkbox flips the checkbox, writes the new state into the
 * bean's isSelected and reports it to the lateinit listener, which must be registered before the
 * first tap.
 */
package com.calverex.smart.message.base.adapter.line

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.message.R
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import com.calverex.smart.uispecs.component.CheckBoxWithAnim

class LineDeviceSaveListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var onItemClickListener: OnItemClickListener

    private var items: List<LinePushDeviceBean> = emptyList()

    private fun isListEmpty(): Boolean =
        items.isEmpty()

    /**
     * Three unchecked devices give 3 rows; none gives 1, the empty-state row.
     */
    override fun getItemCount(): Int {
        if (items.size > 0) {
            return items.size
        }

        if (isListEmpty()) {
            return 1
        }

        return 0
    }

    /**
     * Every position has the same type, since the list is either all data rows or the single empty
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        if (isListEmpty()) {
            return VIEW_TYPE_EMPTY
        }
        return VIEW_TYPE_DATA
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty-state row is skipped here, so the cast below only meets holders made for
        // VIEW_TYPE_DATA.
        if (items.isNotEmpty()) {
            val dataViewHolder: DataViewHolder = holder as DataViewHolder
            val bean: LinePushDeviceBean = items[position]
            dataViewHolder.getNameView().text = bean.name
            val uri: Uri = Uri.parse(bean.icon)
            dataViewHolder.getIconView().setImageURI(uri, null)
            // The box mirrors the bean's stored selection, so a recycled holder shows this item's
            // state and not the previous one's.
            dataViewHolder.getCheckBox().isChecked = bean.isSelected

            // Both handlers flip the box themselves and keep bean.isSelected equal to it; the bean
            // is the caller's own object, so the change is visible outside the adapter.
            dataViewHolder.getCheckBox().setOnClickListener {
                dataViewHolder.getCheckBox().isChecked = !dataViewHolder.getCheckBox().isChecked
                if (dataViewHolder.getCheckBox().isChecked) {
                    bean.isSelected = true
                } else {
                    bean.isSelected = false
                }
                onItemClickListener.onItemChecked(
                    dataViewHolder.itemView,
                    position,
                    bean,
                    dataViewHolder.getCheckBox().isChecked
                )
            }

            // Tapping anywhere on the row does the same toggle as tapping the box.
            dataViewHolder.itemView.setOnClickListener {
                dataViewHolder.getCheckBox().isChecked = !dataViewHolder.getCheckBox().isChecked
                if (dataViewHolder.getCheckBox().isChecked) {
                    bean.isSelected = true
                } else {
                    bean.isSelected = false
                }
                onItemClickListener.onItemChecked(
                    dataViewHolder.itemView,
                    position,
                    bean,
                    dataViewHolder.getCheckBox().isChecked
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_DATA) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_line_device_multi_choice, parent, false)
            return DataViewHolder(view)
        }

        return EmptyViewHolder(getEmptyView(parent))
    }

    /**
     * Example: devices A (checked), B and C (unchecked) leave items as [B, C]; an input where
     * every device is checked, or an empty input, leads to the empty-state row.
     */
    fun setUncheckedItems(dataList: List<LinePushDeviceBean>) {
        val uncheckedList: MutableList<LinePushDeviceBean> = mutableListOf()
        dataList.forEach {
            if (!it.checked) {
                uncheckedList.add(it)
            }
        }
        items = uncheckedList

        super.notifyDataSetChanged()
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        onItemClickListener = mOnItemClickListener
    }

    private fun getEmptyView(parent: ViewGroup): View {
        val vew = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_line_device_empty, parent, false)
        return vew
    }

    companion object {
        /**
         * Row kinds shared by getItemViewType and onCreateViewHolder; any type other than
         * VIEW_TYPE_DATA gets the empty-state layout.
         */
        private val VIEW_TYPE_DATA = 1
        private val VIEW_TYPE_EMPTY = 2
    }

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox: CheckBoxWithAnim;
        private val nameView: TextView;
        private val iconView: SimpleDraweeView

        init {
            checkBox = itemView.findViewById(R.id.cb_line_select)
            // The box is made non-clickable here; its checked state is written by the handlers
            // bound in onBindViewHolder.
            checkBox.isClickable = false
            nameView = itemView.findViewById(R.id.tv_line_device_name)
            iconView = itemView.findViewById(R.id.sdv_device_icon);
        }

        fun getCheckBox(): CheckBoxWithAnim {
            return checkBox
        }

        fun getIconView(): SimpleDraweeView {
            return iconView
        }

        fun getNameView(): TextView {
            return nameView
        }
    }

    class EmptyViewHolder(emptyView: View) : RecyclerView.ViewHolder(emptyView)


    interface OnItemClickListener {
        /**
         * checkbox toggled, by the checkbox or by the item
         */
        fun onItemChecked(view: View, pos: Int, bean: LinePushDeviceBean, isSelcet: Boolean)
    }
}
