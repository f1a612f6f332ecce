/*
 * RecyclerView adapter for an editable list of dashboard data cards. setData copies the given
 * cards into the adapter's own list and redraws every row. onCreateViewHolder inflates a row, and
 * each holder fills it from one card. Touching a row's handle area starts a drag in the swipe menu
 * list, and the remove icon hands the card and its position to the callback. Rows are dimmed when
 * the card's data is invalid and marked when the device is offline. After layout, the display text
 * is shortened to fit the view.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.datadashboard.adapter.DeviceDashBoardManagerCallback
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean
import com.calverex.smart.home.adv.logHomeDashBoard
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView

class DeviceDashBoardEditAdapter(
    private val context: Context,
    private val menuRecyclerView: SwipeMenuRecyclerView,
    private val callback: DeviceDashBoardManagerCallback
) : RecyclerView.Adapter<DeviceDashBoardEditAdapter.DeviceDashBoardViewHolder>() {
    class DeviceDashBoardViewHolder(view: View, private val menuRecyclerView: SwipeMenuRecyclerView,private val callback: DeviceDashBoardManagerCallback) : RecyclerView.ViewHolder(view) {
        private val removeIcon: ImageView = view.findViewById(R.id.iv_remove)
        private val displayNameView: TextView = view.findViewById(R.id.tv_display)
        private val deviceNameView: TextView = view.findViewById(R.id.tv_devName)
        private val touchLayout: RelativeLayout = view.findViewById(R.id.rl_touch)
        init {
            // A drag starts as soon as the finger goes down; returning false leaves the event
            // unconsumed so other touch handling still sees it.
            touchLayout.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    menuRecyclerView.startDrag(this)
                }
                false
            }
        }
        fun bind(data: DeviceDpDataCardBean,pos:Int) {
            // Set again on every bind, so the click reports the card and position given to this
            // bind.
            removeIcon.setOnClickListener {
                callback.onItemRemove(data,pos)
            }
            deviceNameView.text = data.getDeviceName()
            // Invalid data appends the invalid label to the device name and dims all three views
            // to 0.2 alpha.
            if (!data.isDataValidStatus){
                deviceNameView.text = data.getDeviceName() + ":" + getAppString(
                    R.string.diyhome_device_dashboard_item_invaild)
                displayNameView.setText( data.getDisplayName()+":"+ data.getDpValue())
                deviceNameView.setAlpha(0.2f);
                displayNameView.setAlpha(0.2f);
                removeIcon.setAlpha(0.2f);
                itemView.setBackgroundResource(R.drawable.device_dashboard_list_item_bg)
            } else {
                // Alpha is reset to 1.0 because a recycled holder may still be dimmed from an
                // invalid card it showed before.
                deviceNameView.setAlpha( 1.0f);
                displayNameView.setAlpha( 1.0f);
                removeIcon.setAlpha( 1.0f);
                itemView.setBackgroundResource(R.drawable.device_dashboard_list_item_bg);
                displayNameView.setText( data.getDisplayName()+":"+ data.getDpValue());
                // The offline label replaces the plain device name set above; the display line
                // still shows name and value.
                if (!data.getDevIsOnline()){
                    deviceNameView.text = data.getDeviceName() + ":" + getAppString(
                        R.string.title_device_offline)
                }
            }
            // Posted so the width is read after layout; before layout getWidth returns 0 and every
            // text would count as too wide.
            displayNameView.post{
                truncateDisplayName(data)
            }

        }

        // Shortens the display name so that the dp value still fits in the view
        private fun truncateDisplayName(data: DeviceDpDataCardBean){
            val textViewWidth: Int = displayNameView.getWidth();
            val paint: Paint = displayNameView.getPaint();
            val text = "${data.getDisplayName()}:${data.dpValue}"
            val textWidth: Float = paint.measureText(text);
            logHomeDashBoard(" ${data.getDisplayName()}:${data.dpValue}-->textViewWidth :${textViewWidth},textWidth:${textWidth} ");
            // Example: the view is 120px wide, "Temperature:25" measures 180px and ":25" measures
            // 20px. breakText fits 10 chars into 100px, endIndex becomes 6, and the view shows
            // "Temper... :25".
            if (textWidth > textViewWidth) {
                val ellipsis = ":${data.dpValue}";
                val ellipsisWidth: Float = paint.measureText(ellipsis);
                val endIndex :Int = paint.breakText(text, 0, text.length, true, textViewWidth - ellipsisWidth,null) -4;
                // When endIndex is 0 or less, the text from bind is left unchanged.
                if (endIndex>0){
                    val displayedText:String = text.substring(0, endIndex) + "... " + ellipsis;
                    logHomeDashBoard("${data.getDisplayName()}:${data.dpValue}--> ellipsisWidth :${ellipsisWidth},endIndex:${endIndex},displayedText:${displayedText}")
                    displayNameView.text = displayedText
                }
            }

        }

    }

    override fun getItemCount(): Int {
        return deviceDpDataList.size
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it are not
     * announced to the RecyclerView.
     */
    fun getDeviceDpDataList():ArrayList<DeviceDpDataCardBean>{
        return deviceDpDataList
    }

    override fun onBindViewHolder(holder: DeviceDashBoardViewHolder, position: Int) {
        val data = deviceDpDataList[position]
        holder.bind(data,position)

    }


     override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeviceDashBoardViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.device_dashboard_list_home_edit_item,
            parent, false)
        return DeviceDashBoardViewHolder(view,menuRecyclerView,callback)
    }

    /**
     * Never replaced; setData clears and refills it, so a reference taken from getDeviceDpDataList
     * keeps pointing at the current data.
     */
    private var deviceDpDataList: ArrayList<DeviceDpDataCardBean> = ArrayList<DeviceDpDataCardBean>()


    public fun setData(
        deviceDpDataList: ArrayList<DeviceDpDataCardBean>
    ) {
        this.deviceDpDataList.clear()
        this.deviceDpDataList.addAll(deviceDpDataList)
        this.notifyDataSetChanged()
    }
}
