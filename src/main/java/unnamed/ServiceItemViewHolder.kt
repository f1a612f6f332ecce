/*
 * Binds a third-party voice service card into a list row, showing either one service tile or a
 * grid of up to eight tiles. The constructor takes the content view from a stub's delegate. It
 * finds the single container and the grid in that view, or inflates them if the layout lacks them.
 * It then sets side and top margins from column-based padding and wires the whole-card click.
 * bindData hides every sub-view and makes the card non-clickable, then, when services exist, picks
 * the layout from the bean's state and fills the tiles. Card and tile clicks go through
 * ServiceNavigator, which may intercept the click before a service or the service list is opened.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyMultiItemViewStub
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemViewStub
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyViewStub
import com.calverex.smart.personal.center.plug.widget.view.GridLineaLayout
import com.calverex.smart.personal.core.bean.SingleServiceBean
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.calverex.smart.uicomponents.thirdparty.bean.ThirdPartyFeatureBean
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartymultib.bean.ThirdPartyMultiBViewFeatureBean
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import unnamed.DeviceTypeUtils as DeviceTypeChecker

class ServiceItemViewHolder(itemView: View) :
    BaseDataViewHolder<ThirdVoiceServiceBean>(itemView) {

    /**
     * The thirdPartyStub delegate viewed as a View; it is the parent of the single container and
     * the grid, and receives the whole-card click.
     */
    private var contentView: View? = null
    /**
     * The same delegate object as contentView, used for its title, arrow and background calls.
     */
    private var thirdPartyView: IThirdPartyView? = null
    /**
     * Set in init only when contentView is a ViewGroup; otherwise this and the next three fields
     * stay null and every use in bindData is skipped by safe calls.
     */
    private var singleContainer: ViewGroup? = null
    private var singleItemView: View? = null
    private var singleBView: IThirdPartySingleBView? = null
    /**
     * Rebuilt on each MORE bind: reset, sized, then filled with one new stub per cell.
     */
    private var multiGridLayout: GridLineaLayout? = null

    companion object {
        /**
         * Companion values are computed once, when the class is first used, from the application
         * context and shared by every holder.
         */
        private val multiItemFeature: ThirdPartyMultiBViewFeatureBean =
            PersonalThirdPartyMultiItemViewStub.getThirdPartyMultiBViewFeatureBean()

        private val singleItemFeature: ThirdPartyFeatureBean =
            PersonalThirdPartyViewStub.getThirdPartyFeatureBean()

        private val feedPadding: Float = singleItemFeature.getPadding(
            ServiceLocator.getApplication()
        )
        /**
         * Uses the tablet minimum width when DeviceUtils reports a pad, otherwise the phone value;
         * because it is computed once, later configuration changes do not update it.
         */
        private val minWidth: Float =
            if (DeviceUtils.isPad()) {
                multiItemFeature.getPadMinWidth(ServiceLocator.getApplication())
            } else {
                multiItemFeature.getMinWidth(ServiceLocator.getApplication())
            }
    }

    /**
     * Falls back to 1 when the context is null, which turns off the multi-column branches in
     * sidePadding and gap.
     */
    private val columnCount: Int by lazy {
        itemView.getContext()?.let { context ->
            ColumnCountHelper.columnCountOf(context)
        } ?: 1
    }

    private val sidePadding: Int by lazy {
        itemView.getContext()?.let { context ->
            var horizontalPadding = ColumnCountHelper.getFeatureBean().getPadding(context).toInt()
            // With more than one column these two steps yield the larger of padding and column
            // padding, e.g. padding 16 and column padding 8 give 16 - 8 = 8, then 16; padding 4
            // gives 0, then 8.
            if (columnCount > 1) {

                horizontalPadding = if (horizontalPadding > ColumnCountHelper.getColumnPadding(columnCount)) {
                    horizontalPadding - ColumnCountHelper.getColumnPadding(columnCount)
                } else {
                    0
                }
            }
            if (columnCount > 1) {
                horizontalPadding += ColumnCountHelper.getColumnPadding(columnCount)
            }
            // STYLE_2 for the thirdParty card overrides the computed value and removes side
            // margins entirely.
            if (CardStyleConfig.getStyle(ServiceLocator.getApplication(), "thirdParty") == CardStyle.STYLE_2.no) {
                horizontalPadding = 0
            }
            horizontalPadding
        } ?: 0
    }

    /**
     * Each tile gets this margin on its inner sides, so two neighbouring tiles end up 2 × gap
     * apart; e.g. an item space of 12 gives gap 6 and 12 between tiles.
     */
    private val gap: Int by lazy {
        if (columnCount > 1 && DeviceTypeChecker.isLargeScreen()) {
            ColumnCountHelper.getItemSpace().toInt() / 2
        } else {
            ThingThemeUtil.dp2px(itemView.getContext(), 3f)
        }
    }

    init {
        // The stub is given its own delegate as the displayed view before that delegate is read
        // into contentView and thirdPartyView.
        val binding = ThirdPartyViewBinding.bind(itemView)
        binding.thirdPartyStub.setDelegateView(binding.thirdPartyStub.delegate as View)
        contentView = binding.thirdPartyStub.delegate as? View
        thirdPartyView = binding.thirdPartyStub.delegate
        // If the layout already contains both the single container and the grid, they are reused.
        // Otherwise both are inflated and attached to contentView, single container first, then
        // the grid.
        if (contentView is ViewGroup) {
            val container = contentView?.findViewById<LinearLayout>(R.id.l)
            val multiLayout =
                contentView?.findViewById<GridLineaLayout>(R.id.k)
            if (container != null && multiLayout != null) {
                singleContainer = container
                val singleStub =
                    container.findViewById<PersonalThirdPartySingleItemViewStub>(R.id.D)
                // The single stub's delegate is likewise set as its own displayed view, and is
                // kept both as a plain View and as IThirdPartySingleBView.
                singleItemView = singleStub?.delegate as? View
                (singleStub?.delegate as? View)?.let { singleStub?.setDelegateView(it) }
                singleBView = singleItemView as? IThirdPartySingleBView
                multiGridLayout = multiLayout
            } else {
                val inflater = LayoutInflater.from(itemView.getContext())
                val singleBinding = SingleServiceBinding.inflate(
                    inflater,
                    contentView as ViewGroup,
                    true
                )
                singleContainer = singleBinding.container
                singleItemView = singleBinding.singleStub.delegate as? View
                (singleBinding.singleStub.delegate as? View)?.let {
                    singleBinding.singleStub.setDelegateView(it)
                }
                singleBView = singleItemView as? IThirdPartySingleBView
                val multiBinding = GridLayoutBinding.inflate(
                    inflater,
                    contentView as ViewGroup,
                    true
                )
                multiGridLayout = multiBinding.grid
            }
        }
        // The section space is used only as the item's top margin.
        val verticalPadding = ColumnCountHelper.getFeatureBean().getSectionSpace(itemView.context).toInt()
        // Only when sidePadding is larger than the column padding does the content get column
        // padding at start and end; its top and bottom padding are kept.
        if (sidePadding > ColumnCountHelper.getColumnPadding(columnCount)) {
            contentView?.let {
                var startPadding = ColumnCountHelper.getColumnPadding(columnCount)
                it.setPadding(
                    startPadding,
                    it.paddingTop,
                    ColumnCountHelper.getColumnPadding(columnCount),
                    it.paddingBottom
                )
            }
        }

        // Margins are applied only if the parent uses MarginLayoutParams. The bottom margin is 0,
        // so consecutive rows are separated by the top margin alone.
        val params = itemView.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.setMargins(sidePadding, verticalPadding, sidePadding, 0)
        }
        // Registers exposure tracking, sets the item name and, if the string resolves, the
        // more-service title, then routes any click on the card to onItemClick.
        contentView?.let {
            ExposureTracker.track(it)
            if (it is IThirdPartyView) {
                val name = itemView.context.getString(R.string.v)
                it.setItemName(name)
                itemView.context?.getString(com.calverex.smart.base.R.string.h)?.let { titleName ->
                    it.setMoreServiceTitle(
                        titleName
                    )
                }
            }
            it.setOnClickListener { view -> onItemClick(itemView, view) }
        }
        // The badge name set here is a default; a SINGLE bind overwrites it with the service's own
        // badge text.
        singleItemView?.let {
            ExposureTracker.track(it)
            if (it is IThirdPartySingleBView) {
                val badgeName = itemView.context.getString(R.string.l)
                it.setBadgeName(badgeName)
            }
        }
    }

    /**
     * Every bind starts from hidden layouts, hidden titles and arrow, and a non-clickable card;
     * the later steps undo this only when there is service data.
     */
    override fun bindData(dataBean: ThirdVoiceServiceBean) {
        super.bindData(dataBean)
        itemView.requestLayout()
        multiGridLayout?.reset()
        singleContainer?.visibility = View.GONE
        multiGridLayout?.visibility = View.GONE
        thirdPartyView?.setShowMoreServiceTitle(false)
        thirdPartyView?.setShowArrowRightIcon(false)
        thirdPartyView?.setItemNameTitleVisible(false)
        contentView?.isClickable = false
        val data = dataBean.services
        // A null or empty service list leaves the card blank and non-clickable.
        if (data == null || data.isEmpty()) return
        contentView?.isClickable = true
        thirdPartyView?.setShowMoreServiceTitle(true)
        thirdPartyView?.setShowArrowRightIcon(true)
        thirdPartyView?.setItemNameTitleVisible(true)
        val data0 = data[0]
        // A state other than SINGLE or MORE keeps both layouts hidden while the titles, arrow and
        // click stay enabled.
        when (dataBean.state) {
            ServiceDisplayType.SINGLE -> {
                singleContainer?.visibility = View.VISIBLE
                thirdPartyView?.setBackGroundHeight()
                // Only the first service is shown. An empty or null icon or title skips its
                // setter, so the reused single view keeps whatever it showed for a previous bean.
                data0.icon?.takeIf { it.isNotEmpty() }
                    ?.let { singleBView?.setIconImageViewAlexa(it) }
                singleBView?.setShowBadge(data0.isDiscounts)
                singleBView?.setBadgeName(data0.badgeTextName)
                data0.title?.takeIf { it.isNotEmpty() }
                    ?.let { singleBView?.setItemNameViewAlexa(it) }
                // The listener is replaced on every bind, so it always opens the current first
                // service.
                singleContainer?.setOnClickListener { view -> onSingleClick(data0, view) }
            }
            ServiceDisplayType.MORE -> {
                multiGridLayout?.visibility = View.VISIBLE
                thirdPartyView?.setBackGroundHeight()
                val serviceList =
                    if (data.size > 8) data.subList(
                        0,
                        8
                    ) else data

                // Lists are capped at 8 items above
                val column = when (serviceList.size) {
                    4, in 7..8 -> 4
                    2 -> 2
                    else -> 3
                }
                // Ceiling division: a partly filled last row still counts as a row.
                val row =
                    serviceList.size / column + if ((serviceList.size % column) > 0) 1 else 0
                multiGridLayout?.setGridSize(
                    row,
                    column
                )
                val count = row * column
                // Every cell of the row × column grid is filled so that equal weights keep all
                // tiles the same width; cells past the service count become empty fillers.
                for (i in 0 until count) {
                    val params =
                        LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    // Column is always at least 2, so the first and last columns differ. The first
                    // gets no start margin and the last no end margin, which keeps the grid flush
                    // with its edges.
                    when {
                        i % column == 0 -> {
                            params.setMargins(0, gap, gap, gap)
                        }
                        i % column == column - 1 -> {
                            params.setMargins(gap, gap, 0, gap)
                        }
                        else -> {
                            params.setMargins(gap, gap, gap, gap)
                        }
                    }
                    if (i < serviceList.size) {
                        val serviceBean = serviceList[i]
                        var childView: IThirdPartyMultiBView? = null
                        val childStub = PersonalThirdPartyMultiItemViewStub(
                            itemView.context
                        )
                        // The stub is added to the grid before its delegate is read and set as the
                        // displayed view.
                        multiGridLayout?.addChildView(childStub, params)
                        val childItemView = childStub.delegate as View
                        childView =
                            childItemView as? IThirdPartyMultiBView
                        childStub.setDelegateView(childStub.delegate as View)
                        ExposureTracker.track(childStub.delegate as View)
                        serviceBean.icon?.takeIf { it.isNotEmpty() }
                            ?.let { childView?.setIconImageViewAlexa(it) }
                        childView?.setBadgeName(serviceBean.badgeTextName)
                        childView?.setShowBadge(serviceBean.isDiscounts)
                        serviceBean.title?.takeIf { it.isNotEmpty() }
                            ?.let { childView?.setItemNameViewAlexa(it) }
                        // Each tile's click captures its own service bean, so taps route to the
                        // matching service.
                        childItemView
                            .setOnClickListener { view -> onMultiClick(serviceBean, view) }
                    } else {
                        // Filler cells take up layout space only; if the delegate is a CardView
                        // its background is cleared so the cell looks empty.
                        val compatibleLayout = PersonalThirdPartyMultiItemViewStub(
                            itemView.context
                        )
                        multiGridLayout?.addChildView(compatibleLayout, params)
                        compatibleLayout.setDelegateView(
                            compatibleLayout.delegate as View
                        )
                        (compatibleLayout.delegate as? CardView)?.background = null
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * 整个 item 的点击事件
     */
    private fun onItemClick(itemView: View, view: View) {
        // Any exception from navigation or analytics is caught and printed, so a failed click does
        // not crash the list.
        try {
            val serviceNavigator = ServiceNavigator
            if (serviceNavigator.shouldIntercept()) {
                serviceNavigator.intercept(itemView.context)
            } else {
                // If the tag is absent or not a ThirdVoiceServiceBean, null is passed as the
                // selection.
                val bean = itemView.tag as? ThirdVoiceServiceBean
                serviceNavigator.openServiceList(bean?.selected, itemView.context)
                // The event is logged only when the click is not intercepted.
                PersonalCenterAnalytics.logEvent("thing_i79lsdvb3nsgtlzahcwvcs6lr72wlghl")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 上报品牌支持
     */
    private fun reportSupport(data: SingleServiceBean?) {
        // Maps the three known attribute keys to an analytics position; any other key gives an
        // empty position and no event. It is called only from onMultiClick, so single-tile clicks
        // are not reported.
        if (data == null) return
        val position = when (data.attributeKey) {
            "ECHO_SUPPORT" -> {
                "alexa"
            }
            "GOOGLE_HOME_SUPPORT" -> {
                "googleAssistant"
            }
            "SMARTTHINGS_SUPPORT" -> {
                "smartThings"
            }
            else -> {
                ""
            }
        }
        if (position.isEmpty()) return
        PersonalCenterAnalytics.logEvent(
            "thing_sfsosqdgaht1ps7uh45lx1jyh5k4glkz",
            mapOf(Pair("position", position))
        )
    }

    /**
     * Unlike onItemClick, this path has no try/catch and sends no analytics event.
     */
    private fun onSingleClick(item: SingleServiceBean, view: View) {
        val serviceNavigator = ServiceNavigator
        if (serviceNavigator.shouldIntercept()) {
            serviceNavigator.intercept(itemView.context)
        } else {
            serviceNavigator.openService(item, itemView.context)
        }
    }

    private fun onMultiClick(data: SingleServiceBean, view: View) {
        val serviceNavigator = ServiceNavigator
        if (serviceNavigator.shouldIntercept()) {
            serviceNavigator.intercept(itemView.context)
        } else {
            // The service is opened before its support event is reported, and neither happens when
            // the navigator intercepts.
            serviceNavigator.openService(data, itemView.context)
            reportSupport(data)
        }
    }
}
