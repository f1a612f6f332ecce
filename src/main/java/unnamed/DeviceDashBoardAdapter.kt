/*
 * Shows device data-point cards in a RecyclerView, followed by a single footer that triggers an
 * add action. An empty list shows nothing, not even the footer. Assigning items replaces the held
 * list's contents and redraws everything. getItemViewType marks the slot after the last card as
 * the footer, onCreateViewHolder inflates the matching layout, and only card holders are bound.
 * Each card shows an icon, a name and a "name:value" line, dims invalid data, and after layout
 * shortens that line so the value stays visible.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.datadashboard.adapter.DeviceDashBoardListItemClick
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.logHomeDashBoard
import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.widget.ThingSimpleDraweeView

class DeviceDashBoardAdapter(private val context: Context,private val click: DeviceDashBoardListItemClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids only need to differ from each other; getItemViewType and onCreateViewHolder
     * compare against them.
     */
    private val itemViewType = 0x01
    private val footerViewType = 0x02

    /**
     * The setter keeps the same list object and swaps its contents, then calls
     * notifyDataSetChanged, so any assignment redraws every row.
     */
    var items: ArrayList<DeviceDpDataCardBean> = ArrayList()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // With 3 items the count is 4: positions 0–2 are cards and 3 is the footer. Returning 0
        // for an empty list keeps the footer from appearing alone.
        if (items.size == 0) return 0
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Position items.size is the one slot past the last card, which is where the footer sits.
        if (position == items.size) return footerViewType
        return itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders have nothing to bind, and items[position] would be out of range at the
        // footer position.
        if (holder is ItemViewHolder) holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == footerViewType) {
            val footerView =
                LayoutInflater.from(context).inflate(R.layout.device_dashboard_list_home_footer, parent, false)
            return FooterViewHolder(footerView,click)
        }
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.device_dashboard_list_home_item, parent, false)
        return ItemViewHolder(itemView,click)
    }

    class FooterViewHolder(view: View, click: DeviceDashBoardListItemClick) : RecyclerView.ViewHolder(view) {
        init {
            // The whole footer view is clickable and forwards to onAddClick.
            view.setOnClickListener { v: View -> onFooterClick(click,v) }
        }
        private fun onFooterClick(click: DeviceDashBoardListItemClick,v: View) {
            click.onAddClick()
        }
    }

    class ItemViewHolder(view: View,private val click: DeviceDashBoardListItemClick) : RecyclerView.ViewHolder(view) {
        private val icon: ThingSimpleDraweeView = view.findViewById(R.id.imvIcon) as ThingSimpleDraweeView
        private val displayText: TextView = view.findViewById(R.id.tv_display) as TextView
        private val nameText: TextView = view.findViewById(R.id.tv_devName) as TextView

        /**
         * Runs from a posted callback so that displayText.width is measured. If "name:value" is
         * wider than the view, it keeps the leading characters that fit in the width minus the
         * width of ":value". It then trims 4 more and appends "... :value". If nothing is left,
         * the text stays as bind set it.
         */
        private fun ellipsizeDisplayText(data: DeviceDpDataCardBean){

            val textViewWidth = displayText.width

            // 用Paint测量文本宽度
            val paint: Paint = displayText.paint
            val displayDate= (data.displayName + ":" + data.dpValue)
            val textWidth = paint.measureText(displayDate)

            logHomeDashBoard(" ${data.displayName + ":" + data.dpValue}-->textViewWidth :${textViewWidth},textWidth:$textWidth ")

            // 检查文本是否超出TextView宽度
            if (textWidth > textViewWidth) {

                val ellipsisWidth = paint.measureText(":"+data.dpValue)
                // 计算需要显示的文本长度
                var endIndex = paint.breakText(displayDate, 0, displayDate.length, true, textViewWidth.toFloat() - ellipsisWidth, null)
                // Example: if 14 characters fit, 10 are kept; the 4 removed leave room for "... ".
                endIndex -= 4

                if (endIndex > 0) {
                    // 截取文本并添加省略号
                    val displayedText = displayDate.substring(0, endIndex) + "... :"+data.dpValue
                    logHomeDashBoard( "${data.displayName + ":" + data.dpValue}--> ellipsisWidth :${ellipsisWidth},endIndex:${endIndex},displayedText:${displayedText}")
                    // 设置到TextView
                    displayText.text = displayedText
                }
            }
        }
        private fun handleClick(data: DeviceDpDataCardBean,v: View){
            click.onItemClick(data)
        }
        fun bind(data: DeviceDpDataCardBean) {
            // A non-empty icon path is loaded as an image URI; a null or empty path falls back to
            // the default device icon.
            val iconPath = data.deviceIcon
            if (iconPath != null && iconPath.isNotEmpty()) {
                icon.setImageURI(data.deviceIcon)
            } else icon.setActualImageResource(R.drawable.homepage_dev_default_icon)

            nameText.text = data.deviceName
            if (!data.isDataValidStatus()) {
                nameText.text = data.deviceName + ":" + getAppString(R.string.diyhome_device_dashboard_item_invaild)
                displayText.text = (data.displayName + ":" + data.dpValue)
                itemView.setBackgroundResource(R.drawable.device_dashboard_list_item_bg)
                // Invalid data gets an "invalid" suffix on the name and 0.2 alpha on all three
                // views.
                nameText.setAlpha(0.2f)
                displayText.setAlpha(0.2f)
                icon.setAlpha(0.2f)

            } else {
                // Alpha is reset to 1 here because recycled holders may still carry the dimmed
                // state from an invalid card.
                nameText.setAlpha(1f)
                displayText.setAlpha(1f)
                icon.setAlpha(1f)
                itemView.setBackgroundResource(R.drawable.device_dashboard_list_item_bg)
                displayText.text = (data.displayName + ":" + data.dpValue)
                // The offline suffix is only added for valid data; invalid data keeps its invalid
                // suffix instead.
                if (!data.devIsOnline){
                    nameText.text = (data.deviceName + ":" + getAppString(R.string.title_device_offline))
                }
            }

            // Before layout the TextView width is 0, so measuring is posted until after the view
            // is laid out.
            displayText.post {
                // 计算文本是否超出宽度
                ellipsizeDisplayText(data)
            }

            // The listener is set again on every bind so the click reports the card currently
            // shown.
            itemView.setOnClickListener { v -> handleClick(data,v) }
        }

    }

}
