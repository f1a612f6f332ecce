/*
 * Binds pairing beans to rows in two modes fixed at construction. With showState, each row shows
 * the bean's pairing result as an icon and text and ignores taps; without it, each row shows a
 * check icon, and a tap flips the bean's checkState in place. Selections are held in the beans of
 * the caller's list, so the caller reads them back from there.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorBean
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorStateEnum
import com.calverex.smart.activator.activation.ui.data.bean.CheckEnum
import com.example.smarthome.R

/**
 * The pairing page's devices: name and state (pairing, failed, added); before pairing
 * (showState false) a tap chooses or leaves a device.
 */
class ActivatorAdapter(
    private val context: Context,
    private val list: List<ActivatorBean>,
    private val showState: Boolean
) : RecyclerView.Adapter<ActivatorAdapter.Holder>() {

    /**
     * Looks up the three row views once per holder, so binding only sets them.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.activator_item_icon)
        val name: TextView = view.findViewById(R.id.activator_item_name)
        val state: TextView = view.findViewById(R.id.activator_item_state)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.activator_device_item, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.name.text = bean.deviceBean?.name
        if (showState) {
            // The when covers the three pairing states with no else, so a new state must be added
            // here and in the text below.
            holder.icon.setImageResource(
                when (bean.activatorState) {
                    ActivatorStateEnum.COMPLETE -> R.drawable.config_state_complete
                    ActivatorStateEnum.FAIL -> R.drawable.config_state_failed
                    ActivatorStateEnum.LOADING -> R.drawable.config_activator_loading
                }
            )
            holder.state.setText(
                when (bean.activatorState) {
                    ActivatorStateEnum.COMPLETE -> R.string.activator_state_complete
                    ActivatorStateEnum.FAIL -> R.string.activator_state_failed
                    ActivatorStateEnum.LOADING -> R.string.activator_state_loading
                }
            )
            // Holders are reused, so one last bound in selection mode would keep its toggle
            // without this.
            holder.itemView.setOnClickListener(null)
        } else {
            // Read at bind time; the tap flips from this value, and notifyItemChanged rebinds the
            // row, so the next tap reads the new state.
            val checked = bean.checkState == CheckEnum.CHECKED
            holder.icon.setImageResource(if (checked) R.drawable.config_state_checked else R.drawable.config_state_unchecked)
            // Clears text that a reused holder may carry from a state row.
            holder.state.text = ""
            holder.itemView.setOnClickListener {
                bean.checkState = if (checked) CheckEnum.UNCHECKED else CheckEnum.CHECKED
                notifyItemChanged(holder.adapterPosition)
            }
        }
    }
}
