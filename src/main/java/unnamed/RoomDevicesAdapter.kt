/*
 * Feeds a RecyclerView of room content from a diffing data source, turning each item's integer
 * type into a view holder. The content includes device cards, scene cards and loading, empty,
 * hint, spacing and setting rows. A room-light service, when present, is asked first to create and
 * bind holders. Otherwise a built-in holder is inflated inside a shell view, and the card height
 * is set per type. The whole-house device list style decides the type reported for device items
 * and which types span a full row in a staggered grid.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.calverex.smart.OnListChangeCallback
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.logHomeRoom
import com.calverex.smart.home.adv.api.bean.room.RoomItemBean
import com.calverex.smart.home.adv.api.service.AbsRoomLightModuleService
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.adv.api.service.DeviceListStyle
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.iternal.IRoomDevicesViewModel
import com.calverex.smart.uibizcomponents.home.devicecard.SmallCardShellLayout

import java.lang.ref.WeakReference

/**
 * The view model and the change callback are held only through weak references. Once they are
 * collected, holders receive a null view model and the data source gets a null callback.
 */
class RoomDevicesAdapter(
    viewModel: IRoomDevicesViewModel?,
    private val asTab: Boolean,
    private val isMixHome: Boolean,
    private val inflater: LayoutInflater,
    callback: OnListChangeCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // View types that take a whole row in the staggered list layout
        private val FULL_SPAN_TYPES = setOf(99, 5, 82, 3, 6, 101)
    }

    /**
     * This is read only once, when list is first built, so a callback collected before then is
     * never registered.
     */
    private val callbackRef = WeakReference(callback)
    private val viewModelRef = WeakReference(viewModel)

    /**
     * This may be null, in which case callers treat the room device style as GRID.
     */
    val wholeHouseService by lazy {
        serviceOf(AbsWholeHouseService::class)
    }

    /**
     * The data source is built on first access, usually the first getItemCount call. DiffUtil
     * matches items by isSameId and reports a change only when isSameContent returns false.
     */
    val list by lazy {
        AddEntryDataSource(object : DiffUtil.ItemCallback<RoomItemBean>() {
            override fun areContentsTheSame(oldItem: RoomItemBean, newItem: RoomItemBean): Boolean {
                return oldItem.isSameContent(newItem)
            }

            override fun areItemsTheSame(oldItem: RoomItemBean, newItem: RoomItemBean): Boolean {
                return oldItem.isSameId(newItem)
            }
        }).apply {
            bindAdapter(this@RoomDevicesAdapter)
            setOnListChangeCallback(getCallback())
        }
    }

    private val roomLightService by lazy {
        serviceOf(AbsRoomLightModuleService::class)
    }

    /**
     * This theming is limited to tab use under the home_room key. It reaches only built-in cards
     * inflated with applyTheme set.
     */
    private fun applyHomeTheme(view: View) {
        if (asTab) {
            serviceOf(AbsHomeThemeService::class)?.applyTheme(view, "home_room")
        }
    }

    /**
     * Only the room device card layout gets a SmallCardShellLayout; every other layout is wrapped
     * in a plain FrameLayout.
     */
    private fun createShell(context: Context, layoutId: Int): ViewGroup {
        return when (layoutId) {
            R.layout.home_adv_card_device_room_delegate -> {
                SmallCardShellLayout(context)
            }
            else -> FrameLayout(context)
        }
    }

    /**
     * Returns the shell, not the card. The layout is inflated into the shell and the height of the
     * layout's root is then overwritten. Heights follow ViewGroup.LayoutParams, so -1 is
     * MATCH_PARENT, -2 is WRAP_CONTENT and 0 gives the card no height.
     */
    private fun inflateCard(
        context: Context,
        layoutId: Int,
        height: Int,
        applyTheme: Boolean = false
    ): View {
        val group = createShell(context, layoutId)
        // A match-parent card can only fill the row if its shell does too, so the shell gets
        // MATCH_PARENT in both directions.
        if (height == -1) {
            group.layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
        // Inflating with a parent attaches the layout root as child 0 and gives it layout params,
        // which the height assignment below relies on.
        inflater.inflate(layoutId, group)
        val childAt = group.getChildAt(0)
        if (applyTheme) {
            applyHomeTheme(childAt)
        }
        childAt.layoutParams.height = height
        return group
    }

    private fun getCallback(): OnListChangeCallback? {
        return callbackRef.get()
    }

    private fun getViewModel(): IRoomDevicesViewModel? {
        return viewModelRef.get()
    }

    override fun getItemCount(): Int {
        return list.getItemCount()
    }

    /**
     * The style is read on every call. For example, an item of type 1 reports 1 in GRID style but
     * 101 in LIST style, so it gets the large card holder. Positions outside the list report -1.
     */
    override fun getItemViewType(position: Int): Int {
        val service = wholeHouseService
        val roomDeviceStyle = service?.getRoomDeviceStyle() ?: DeviceListStyle.GRID
        return if (position in 0 until list.getItemCount()) {
            if (roomDeviceStyle == DeviceListStyle.LIST) { // 列表模式下,如果是一个设备,则返回独占一行的类型
                if (list.getItem(position).getType() == 1) {
                    return 101
                }
            }
            list.getItem(position).getType()
        } else {
            -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not BaseRoomViewHolder came from the room-light service, so binding
        // goes back to that service along with the position. The cast to BaseRoomViewHolder<Any>
        // is unchecked.
        if (holder is BaseRoomViewHolder<*>) {
            (holder as BaseRoomViewHolder<Any>).bind(list.getItem(position))
        } else {
            roomLightService?.bindViewHolder(holder, list.getItem(position), position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The room-light service is asked first for every view type, so it can take over any type,
        // built-in ones included.
        val service = roomLightService
        val customHolder = service?.createViewHolder(inflater, parent, viewType)
        if (customHolder != null) {
            // Service holders are themed whether or not the adapter is used as a tab, but only
            // when the item view is a CardView with at least one child. The theme key depends on
            // isMixHome.
            if (customHolder.itemView is CardView) {
                val viewGroup = customHolder.itemView as CardView
                if (viewGroup.childCount > 0) {
                    serviceOf(AbsHomeThemeService::class)?.applyTheme(
                        viewGroup.getChildAt(0),
                        if (isMixHome) {
                            "home_mix_room_light"
                        } else {
                            "home_room_light"
                        }
                    )
                }
            }
            return customHolder
        } else {
            val context = parent.context
            return when (viewType) {
                99 -> {
                    RoomIpcCardViewHolder(
                        inflateCard(
                            context,
                            R.layout.recycler_item_room_ipc_card,
                            -2
                        ),
                        getViewModel()
                    )
                }
                8 -> {
                    RoomDevicesLoadingViewHolder(
                        inflateCard(
                            context,
                            R.layout.recycler_room_devices_loading,
                            -1
                        ),
                        getViewModel()
                    )
                }
                3 -> {
                    RoomDevicesEmptyViewHolder(
                        inflateCard(
                            context,
                            R.layout.recycler_room_devices_empty,
                            -1
                        ),
                        getViewModel()
                    )
                }
                1 -> {
                    logHomeRoom("onCreateViewHolder:viewType:ROOM_MODULE_TYPE_DEVICE")
                    // The card height comes from a dimension resource, large or medium depending
                    // on AppDeviceUtils.isLargeCardMode.
                    val view2 = inflateCard(
                        context,
                        R.layout.home_adv_card_device_room_delegate,
                        getAppDimen(
                            if (AppDeviceUtils.isLargeCardMode()) {
                                R.dimen.home_adv_card_large
                            } else {
                                R.dimen.home_adv_card_room_medium
                            }
                        ),
                        true
                    )
                    RoomDeviceCardViewHolder(view2, getViewModel())
                }
                101 -> {
                    logHomeRoom("onCreateViewHolder:viewType:ROOM_MODULE_TYPE_DEVICE_LONG")
                    RoomDeviceLargeCardViewHolder(
                        inflateCard(
                            context,
                            R.layout.home_adv_card_device_large_delegate_room,
                            -2,
                            true
                        ),
                        getViewModel()
                    )
                }
                // Types 4 and 5 share the hint holder, but only 5 is in FULL_SPAN_TYPES.
                4,
                5 -> {
                    RoomDevicesHintViewHolder(
                        inflateCard(
                            context,
                            R.layout.recycler_room_devices_hint,
                            -2
                        ),
                        getViewModel()
                    )
                }
                // A height of 0 gives this spacing card no height of its own.
                80 -> {
                    RoomDevicesSpaceViewHolder(
                        inflateCard(
                            context,
                            R.layout.recycler_item_room_devices_space,
                            0
                        ),
                        getViewModel()
                    )
                }
                82 -> {
                    RoomSettingViewHolder(
                        inflateCard(
                            context,
                            R.layout.recycler_item_room_setting,
                            -2
                        ),
                        getViewModel()
                    )
                }
                2 -> {
                    RoomSceneCardViewHolder(
                        inflateCard(
                            context,
                            R.layout.room_card_scene_small,
                            getAppDimen(R.dimen.home_adv_card_small),
                            true
                        ),
                        getViewModel()
                    )
                }
                81 -> {
                    RoomDevicesSpecialHintViewHolder(
                        inflateCard(
                            context,
                            R.layout.recycler_item_room_devices_special_hint,
                            -2
                        ),
                        getViewModel()
                    )
                }
                else -> {
                    // This is also reached for the -1 type reported for an out-of-range position,
                    // when the service returns no holder.
                    throw IllegalArgumentException("unknown type:${viewType}")
                }
            }
        }
    }

    /**
     * Full span is applied each time a holder is attached, and only when four things hold: the
     * capability flag is on, the type is in FULL_SPAN_TYPES, the style is LIST, and the params are
     * staggered-grid params. It is only ever set to true here and never cleared, so in GRID style
     * these rows keep a single span.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (DeviceCapabilities.isFullSpanEnabled()) {
            if (holder.getItemViewType() in FULL_SPAN_TYPES) {
                logHomeRoom("onViewAttachedToWindow: ${holder.getItemViewType()} is full span")
                val service = wholeHouseService
                val roomDeviceStyle = service?.getRoomDeviceStyle() ?: DeviceListStyle.GRID
                if (roomDeviceStyle == DeviceListStyle.LIST) {
                    val layoutParams = holder.itemView.getLayoutParams()
                    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                        layoutParams.setFullSpan(true)
                    }
                }
            }
        }
    }
}
