package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.R
import com.calverex.smart.device.list.api.ScrollSpeedListener
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.uibizcomponents.home.devicecard.SmallCardShellLayout

/**
 * Builds small device cards for HomeItemUIBean items. It does this only when grid layout is
 * enabled. Each holder gets a themed SmallCardShellLayout, the device list config, the controller,
 * the inflater and the layout resource. Subclasses can replace the card view, the layout and the
 * theming. Image loading is paused or resumed through Fresco's global pipeline.
 */
open class SmallCardDeviceAdapter(
    context: Context,
    private val serviceGridLayoutEnable: Boolean
) : HomeItemDelegate(context), ScrollSpeedListener {

    private val mAbsHomeThemeService by lazy { serviceOf<AbsHomeThemeService>() }
    /**
     * The !! throws when this is first read if no device list service is registered. That first
     * read happens in onCreateViewHolder.
     */
    private val mAbsDeviceListService by lazy { serviceOf<AbsDeviceListService>()!! }
    override fun resumeImageLoading() {
        Fresco.getImagePipeline().resume()
    }

    override fun pauseImageLoading() {
        Fresco.getImagePipeline().pause()
    }

    /**
     * When grid layout is disabled, the delegate reports itself unavailable and does not handle
     * items.
     */
    override val isAvailable: Boolean
        get() = serviceGridLayoutEnable

    override val itemClass: Class<out IHomeUIItem>
        get() = HomeItemUIBean::class.java

    open fun createCardView(): ViewGroup {
        return SmallCardShellLayout(getContext()).apply {
            setBackgroundResource(com.calverex.smart.native_uibizcomponents.R.drawable.uibiz_device_card_small_bg)
        }
    }

    open fun getLayoutRes(): Int {
        return R.layout.device_list_small_card
    }

    fun getDeviceListService(): AbsDeviceListService = mAbsDeviceListService

    fun getThemeService(): AbsHomeThemeService? = mAbsHomeThemeService

    /**
     * Does nothing when no theme service is registered.
     */
    open fun applyCardTheme(itemView: View) {
        getThemeService()?.applyTheme(itemView, "device_card_s")
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BoundItemHolder(
            view = createCardView().apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The whole card is not clickable, so clicks can come only from the child views.
                isClickable = false
            },
            deviceListConfig = getDeviceListService().getDeviceListConfig(),
            setItemController = getDeviceListController()!!,
            inflater = getInflater(),
            layout = getLayoutRes()
        ) { applyCardTheme(it) }
    }

    /**
     * Assumes the holder came from onCreateViewHolder and that the item at position is a
     * HomeItemUIBean; any other type fails the cast.
     */
    override fun onBindViewHolder(
        data: List<IHomeUIItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as BoundItemHolder).bind(
            holder.itemView.context,
            data[position] as HomeItemUIBean,
            payloads
        )
    }
}
