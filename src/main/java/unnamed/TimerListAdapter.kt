package unnamed

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.timer.ui.activity.OptionChooseActivity
import com.calverex.stencil.bean.AlarmDpBean
import com.example.smarthome.R

/**
 * The data points a timer sets, each with the label of its chosen value. A tap opens the value
 * list (OptionChooseActivity, request 4); its answer comes back through updateItem.
 */
class TimerListAdapter(
    private val activity: Activity,
    private val layoutId: Int,
    private val items: List<AlarmDpBean>
) : RecyclerView.Adapter<TimerListAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        holder.name.text = bean.dpName
        holder.value.text = label(bean)
        holder.itemView.setOnClickListener {
            val intent = Intent(activity, OptionChooseActivity::class.java)
                .putStringArrayListExtra("dataList", ArrayList(bean.rangeValues.orEmpty()))
                .putExtra("currentPosition", holder.bindingAdapterPosition)
                .putExtra("isSelected", bean.realSelected)
            activity.startActivityForResult(intent, 4)
        }
    }

    /** Makes the value at enablePosition the chosen one of the row at position and shows it in view. */
    fun updateItem(position: Int, enablePosition: Int, view: View) {
        val bean = items.getOrNull(position) ?: return
        bean.setRealSelected(enablePosition)
        view.findViewById<TextView>(R.id.timer_dp_value)?.text = label(bean)
    }

    private fun label(bean: AlarmDpBean): String = bean.rangeValues?.getOrNull(bean.realSelected).orEmpty()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.timer_dp_name)
        val value: TextView = view.findViewById(R.id.timer_dp_value)
    }
}
