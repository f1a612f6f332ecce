/*
 * Binds one home-screen device card from a HomeItemUIBean. The init block first calls bindViews,
 * which caches the child views, stores the lateinit context, applies screen-size dimensions and
 * creates the function pager adapter; it then calls bind, which fills the title, icon, group or
 * hint icon, room name, switch, status line and function pages. dispatchStatus then chooses
 * between the online layout and the offline layout, and the offline layout overrides visibilities
 * set earlier. The nullable view fields, readOnly, functionAdapter and the lazily built
 * featureBean colours are shared by every bind step, so bindViews must run before any bind call. A
 * switch tap can swap the switch for a loading drawable, cross-fade back when it finishes, and
 * dispatch a CLICK_SWITCH interaction through CardInteractionService.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.device.list.api.bean.BleOnlineStatus
import com.calverex.smart.device.list.api.bean.ClientDpUiBean
import com.calverex.smart.device.list.api.bean.DeviceCardClickInfo
import com.calverex.smart.device.list.api.bean.MonitorUIBean
import com.calverex.smart.device.list.api.bean.SensorUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.InteractionType
import com.calverex.smart.home.adv.api.bean.room.RoomDeviceItemBean
import com.calverex.smart.home.adv.bean.ClientDpUiBeanPageBean
import com.calverex.smart.home.adv.widget.IndicatorView
import com.calverex.smart.home.adv.isBleAndXActivation
import com.calverex.smart.home.adv.isDeviceOnline
import com.calverex.smart.home.adv.vibrate
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.iternal.IRoomDevicesViewModel
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.homedevicefunction.bean.HomeDeviceFunctionDataBean
import com.calverex.smart.uibizcomponents.homedevicelinearcard.feature.HomeDeviceLinearCardFeatureBean
import com.calverex.smart.widget.ThingTextView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds the views of one card for its lifetime. The init block binds itemBean once. parentPosition
 * can change through setParentPosition, but FunctionPagerAdapter gets the Int value that bindViews
 * read, so later changes reach only switch-tap dispatches.
 */
class HomeDeviceCardViewHolder(
    private val itemView: View,
    private val itemBean: HomeItemUIBean,
    private var parentPosition: Int,
    private val roomDeviceBean: RoomDeviceItemBean,
    private val viewModel: IRoomDevicesViewModel?,
) {
    /**
     * Fades the loading image (switchCompat) out while the real switch (switchView) fades in, over
     * 200 ms. During the run, switchCompat's tag holds the running animator. The end handler
     * clears the tag, hides switchCompat and resets both alphas to 1, so the next loading run
     * starts fully opaque.
     */
    private fun crossFade(switchView: View, switchCompat: View) {
        val animatorSet = AnimatorSet()
        animatorSet.duration = 200
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                DeviceCardLogger.logInfo("animation fade => onAnimationCancel")
                // A cancel goes through the same cleanup as a normal end, so the switch is never
                // left at a partial alpha.
                onAnimationEnd(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                DeviceCardLogger.logInfo("animation fade => onAnimationEnd")
                switchCompat.tag = null
                switchCompat.visibility = View.GONE
                switchCompat.alpha = 1.0f
                switchView.alpha = 1.0f
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                switchCompat.tag = animation
                DeviceCardLogger.logInfo("animation fade => onAnimationStart")
                // The switch was left INVISIBLE by the loading phase. It must become VISIBLE at
                // alpha 0 before the alpha animator can fade it in.
                switchView.alpha = 0.0f
                switchView.visibility = View.VISIBLE
                switchCompat.alpha = 1.0f
                switchCompat.visibility = View.VISIBLE
            }
        })
        // Both fades run at the same time, and the set's 200 ms duration applies to both child
        // animators.
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(switchCompat, "alpha", 1.0f, 0.0f),
            ObjectAnimator.ofFloat(switchView, "alpha", 0.0f, 1.0f)
        )
        animatorSet.start()
    }

    /**
     * Resolved on first use through getDeviceListController. The `!!` throws if
     * AbsDeviceListService cannot be found at that point.
     */
    private val controllerLazy = lazy {
        serviceOf<AbsDeviceListService>()!!.getDeviceListProvider().deviceListController
    }

    /**
     * Replaces the switch with a SwitchLoadingDrawable shown in imageView. The drawable reports
     * its lifecycle to the listener below. A normal end hands off to crossFade, and a cancel
     * restores the switch at once. While the drawable runs, imageView's tag holds its animator.
     */
    private fun playLoadingAnimation(imageView: ImageView, switchView: View) {
        val context = imageView.context
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                DeviceCardLogger.logInfo("animation loading => onAnimationCancel")
                // On cancel, the switch snaps back with no fade, and the loading image is removed
                // from layout.
                imageView.tag = null
                switchView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                imageView.tag = null
                DeviceCardLogger.logInfo("animation loading => onAnimationEnd")
                // crossFade receives the loading view as the view to fade out, so it ends up GONE
                // with its tag cleared.
                crossFade(switchView, imageView)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                imageView.tag = animation
                DeviceCardLogger.logInfo("animation loading => onAnimationStart")
                // INVISIBLE, not GONE, keeps the switch's layout space, so the loading image takes
                // its place without moving neighbouring views.
                switchView.visibility = View.INVISIBLE
                imageView.visibility = View.VISIBLE
            }
        }
        val drawable = SwitchLoadingDrawable(context, listener)
        val color = ContextCompat.getColor(imageView.context, ThemeR.color.colorResLowerD0)
        // Tints the spinner with the theme colour colorResLowerD0 so that it matches the card.
        drawable.setColorFilter(SolidColorFilter(color))
        imageView.setImageDrawable(drawable)
        // Starting from a posted runnable lets the drawable be installed on the view first. The
        // start then happens on a later pass of the UI thread's message queue.
        imageView.post { drawable.startAnimation() }
    }

    /**
     * Reads the system 12/24-hour setting. Only the exact value "12" selects the AM/PM pattern. An
     * unset (null) setting and "24" both use the 24-hour pattern. For example, hour 14 and minute
     * 5 give "02:05PM" (the marker depends on the locale) in the first case and "14:05" in the
     * second, each after a month-day prefix.
     */
    private fun formatMonitorTime(monitor: MonitorUIBean): String {
        val app = ServiceLocator.getApplication()
        val contentResolver = app.contentResolver
        val timeFormat = Settings.System.getString(contentResolver, Settings.System.TIME_12_24)
        return if (timeFormat == "12") {
            val sdf = SimpleDateFormat("MM-dd hh:mma", Locale.getDefault())
            sdf.format(monitor.timeStamp)
        } else {
            val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
            sdf.format(monitor.timeStamp)
        }
    }

    private fun isSwitchVisible(bean: HomeItemUIBean): Boolean {
        // For example, switchType 0 with switchStatus 0 hides the switch, switchStatus 1 shows it,
        // and switchType -2 shows it whatever the status.
        return bean.switchType == -2 || bean.switchStatus != 0
    }

    private fun getDeviceListController() = controllerLazy.value

    private fun bindGroupHideState(bean: HomeItemUIBean) {
        // The hide-state group is shown only for items flagged isHide, and is removed from layout
        // otherwise.
        groupHideState?.visibility = if (bean.isHide) View.VISIBLE else View.GONE
    }

    private fun updateSceneRecommend(bean: HomeItemUIBean) {
        // Large screens never show a recommendation. When there is no recommendation or its name
        // is empty, the view is hidden and its title and click listener are cleared, so a reused
        // layout carries no stale action.
        val recommendData = if (!DeviceUtils.isLargeScreen()) bean.sceneRecommendUIBean else null
        if (recommendData == null || recommendData.name.isNullOrEmpty()) {
            recommendView?.visibility = View.GONE
            sceneTitleView?.text = ""
            recommendView?.setOnClickListener(null)
            return
        }

        recommendView?.visibility = View.VISIBLE
        sceneTitleView?.text = recommendData.name
        sceneIconView?.apply {
            compoundDrawablePadding =
                context.resources.getDimensionPixelSize(BaseR.dimen.dimenUpperB)
            // A null iconUrl is passed as an empty string. On success the loaded bitmap becomes
            // the start compound drawable, and on failure all compound drawables are cleared.
            ImageLoader.load(context, recommendData.iconUrl ?: "", {
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, BitmapDrawable(context.resources, it), null, null, null)
            }, {
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, null, null, null, null)
            })
            text = recommendData.iconTitle
            var color = recommendData.background
            val argb = if (color != null) {
                // A missing hash is added before parsing, so "FF8800" becomes "#FF8800". A null
                // background gives a null tint list, which removes any earlier tint.
                if (!color.startsWith("#")) {
                    color = "#$color"
                }
                Color.parseColor(color)
            } else {
                null
            }
            backgroundTintList = argb?.let {
                ColorStateList.valueOf(it)
            }
        }

        recommendView?.setOnClickListener {
            // Tapping the recommendation asks the device list controller to move this item to the
            // top.
            getDeviceListController()?.moveDeviceToTop(bean)
        }
    }

    private fun updateDividerVisibility() {
        // The second line stays visible while any of status, divider or room name is not GONE.
        // INVISIBLE counts as shown, so only three GONE views hide it.
        if (statusView?.visibility == View.GONE
            && dividerView?.visibility == View.GONE
            && roomNameView?.visibility == View.GONE
        ) {
            secondGuideView?.visibility = View.GONE
        } else {
            secondGuideView?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs once from init, before any bind call. It stores the lateinit context, caches every
     * child view, binds the separator glyphs, sets sizes that depend on screen width, and builds
     * the function pager adapter. Views missing from the inflated layout stay null, and the later
     * bind steps skip them.
     */
    fun bindViews(view: View) {
        this.context = view.context
        anchorView = view.findViewById(R.id.anchorY)
        space = view.findViewById(R.id.space)
        deviceNameView = view.findViewById(R.id.deviceName)
        groupIconView = view.findViewById(R.id.groupIcon)
        iconView = view.findViewById(R.id.iconView)
        roomNameView = view.findViewById(R.id.roomName)
        dividerView = view.findViewById(R.id.dividerView)
        statusView = view.findViewById(R.id.statusView)
        offlineTextView = view.findViewById(R.id.offlineTextView)
        dividerViewOffline = view.findViewById(R.id.dividerViewOffline)
        switchButton = view.findViewById(R.id.switchButton)
        switchCompat = view.findViewById(R.id.switchCompat)

        offlineLayout = view.findViewById(R.id.layout_offline)
        offlineIcon = view.findViewById(R.id.icon_offline)
        offlineText = view.findViewById(R.id.tv_offline)

        bleOfflineView = view.findViewById(R.id.bleOfflineView)
        normalLayout = view.findViewById(R.id.normal_layout)
        functionLayout = view.findViewById(R.id.layout_function)
        groupSpace = view.findViewById(R.id.group_space)
        functionPager = view.findViewById(R.id.func_pager)
        indicatorView = view.findViewById(R.id.func_indicator)

        secondGuideView = view.findViewById(R.id.secondGuide)
        recommendView = view.findViewById(R.id.recommendView)
        sceneIconView = view.findViewById(R.id.sceneIconView)
        sceneTitleView = view.findViewById(R.id.scenetitleView)
        groupHideState = view.findViewById(R.id.group_hide_state)
        // Both separator views get the same line glyph from the iconfont style held in
        // featureBean.
        view.findViewById<ThingTextView>(R.id.dividerViewHide)?.let {
            IconfontTextBinder.bind(
                it,
                featureBean.iconfontStyle,
                "home_card_line_IC1_N6"
            )
        }
        view.findViewById<ThingTextView>(R.id.dividerViewOffline)?.let {
            IconfontTextBinder.bind(
                it,
                featureBean.iconfontStyle,
                "home_card_line_IC1_N6"
            )
        }

        // The padding is applied in a posted runnable, so it is set after the current layout work
        // has run. Large screens use dimenH and other screens use dimenUpperX.
        normalLayout?.post {
            var padding = if (DeviceUtils.isLargeScreen()) {
                getAppDimen(BaseR.dimen.dimenH)
            } else {
                getAppDimen(BaseR.dimen.dimenUpperX)
            }
            normalLayout?.setPadding(0, padding, 0, 0)
            normalLayout?.requestLayout()
        }

        anchorView?.apply {
            val height = if (DeviceUtils.isLargeScreen()) {
                getAppDimen(BaseR.dimen.dimenUpperN)
            } else {
                getAppDimen(BaseR.dimen.dimenUpperH)
            }
            // If the anchor has no layout params yet, the height assignment is skipped, but
            // requestLayout still runs.
            layoutParams?.height = height
            requestLayout()
        }

        functionLayout?.apply {
            val padding = if (DeviceUtils.isLargeScreen()) getAppDimen(BaseR.dimen.dimenH) else 0
            setPadding(0, padding, 0, padding)
            requestLayout()
        }

        functionPager?.let { viewPager ->
            viewPager.layoutParams?.height = if (DeviceUtils.isLargeScreen()) {
                getAppDimen(BaseR.dimen.dimenUpperY)
            } else {
                getAppDimen(BaseR.dimen.dimenUpperR)
            }

            // The click callbacks capture the root view and the constructor's itemBean, not any
            // bean passed to later bind calls. readOnly and parentPosition are copied at this
            // moment.
            val adapter = FunctionPagerAdapter(
                LayoutInflater.from(view.context),
                readOnly,
                getDeviceListController(),
                { onItemClick(view, itemBean) },
                { onItemLongClick(view) },
                parentPosition,
                roomDeviceBean,
                viewModel
            )
            functionAdapter = adapter
            viewPager.adapter = adapter
            // Keeps the page indicator in step with the page the user swipes to.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indicatorView?.setIndex(position)
                }
            })
        }
    }

    /**
     * Always returns true, so the event counts as handled. The rename dialog opens only when the
     * card is not read-only and a bean is given.
     */
    fun onItemClick(view: View, homeItemUIBean: HomeItemUIBean?): Boolean {
        if (!readOnly && null != homeItemUIBean) {
            getDeviceListController().showDeviceRename(homeItemUIBean)
        }
        return true
    }

    fun onItemLongClick(v: View): Boolean {
        // Forwards the pager's long press to the card's root view, so that the root view's own
        // long-click handling runs.
        v.performLongClick()
        return true
    }

    /**
     * Online layout, called from dispatchStatus. It first hides every offline element that
     * showOffline may have shown, then rebinds the switch with its normal visibility rule and
     * rebinds the function pages.
     */
    fun bindOnlineState(data: HomeItemUIBean, vaild: Boolean) {
        functionLayout?.visibility = View.VISIBLE
        space?.visibility = View.GONE
        offlineLayout?.visibility = View.GONE
        dividerViewOffline?.visibility = View.GONE
        offlineTextView?.visibility = View.GONE
        bleOfflineView?.visibility = View.GONE
        bindSwitch(data)
        bindFunctions(data, vaild)
    }

    fun setParentPosition(position: Int) {
        // Only later switch-tap dispatches see the new value. The adapter keeps the position it
        // got in bindViews.
        parentPosition = position
    }

    /**
     * Sensor-only path. The pager and indicator visibilities set here are based on
     * deviceUiBeanList, and updateFunctionPages sets them again from the page count.
     */
    fun bindSensorItems(data: HomeItemUIBean, valid: Boolean) {
        functionLayout?.visibility = View.VISIBLE
        groupSpace?.visibility = View.GONE
        space?.visibility = View.GONE
        offlineLayout?.visibility = View.GONE
        val size = data.deviceUiBeanList?.size ?: 0
        functionPager?.visibility = if (size > 0 && valid) View.VISIBLE else View.GONE
        indicatorView?.visibility = if (size > 1 && valid) View.VISIBLE else View.GONE
        // When valid is false or there is no sensor list, the return skips updateFunctionPages.
        // The adapter keeps its previous pages, while the visibilities set above still apply.
        val functionList = if (valid && null != data.sensorUIBeanList) {
            buildSensorFunctions(context, data.sensorUIBeanList!!)
        } else {
            return
        }

        updateFunctionPages(data, functionList, valid)
    }

    /**
     * Device path. It converts each ClientDpUiBean into a function entry and pages them. When
     * valid is false or the list is null, it returns before touching the adapter or the pager's
     * visibility.
     */
    fun bindDeviceItems(data: HomeItemUIBean, valid: Boolean) {
        functionLayout?.visibility = View.VISIBLE
        groupSpace?.visibility = View.GONE
        space?.visibility = View.GONE
        offlineLayout?.visibility = View.GONE
        val functionList = if (valid && null != data.deviceUiBeanList) {
            buildDeviceFunctions(context, data.deviceUiBeanList!!)
        } else {
            return
        }
        updateFunctionPages(data, functionList, valid)
    }

    /**
     * The order matters. The title, icon, room name, switch and status are bound first, then
     * dispatchStatus applies the online or offline layout, which overrides switch and function
     * visibilities set earlier. The switch is therefore bound twice, and the call made through
     * dispatchStatus decides its final state.
     */
    fun bind(data: HomeItemUIBean, valid: Boolean = true) {
        bindTitle(data)
        bindIcon(data)
        bindGroupIcon(data)
        bindRoomName(data)
        bindSwitch(data)
        bindStatus(data)
        bindFunctions(data, valid)
        dispatchStatus(data, valid)
        updateSceneRecommend(data)
        bindGroupHideState(data)
    }

    fun bindFunctions(data: HomeItemUIBean, valid: Boolean) {
        // Devices take priority. The sensor pages are used only when there is no device entry, and
        // a card with neither shows just the group spacer. bindStatus is rerun after the pages are
        // bound.
        if (hasDevices(data)) {
            bindDeviceItems(data, valid)
            bindStatus(data)
        } else if (hasSensorOnly(data)) {
            bindSensorItems(data, valid)
            bindStatus(data)
        } else {
            showGroupSpaceOnly()
        }
    }

    // Splits the functions into pages of four
    private fun updateFunctionPages(
        data: HomeItemUIBean, devfunlist: List<HomeDeviceFunctionDataBean>?, valid: Boolean
    ) {
        // ArrayMap keeps its entries sorted by key hash, and an Int's hash is its own value, so
        // the pages come out in ascending order. For example, 10 functions become keys 0, 1 and 2
        // holding 4, 4 and 2 items, which gives three pages and a visible indicator.
        val result = mutableListOf<ClientDpUiBeanPageBean>()
        val temp = ArrayMap<Int, ArrayList<HomeDeviceFunctionDataBean>>()
        devfunlist?.forEachIndexed { index, homeDeviceFunctionDataBean ->
            val key = index / 4
            if (null == temp[key]) {
                temp[key] = ArrayList()
            }
            temp[key]?.add(homeDeviceFunctionDataBean)
        }
        // A null or empty list gives an empty result. The adapter then receives an empty list, and
        // the pager and indicator are hidden.
        temp.takeIf { it.isNotEmpty() }?.forEach {
            result.add(ClientDpUiBeanPageBean(data, it.key, it.value))
        }
        functionAdapter?.update(result, readOnly)
        functionPager?.visibility =
            if (result.isNotEmpty() && valid) View.VISIBLE else View.GONE
        indicatorView?.visibility =
            if (result.size > 1 && valid) View.VISIBLE else View.GONE
        indicatorView?.setItemCount(result.size)
        // The indicator index is taken from the pager's current item, so a rebind keeps the
        // indicator on the page already shown.
        indicatorView?.setIndex(functionPager!!.currentItem)
    }

    /**
     * Set in bindViews. Reading it before then throws UninitializedPropertyAccessException, which
     * is why bind must follow bindViews.
     */
    private lateinit var context: Context

    /**
     * Read by the switch tap, onItemClick and the adapter. When it is true, taps do nothing beyond
     * being consumed.
     */
    private var readOnly = false

    /**
     * Stays null when the layout has no func_pager. updateFunctionPages then skips the adapter
     * update.
     */
    private var functionAdapter: FunctionPagerAdapter? = null
    /**
     * The view fields are nullable because findViewById returns null for ids the inflated layout
     * lacks, and nearly every use goes through a safe call.
     */
    private var space: Space? = null
    private var indicatorView: IndicatorView? = null
    private var functionPager: ViewPager2? = null
    private var functionLayout: LinearLayout? = null
    private var normalLayout: ConstraintLayout? = null
    private var groupSpace: Group? = null
    private var anchorView: View? = null
    private var offlineText: TextView? = null
    private var offlineIcon: ImageView? = null
    private var offlineLayout: LinearLayout? = null
    private var switchButton: TextView? = null
    private var switchCompat: ImageView? = null
    private var statusView: TextView? = null
    private var offlineTextView: TextView? = null
    private var dividerViewOffline: TextView? = null
    private var dividerView: TextView? = null
    private var bleOfflineView: ThingTextView? = null
    private var roomNameView: TextView? = null
    private var iconView: SimpleDraweeView? = null
    private var groupIconView: TextView? = null
    private var deviceNameView: TextView? = null
    private var secondGuideView: View? = null

    private var recommendView: ConstraintLayout? = null
    private var sceneIconView: TextView? = null
    private var sceneTitleView: TextView? = null
    private var groupHideState: Group? = null

    /**
     * The colour tokens are resolved once, on first access, into hex strings. The switch and
     * offline colours are later turned back into colour ints through ColorTokenResolver.resolve
     * when they are applied.
     */
    private val featureBeanLazy = lazy {
        HomeDeviceLinearCardFeatureBean().apply {
            bleOfflineColor =
                ColorUtils.toHexString(ColorTokenResolver.resolve("@Color(B3.N3)"))
            switchOpenColor =
                ColorUtils.toHexString(ColorTokenResolver.resolve("@Color(M3)"))
            switchCloseColor =
                ColorUtils.toHexString(ColorTokenResolver.resolve("@Color(B3.N6)"))
            iconfontStyle = "default_iconfont"
        }
    }
    private val featureBean by featureBeanLazy

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block must stay
     * below the view fields and readOnly, or their `= null` and `= false` initializers would
     * overwrite what bindViews just set.
     */
    init {
        bindViews(itemView)
        bind(itemBean, true)
    }

    /**
     * Declared after the init block, but it is only read from switch tap listeners, which run
     * after construction has finished.
     */
    private val cardServiceLazy = lazy { CardInteractionService() }

    private fun getCardService() = cardServiceLazy.value

    // Group icon, or a hint icon when the card has a hint
    fun bindGroupIcon(bean: HomeItemUIBean) {
        // Groups show the group glyph, and no click is handled. A non-group with a non-empty hint
        // shows the exclamation glyph, and a tap on either the name or the icon runs the
        // "device_card_group_icon_click" block with the icon's parent, the bean and the icon.
        // Otherwise the icon is hidden and its text is cleared.
        if (bean.isGroup) {
            groupIconView?.visibility = View.VISIBLE
            groupIconView?.let {
                IconfontTextBinder.bind(
                    it,
                    featureBean.iconfontStyle,
                    "home_card_group_IC1_N6"
                )
            }
            deviceNameView?.setOnClickListener(null)
            groupIconView?.setOnClickListener(null)
        } else {
            // apply returns the non-null hint, so the `?: let` branch runs only when the hint is
            // null or empty.
            bean.deviceCardHint?.hint?.takeIf { !it.isNullOrEmpty() }?.apply {
                groupIconView?.visibility = View.VISIBLE
                groupIconView?.let {
                    IconfontTextBinder.bind(
                        it,
                        featureBean.iconfontStyle,
                        "home_card_exclamation"
                    )
                }
                // A tap on the device name is routed through the icon's click listener, so both
                // trigger the same block.
                deviceNameView?.setOnClickListener {
                    groupIconView?.performClick()
                }
                groupIconView?.setOnClickListener {
                    serviceOf<AbsHomeCommonLogicService>()?.apply {
                        executeBlockEx(
                            "device_card_group_icon_click",
                            DeviceCardClickInfo(it.parent as View, bean, it)
                        )
                    }
                }
            } ?: let {
                groupIconView?.visibility = View.GONE
                deviceNameView?.setOnClickListener(null)
                groupIconView?.setOnClickListener(null)
                groupIconView?.text = ""
            }
        }
    }

    // icon
    fun bindIcon(data: HomeItemUIBean) {
        // A defaultIconRes of 0 counts as unset and falls back to the bundled default icon. The
        // same image serves as placeholder and failure image, so loading and errors look alike.
        val defaultIcon = if (data.defaultIconRes != 0) data.defaultIconRes
        else R.drawable.homepage_dev_default_icon
        (iconView?.hierarchy as? GenericDraweeHierarchy)
            ?.setPlaceholderImage(defaultIcon)
        (iconView?.hierarchy as? GenericDraweeHierarchy)
            ?.setFailureImage(defaultIcon)
        // With no URL, the default is set as the actual image rather than left as the placeholder.
        if (data.iconUrl == null || data.iconUrl.isEmpty()) {
            iconView?.setActualImageResource(defaultIcon)
        } else {
            iconView?.setImageURI(data.iconUrl)
        }
    }

    fun bindTitle(bean: HomeItemUIBean) {
        deviceNameView?.text = bean.title
    }

    fun bindRoomName(data: HomeItemUIBean) {
        // A shared-device hint takes priority over a local-device hint, which takes priority over
        // the room name, so a shared local device shows the shared hint.
        when {
            data.isShared -> {
                roomNameView?.text = getAppString(R.string.home_adv_device_share_hint)
            }

            data.isLocalDev -> {
                roomNameView?.text = getAppString(R.string.home_adv_device_local_hint)
            }

            else -> {
                roomNameView?.text = data.roomName
            }
        }

        // Visibility follows the final text, so an empty room name hides the view. The second line
        // is then rechecked.
        if (TextUtils.isEmpty(roomNameView?.text)) {
            roomNameView?.visibility = View.GONE
        } else {
            roomNameView?.visibility = View.VISIBLE
        }
        updateDividerVisibility()
    }

    /**
     * Returns null, meaning the default typeface, when the device is updating, when it is offline
     * with BLE status INVISIBLE, or when it has neither a monitor nor any sensors. Otherwise it
     * returns the icon typeface, so that glyph characters in the status text render.
     */
    fun getStatusTypeface(data: HomeItemUIBean): Typeface? {
        return if (data.isUpdating || (data.bleOnlineStatus == BleOnlineStatus.INVISIBLE && !data.isOnline) ||
            (data.monitorUIBean == null && (data.sensorUIBeanList == null || data.sensorUIBeanList.isEmpty()))
        ) {
            null
        } else {
            IconResolver.getIconTypeface(context)
        }
    }

    fun bindStatus(data: HomeItemUIBean) {
        val bleAndXActivationStatus = isBleAndXActivation(data)

        val isDeviceBleOfflineStatus = data.bleOnlineStatus == BleOnlineStatus.BLE_OFFLINE
        // The card counts as offline when it is updating or not online. It also counts as offline
        // when BLE is offline without the BLE-and-X activation, in which case the status line
        // stays hidden.
        val isOfflineStatus = data.isUpdating || !isDeviceOnline(data)
                || (isDeviceBleOfflineStatus && !bleAndXActivationStatus)

        // This early return skips the room-and-status divider check at the end. Status and
        // divider are already hidden here; the second line is still updated.
        if (isOfflineStatus) {
            statusView?.text = ""
            statusView?.visibility = View.GONE
            dividerView?.visibility = View.GONE
            updateDividerVisibility()
            return
        }

        var statusText = buildStatusText(data)

        if (TextUtils.isEmpty(statusText)) {
            statusView?.text = ""
            statusView?.visibility = View.GONE
            dividerView?.visibility = View.GONE
        } else {
            // A provisional divider choice. The check after the branch decides the final
            // visibility.
            if (data.roomName.isNullOrEmpty()) {
                dividerView?.visibility = View.GONE
            } else {
                dividerView?.visibility = View.VISIBLE
            }

            val alertType = resolveStatusLevel(data)
            // Monitor level 3 maps to the theme colour m2 and level 2 to a fixed literal colour.
            // Every other level, and a card with no monitor, uses B3 n3.
            val statusColor = when (alertType) {
                AlertType.ALERT -> ThingTheme.m2
                AlertType.WARNING -> Color.parseColor("#FFA000")
                else -> ThingTheme.B3().n3
            }
            statusView?.setTextColor(statusColor)
            statusView?.text = statusText
            statusView?.visibility = View.VISIBLE
            val typeface = getStatusTypeface(data)
            statusView?.setTypeface(typeface ?: Typeface.DEFAULT)
        }

        dividerView?.let {
            IconfontTextBinder.bind(
                it,
                featureBean.iconfontStyle,
                "home_card_line_IC1_N6"
            )
        }
        // The divider is shown only when both the room text and the status text are non-empty. For
        // example, a room name with an empty status hides it.
        if (TextUtils.isEmpty(roomNameView?.text) || TextUtils.isEmpty(statusView?.text)) {
            dividerView?.visibility = View.GONE
        } else {
            dividerView?.visibility = View.VISIBLE
        }
        updateDividerVisibility()
    }

    /**
     * A monitor, when present, decides the text alone. Otherwise sensor text is built only when
     * the device list is also non-empty, so a sensor-only card gets an empty status line. Each
     * sensor with content adds its icon, its content and two spaces, so two sensors give "icon,
     * content, two spaces" twice, including the trailing spaces.
     */
    fun buildStatusText(data: HomeItemUIBean): CharSequence {
        var content: CharSequence = ""
        if (data.monitorUIBean != null) {
            content = formatMonitorLevelText(data.monitorUIBean)
        } else if (data.deviceUiBeanList.isNotEmpty() && data.sensorUIBeanList != null && data.sensorUIBeanList.isNotEmpty()) {
            val builder = StringBuilder()
            data.sensorUIBeanList
                .takeIf { it.isNotEmpty() }
                ?.forEach {
                    if (TextUtils.isEmpty(it.content)) return@forEach
                    builder.append(IconResolver.resolveIcon(context, it.icon) ?: "")
                    builder.append(it.content)
                    builder.append("  ")
                }
            content = builder.toString()
        }
        return content
    }

    /**
     * Level -1 gives the time alone. Levels 1 to 3 prefix a fixed character and a space. Any other
     * level gives an empty string, and bindStatus then hides the status view.
     */
    fun formatMonitorLevelText(monitorUIBean: MonitorUIBean): String = when (monitorUIBean.level) {
        -1 -> formatMonitorTime(monitorUIBean)
        1, 2, 3 -> "\ue64f ${formatMonitorTime(monitorUIBean)}"
        else -> ""
    }

    fun resolveStatusLevel(data: HomeItemUIBean): AlertType {
        // Without a monitor the level is NORMAL. With a monitor, 2 maps to WARNING, 3 to ALERT,
        // and everything else, including -1 and 1, to NOTIFICATION.
        if (data.monitorUIBean == null) {
            return AlertType.NORMAL
        }
        return when (data.monitorUIBean.level) {
            2 -> AlertType.WARNING
            3 -> AlertType.ALERT
            else -> AlertType.NOTIFICATION
        }
    }

    /**
     * showSwitch overrides the visibility rule, and showOffline passes false to force the switch
     * hidden. BLE-offline cards return early, which hides only switchButton and leaves
     * switchCompat and offlineLayout untouched.
     */
    fun bindSwitch(data: HomeItemUIBean, showSwitch: Boolean? = null) {
        if (data.bleOnlineStatus == BleOnlineStatus.BLE_OFFLINE) {
            switchButton?.setOnClickListener(null)
            switchButton?.visibility = View.GONE
            return
        }

        // Everything is reset to hidden first. The branch below then makes switchButton visible
        // only for an online card whose switch should show.
        switchCompat?.visibility = View.GONE
        offlineLayout?.visibility = View.GONE
        switchButton?.visibility = View.GONE

        val switchVisible = showSwitch ?: isSwitchVisible(data)

        if (switchVisible && isDeviceOnline(data)) {
            // switchType -2 uses the "switch_new" glyph in a theme colour. Otherwise switchStatus
            // 1 gives the "on" glyph and any other status gives the "off" glyph, each in its
            // featureBean colour.
            if (data.switchType == -2) {
                switchButton?.let {
                    IconfontTextBinder.bind(
                        it,
                        featureBean.iconfontStyle,
                        "switch_new"
                    )
                }
                switchButton?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ThemeR.color.colorResLowerG
                    )
                )
            } else if (data.switchStatus == 1) {
                switchButton?.let {
                    IconfontTextBinder.bind(
                        it,
                        featureBean.iconfontStyle,
                        "home_card_switch_on_IC5_M3"
                    )
                }
                switchButton?.setTextColor(ColorTokenResolver.resolve(featureBean.switchOpenColor))
            } else {
                switchButton?.let {
                    IconfontTextBinder.bind(
                        it,
                        featureBean.iconfontStyle,
                        "home_card_switch_off_IC5_N6"
                    )
                }
                switchButton?.setTextColor(ColorTokenResolver.resolve(featureBean.switchCloseColor))
            }
            // The listener captures this call's data, so each bind replaces it. When the card is
            // not read-only, a tap vibrates, shows the loading drawable for switchType -2,
            // requests a device update, and looks up the switch DP by the id with its prefix
            // stripped. A null service, parser, switch DP or view model silently skips the
            // dispatch.
            switchButton?.setOnClickListener {
                if (readOnly.not()) {
                    it.context.vibrate()
                    if (data.switchType == -2) {
                        switchCompat?.let { it1 -> playLoadingAnimation(it1, it) }
                    }
                    getDeviceListController()?.showDeviceUpdate(data)
                    serviceOf<AbsDeviceService>()?.apply {
                        getDeviceDpParser(DeviceCardLogger.stripDeviceOrGroupPrefix(data.id))?.switchDp?.apply {
                            viewModel?.apply {
                                getCardService().dispatch(
                                    parentPosition,
                                    roomDeviceBean,
                                    roomId,
                                    this@apply,
                                    InteractionType.CLICK_SWITCH,
                                    getSwitchDps().size,
                                    null
                                )
                            }
                        }
                    }
                }
            }
            switchButton?.visibility = View.VISIBLE
        } else {
            switchCompat?.visibility = View.GONE
        }
    }

    /**
     * Maps each ClientDpUiBean one to one into a function entry, and a null list gives an empty
     * list. Boolean DPs get a fixed switch content description, and other DPs get an empty one.
     */
    fun buildDeviceFunctions(
        context: Context,
        deviceUiBeanList: List<ClientDpUiBean>?
    ): MutableList<HomeDeviceFunctionDataBean> {
        val deviceFunctionLists: MutableList<HomeDeviceFunctionDataBean> = mutableListOf()
        deviceUiBeanList?.forEach {
            val bean = HomeDeviceFunctionDataBean().apply {
                parentId = it.parentId
                id = it.id
                title = it.title
                titleColor = it.getNameColor(context)
                status = it.status
                statusColor = it.getStatusColor(context)
                icon = it.iconFontContent
                // iconColor arrives as a colour string and is parsed here into an int.
                iconColor = Color.parseColor(it.iconColor)
                isBoolDp = it.isBoolDp
                description = if (it.isBoolDp) "SWITCH_CONTENT_DESCRIPTION" else ""
            }
            deviceFunctionLists.add(bean)
        }
        return deviceFunctionLists
    }

    /**
     * Sensors with empty content are skipped, so three sensors with one empty give two entries.
     * The title is left unset, and the status and icon colours come from fixed theme colours
     * rather than from the sensor.
     */
    fun buildSensorFunctions(
        context: Context,
        deviceUiBeanList: List<SensorUIBean>?
    ): MutableList<HomeDeviceFunctionDataBean> {
        val deviceFunctionLists: MutableList<HomeDeviceFunctionDataBean> = mutableListOf()
        deviceUiBeanList?.forEach sensor@{
            if (TextUtils.isEmpty(it.content)) return@sensor
            val bean = HomeDeviceFunctionDataBean().apply {
                id = it.dpId
                status = it.content
                statusColor = ThingTheme.getColor(context, ThemeR.color.colorResLowerW)
                icon = it.icon
                iconColor = ThingTheme.getColor(context, ThemeR.color.colorResLowerX)
            }
            deviceFunctionLists.add(bean)
        }
        return deviceFunctionLists
    }

    fun getItemBean(): HomeItemUIBean = itemBean

    /**
     * True only when the device list is null or empty and at least one sensor exists.
     */
    private fun hasSensorOnly(data: HomeItemUIBean): Boolean =
        (data.deviceUiBeanList.isNullOrEmpty()) && data.sensorUIBeanList?.isNotEmpty() == true

    private fun hasDevices(data: HomeItemUIBean): Boolean =
        data.deviceUiBeanList?.isNotEmpty() == true

    /**
     * Shows the group spacer in place of the function area, which is removed from layout.
     */
    fun showGroupSpaceOnly() {
        functionLayout?.visibility = View.GONE
        groupSpace?.visibility = View.VISIBLE
    }

    /**
     * Offline or updating layout. The switch is forced hidden. A card without devices shows the
     * offline message on the second line. A card with devices keeps the function area's space,
     * made INVISIBLE, and shows an icon plus text in offlineLayout. Both branches check updating
     * first, then BLE offline, then plain offline.
     */
    fun showOffline(data: HomeItemUIBean) {
        bindSwitch(data, false)
        showGroupSpaceOnly()
        val isExistDevice = hasDevices(data)
        if (isExistDevice.not()) {
            // The offline text sits on the second line, which bindStatus hides when it is empty.
            secondGuideView?.visibility = View.VISIBLE
            offlineLayout?.visibility = View.GONE
            bleOfflineView?.visibility = View.GONE
            dividerViewOffline?.visibility = View.VISIBLE
            offlineTextView?.apply {
                visibility = View.VISIBLE
                // The default offline colour is set first, and the plain-offline case then
                // replaces it with a fixed literal colour.
                setTextColor(ColorTokenResolver.resolve(featureBean.bleOfflineColor))
                // updating 情况 离线情况
                when {
                    data.isUpdating -> {
                        text = DeviceCardLogger.getResString(R.string.sl_homepage_upgrading)
                    }

                    data.bleOnlineStatus == BleOnlineStatus.BLE_OFFLINE -> {
                        // For BLE offline, the text and separator are replaced by a bluetooth
                        // glyph drawn in the switch-off colour.
                        dividerViewOffline?.visibility = View.GONE
                        offlineTextView?.visibility = View.GONE
                        bleOfflineView?.apply {
                            visibility = View.VISIBLE
                            IconfontTextBinder.bind(
                                this,
                                featureBean.iconfontStyle,
                                "home_card_bluetooth_IC5_N6"
                            )
                            setTextColor(ColorTokenResolver.resolve(featureBean.switchCloseColor))
                        }
                    }

                    !data.isOnline && (data.bleOnlineStatus == BleOnlineStatus.INVISIBLE || isBleAndXActivation(
                        data
                    )) -> {
                        setTextColor(Color.parseColor("#FFA000"))
                        if (data.isLocalDev) {
                            offlineTextView?.text =
                                DeviceCardLogger.getResString(R.string.thing_local_device_disconnect)
                        } else {
                            offlineTextView?.text = DeviceCardLogger.getResString(
                                R.string.devicelist_offline_remind
                            )
                        }
                    } // 其他情况不处理
                }
            }
        } else {
            dividerViewOffline?.visibility = View.GONE
            offlineTextView?.visibility = View.GONE
            bleOfflineView?.visibility = View.GONE
            // INVISIBLE keeps the function area's height, so the card does not change size while
            // offlineLayout is shown.
            functionLayout?.visibility = View.INVISIBLE
            offlineLayout?.visibility = View.VISIBLE
            groupSpace?.visibility = View.GONE
            offlineText?.setTextColor(ColorTokenResolver.resolve(featureBean.bleOfflineColor))
            // 有设备
            when {
                data.isUpdating -> {
                    offlineText?.text = DeviceCardLogger.getResString(
                        R.string.diyhome_large_card_dev_upgrading
                    )
                    offlineIcon?.setImageResource(R.drawable.ic_diyhome_large_card_dev_update)
                    // Each case sets the icon with its tint, and SRC_IN replaces the drawable's
                    // own colours with the tint.
                    offlineIcon?.imageTintList =
                        ColorStateList.valueOf(ThingTheme.B3().n3)
                    offlineIcon?.imageTintMode =
                        PorterDuff.Mode.SRC_IN
                }

                data.bleOnlineStatus == BleOnlineStatus.BLE_OFFLINE -> {
                    offlineText?.text = DeviceCardLogger.getResString(
                        R.string.diyhome_large_card_ble_device_disconnect
                    )
                    offlineIcon?.setImageResource(R.drawable.ic_diyhome_large_card_dev_ble_offline)
                    offlineIcon?.imageTintList =
                        ColorStateList.valueOf(ThingTheme.B3().n3)
                    offlineIcon?.imageTintMode =
                        PorterDuff.Mode.SRC_IN
                }

                !data.isOnline && (data.bleOnlineStatus == BleOnlineStatus.INVISIBLE || isBleAndXActivation(
                    data
                )) -> {
                    offlineIcon?.setImageResource(R.drawable.ic_diyhome_large_card_dev_offline)
                    offlineIcon?.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FFA000"))
                    offlineIcon?.imageTintMode =
                        PorterDuff.Mode.SRC_IN
                    offlineText?.setTextColor(Color.parseColor("#FFA000"))
                    if (data.isLocalDev) {
                        offlineText?.text = DeviceCardLogger.getResString(
                            R.string.diyhome_large_card_local_device_disconnect
                        )
                    } else {
                        offlineText?.text = DeviceCardLogger.getResString(
                            R.string.diyhome_large_card_dev_offline_remind
                        )
                    }
                } // 其他情况不处理
            }
        }
    }

    private fun dispatchStatus(bean: HomeItemUIBean, vaild: Boolean) {
        // Groups never take the offline path, so a group with isOnline false or isUpdating true
        // still gets the online layout.
        val isOffline = !bean.isOnline && !bean.isGroup
        val isUpgrading = bean.isUpdating && !bean.isGroup

        if (isOffline || isUpgrading) {
            showOffline(bean)
        } else {
            bindOnlineState(bean, vaild)
        }
    }
}
