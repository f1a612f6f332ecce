package com.calverex.smart.timer.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.stencil.bean.AlarmDpBean
import com.example.smarthome.R

/**
 * The timer list's rows (layout layoutId): each timer's time (24-hour, or 12-hour with AM/PM), the
 * days it repeats on and a switch. A tap on a row opens it, a long press asks to delete it, and the
 * switch asks the modify listener to turn the timer on or off (the row changes once the cloud
 * answers, through updateItem).
 */
class TimerListAdapter(
    private val context: Context,
    private val layoutId: Int,
    timers: List<AlarmTimerBean>,
    private val is24Hour: Boolean,
    private val enableFilter: Boolean
) : RecyclerView.Adapter<TimerListAdapter.Holder>() {

    /** Hears the switch of a row: the timer and the status asked for (1 on, 0 off). */
    interface OnModifyTimerListener {
        fun onModifyTimer(alarmTimerBean: AlarmTimerBean?, status: Int)
    }

    val data: MutableList<AlarmTimerBean> = timers.toMutableList()
    private var dpList: List<AlarmDpBean>? = null
    private var devId: String? = null
    private var groupId: Long = 0
    private var modifyListener: OnModifyTimerListener? = null
    private var itemClickListener: ((View?, Int) -> Unit)? = null
    private var itemDeleteListener: ((View?, Int) -> Unit)? = null

    fun setDpList(list: List<AlarmDpBean>?) {
        dpList = list
    }

    fun setDevId(id: String?) {
        devId = id
    }

    fun setGroupId(id: Long) {
        groupId = id
    }

    fun setViewModel(listener: OnModifyTimerListener?) {
        modifyListener = listener
    }

    fun setOnItemClickListener(listener: (View?, Int) -> Unit) {
        itemClickListener = listener
    }

    fun setOnItemDeleteListener(listener: (View?, Int) -> Unit) {
        itemDeleteListener = listener
    }

    fun replaceData(list: List<AlarmTimerBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun updateItem(bean: AlarmTimerBean) {
        val index = data.indexOf(bean)
        if (index >= 0) notifyItemChanged(index)
    }

    fun removeItem(bean: AlarmTimerBean) {
        val index = data.indexOf(bean)
        if (index >= 0) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val timer = data[position]
        holder.time.text = formatTime(timer.time)
        holder.repeat.text = formatLoops(timer.loops)
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = timer.status == 1
        holder.switch.setOnCheckedChangeListener { _, _ ->
            // The row keeps its state until the cloud has taken the change.
            holder.switch.isChecked = timer.status == 1
            modifyListener?.onModifyTimer(timer, if (timer.status == 1) 0 else 1)
        }
        holder.itemView.setOnClickListener { itemClickListener?.invoke(it, holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            itemDeleteListener?.invoke(it, holder.bindingAdapterPosition)
            true
        }
    }

    private fun formatTime(time: String?): String {
        if (time.isNullOrEmpty() || is24Hour) return time.orEmpty()
        val parts = time.split(":")
        val hour = parts[0].toIntOrNull() ?: return time
        val minute = parts.getOrElse(1) { "00" }
        val half = if (hour < 12) "AM" else "PM"
        val hour12 = if (hour % 12 == 0) 12 else hour % 12
        return "$hour12:$minute $half"
    }

    /** loops: seven flags, Sunday first ("1000001" is the weekend). */
    private fun formatLoops(loops: String?): String {
        if (loops.isNullOrEmpty() || !loops.contains('1')) return context.getString(R.string.timer_once)
        if (loops == "1111111") return context.getString(R.string.timer_every_day)
        val names = context.resources.getStringArray(R.array.timer_week_days)
        return loops.mapIndexedNotNull { i, c -> if (c == '1') names.getOrNull(i) else null }.joinToString(" ")
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.timer_item_time)
        val repeat: TextView = view.findViewById(R.id.timer_item_repeat)
        val switch: CompoundButton = view.findViewById(R.id.timer_item_switch)
    }
}
