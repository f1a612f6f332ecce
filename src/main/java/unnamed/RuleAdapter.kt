/*
 * Inflates a DeviceCardBinding for each new row and wraps it in a DeviceCardBindingHolder; binding
 * an EmptyLayoutModel does not touch the row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RuleAdapter : BaseRecyclerAdapter<DeviceCardBindingHolder, EmptyLayoutModel>() {
    override fun getViewType(): Int = 4352

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        val binding = DeviceCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceCardBindingHolder(binding)
    }

    override fun onBind(holder: DeviceCardBindingHolder, vm: EmptyLayoutModel) {

    }

    companion object
}
