/*
 * Wraps a DeviceCardBinding so its root view acts as a RecyclerView row holder.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class DeviceCardBindingHolder(
    deviceCardBinding: DeviceCardBinding
) : RecyclerView.ViewHolder(deviceCardBinding.root)
