/*
 * Keeps the selection on the shared camera beans' checked flags rather than in the views. setData
 * swaps the list and redraws every row. A row tap flips its bean's flag, updates the box and tells
 * the callback whether any bean is still checked. getCheckedDevices reads the flags back
 * afterwards.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.family.room.adpter.ChooseRoomIpcDevBeanCallBack
import com.calverex.smart.family.room.bean.RoomVideoDevBean
import com.example.smarthome.R

/** A room's cameras, each with a check box; a tap on a row checks or unchecks it. */
class RoomVideoDeviceAdapter(
    private val context: Context,
    private val callback: ChooseRoomIpcDevBeanCallBack
) : RecyclerView.Adapter<RoomVideoDeviceAdapter.Holder>() {

    /**
     * Empty until setData is called, so the list shows no rows.
     */
    private var devices: List<RoomVideoDevBean> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.family_room_video_name)
        val check: CheckBox = view.findViewById(R.id.family_room_video_check)
    }

    fun setData(list: ArrayList<RoomVideoDevBean>) {
        // The caller's list itself is kept, so later changes to it show on the next bind.
        devices = list
        notifyDataSetChanged()
    }

    /**
     * Keeps the list's order and returns a new list on each call.
     */
    fun getCheckedDevices(): ArrayList<RoomVideoDevBean> = ArrayList(devices.filter { it.isChecked })

    override fun getItemCount(): Int = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.family_room_video_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        holder.name.text = device.name
        holder.check.isChecked = device.isChecked
        holder.itemView.setOnClickListener {
            device.isChecked = !device.isChecked
            holder.check.isChecked = device.isChecked
            // Reports true while at least one bean is checked, so unchecking the last checked row
            // reports false.
            callback.onCheckChanged(devices.any { it.isChecked })
        }
    }
}
