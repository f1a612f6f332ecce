package unnamed

import android.content.Context

/** The adapter of a room's device cards, its delegates made by the subclass. */
abstract class DeviceListAdapterBase(context: Context) : GroupedItemsAdapter(context)
