package unnamed

import com.calverex.smart.device.management.adapter.ItemClickListener

/**
 * How the management page's device grid answers its rows (DevManagerFragment): a tap goes to [clickListener]; a long
 * press starts select mode only when [longClickEnabled].
 */
class AdapterConfig(val longClickEnabled: Boolean, val clickListener: ItemClickListener)
