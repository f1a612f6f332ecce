/*
 * Binds one device card on the home list to a HomeItemUIBean by setting text, icons, colors and
 * visibility on views it looks up once. The init block calls bindViews before bindItem, so the
 * context and view references exist before any binder runs. bindItem passes the bean through
 * title, icon, room, switch, status text, function pages, the online or offline state, the scene
 * recommendation and the hidden overlay. Several binders set the same views, so the last one
 * called decides what shows. Function data is split into pages of four for a ViewPager2 adapter,
 * and NewIndicatorView follows the selected page.
 */
package unnamed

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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.BleOnlineStatus
import com.calverex.smart.device.list.api.bean.ClientDpUiBean
import com.calverex.smart.device.list.api.bean.MonitorUIBean
import com.calverex.smart.device.list.api.bean.SensorUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IDeviceListController
import com.calverex.smart.device.list.management.R
import com.calverex.smart.device.list.management.adapter.newAdd.NewIndicatorView
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.homedevicefunction.bean.HomeDeviceFunctionDataBean
import com.calverex.smart.uibizcomponents.homedevicelinearcard.feature.HomeDeviceLinearCardFeatureBean
import com.calverex.smart.widget.ThingTextView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.text.startsWith

/**
 * Every view field is nullable and every binder uses safe calls, because findViewById returns null
 * when the inflated layout lacks that id.
 */
class DeviceCardHolder(
    private val itemView: View,
    private val homeItem: HomeItemUIBean
) {

    /**
     * The adapter gets this flag at creation and again on each update, so both calls see the same
     * mode; nothing in this class assigns it after construction.
     */
    private var multiSelect: Boolean = false
    /**
     * Assigned only in bindViews, so calling any binder that reads it before bindViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var rootLayout: ConstraintLayout? = null
    private var offlineGroup: Group? = null
    private var hiddenGroup: Group? = null
    private var offlineText: TextView? = null
    private var offlineIcon: ImageView? = null
    private var controlLayout: LinearLayout? = null
    private var switchIcon: ImageView? = null
    private var switchText: TextView? = null
    private var statusText: TextView? = null
    private var bleOfflineText: TextView? = null
    private var hintText: TextView? = null
    private var roomNameText: TextView? = null
    private var roomLine: TextView? = null
    private var iconImage: SimpleDraweeView? = null
    private var titleText: TextView? = null
    private var groupIcon: TextView? = null
    private var headerView: View? = null
    private var footerView: View? = null
    private var viewPager: ViewPager2? = null
    private var indicatorView: NewIndicatorView? = null
    private var mainLayout: LinearLayout? = null
    private var sceneRecommendLayout: ConstraintLayout? = null
    private var sceneTitleText: TextView? = null
    private var sceneIconText: TextView? = null
    private var pagerAdapter: DeviceCardPagerAdapter? = null
    /**
     * Resolved on the first getController call. The !! throws a NullPointerException if serviceOf
     * finds no AbsDeviceListService.
     */
    private val controllerLazy = lazy {
        serviceOf<AbsDeviceListService>()!!.getDeviceListConfig().deviceListController
    }
    /**
     * Built once per holder. Theme tokens are turned into hex strings here, and each binder turns
     * them back into ints with ThemeColorParser when it applies them.
     */
    private val featureLazy = lazy {
        HomeDeviceLinearCardFeatureBean().apply {
            bleOfflineColor = ColorConverter.toHexString(ThemeColorParser.parseColor("@Color(B3.N3)"))
            switchOpenColor = ColorConverter.toHexString(ThemeColorParser.parseColor("@Color(M3)"))
            switchCloseColor = ColorConverter.toHexString(ThemeColorParser.parseColor("@Color(B3.N6)"))
            iconfontStyle = "default_iconfont"
        }
    }

    init {
        // Must come first, because it sets context and the view references that bindItem reads.
        bindViews(itemView)
        bindItem(homeItem, true)
    }

    fun bindViews(view: View) {
        val ctx = view.context
        // Every later ContextCompat, ThingTheme and builder call uses this context.
        context = ctx

        titleText = view.findViewById(R.id.tv_title)
        groupIcon = view.findViewById(R.id.tv_group_icon)
        iconImage = view.findViewById(R.id.iv_device_icon)
        roomNameText = view.findViewById(R.id.tv_room_name)
        roomLine = view.findViewById(R.id.tv_room_line)
        statusText = view.findViewById(R.id.tv_status)
        bleOfflineText = view.findViewById(R.id.tv_ble_offline)
        hintText = view.findViewById<TextView>(R.id.tv_hint_line)
        switchText = view.findViewById(R.id.tv_switch)
        switchIcon = view.findViewById(R.id.iv_switch)
        controlLayout = view.findViewById<LinearLayout>(R.id.ll_control)
        offlineIcon = view.findViewById(R.id.iv_offline_icon)
        offlineText = view.findViewById(R.id.tv_offline_text)
        mainLayout = view.findViewById<LinearLayout>(R.id.ll_main)

        headerView = view.findViewById(R.id.view_header)
        rootLayout = view.findViewById(R.id.cl_root)
        mainLayout = view.findViewById<LinearLayout>(R.id.ll_main)
        offlineGroup = view.findViewById(R.id.group_offline)
        viewPager = view.findViewById<ViewPager2>(R.id.vp_functions)
        indicatorView = view.findViewById<NewIndicatorView>(R.id.indicator_functions)
        footerView = view.findViewById(R.id.view_footer)
        sceneRecommendLayout = view.findViewById<ConstraintLayout>(R.id.cl_scene_recommend)
        sceneIconText = view.findViewById<TextView>(R.id.tv_scene_icon)
        sceneTitleText = view.findViewById<TextView>(R.id.tv_scene_title)
        hiddenGroup = view.findViewById<Group>(R.id.group_hidden)

        val lineIcon1 = view.findViewById<ThingTextView>(R.id.tv_line)
        // tv_hint_line is also stored as hintText, so one view gets this glyph here and gets its
        // visibility from the offline and online binders.
        lineIcon1?.let { IconfontTextBinder.bind(it, getFeatureBean().iconfontStyle, "home_card_line_IC1_N6") }
        val lineIcon2 = view.findViewById<ThingTextView>(R.id.tv_hint_line)
        lineIcon2?.let { IconfontTextBinder.bind(it, getFeatureBean().iconfontStyle, "home_card_line_IC1_N6") }


        val header = headerView
        if (header != null) {
            // The header height depends on compact mode. requestLayout is needed because changing
            // layoutParams alone does not trigger a new measure.
            header.layoutParams?.height = getAppDimen(
                if (DeviceUtils.isCompactMode()) BaseR.dimen.header_height_compact else BaseR.dimen.header_height
            )
            header.requestLayout()
        }

        val root = rootLayout
        // post delays the root padding until the view's message queue runs the runnable, which is
        // after this binding pass ends.
        root?.post {
            applyRootPadding()
        }
        val main = mainLayout
        if (main != null) {
            // In compact mode the main row gets the same padding at top and bottom. In normal mode
            // it gets zero, so padding left from a previous setting is cleared.
            val padding = if (DeviceUtils.isCompactMode()) getAppDimen(topPadding) else 0
            main.setPadding(0, padding, 0, padding)
            main.requestLayout()
        }

        val pager = viewPager
        if (pager != null) {
            val itemSpacing = getAppDimen(
                if (DeviceUtils.isCompactMode()) BaseR.dimen.function_spacing_compact else BaseR.dimen.function_spacing
            )
            val inflater = LayoutInflater.from(view.context)
            val controller = getController()
            // One adapter is created per holder and reused. bindFunctionPages only calls update on
            // it. The last two arguments are a no-op callback and a lambda that always returns
            // true.
            pagerAdapter = DeviceCardPagerAdapter(
                inflater,
                multiSelect,
                controller,
                {},
                { true }
            )
            pager.adapter = pagerAdapter
            // The indicator follows swipes through this callback; bindFunctionPages sets the
            // starting index after each rebind.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indicatorView?.setIndex(position)
                }
            })
        }
    }

    private fun getFeatureBean(): HomeDeviceLinearCardFeatureBean {
        // Reading the lazy here lets bindViews use the feature bean before bindItem runs.
        return featureLazy.value
    }

    /**
     * When showSwitch is null, the visibility rule comes from isSwitchVisible. For example, with
     * switchType 0 and switchStatus 1 the switch counts as visible, so it gets the "on" glyph and
     * switchOpenColor.
     */
    fun bindSwitch(data: HomeItemUIBean, showSwitch: Boolean? = null) {
        // A BLE_OFFLINE device only hides the switch text here. switchIcon and controlLayout keep
        // what they had, and bindOffline sets the control layout itself.
        if (data.bleOnlineStatus == BleOnlineStatus.BLE_OFFLINE) {
            switchText?.visibility = View.GONE
            return
        }
        switchIcon?.visibility = View.GONE
        controlLayout?.visibility = View.GONE
        switchText?.visibility = View.GONE

        // An explicit argument wins over the computed rule. bindOffline passes false to hide the
        // glyph.
        val shouldShowSwitch = showSwitch ?: isSwitchVisible(data)
        if (!shouldShowSwitch || !DeviceStatusUtils.isStatusVisible(data)) {
            switchIcon?.visibility = View.GONE
        } else {
            when {
                // switchType -2 is checked first, so it picks its own glyph and color whatever
                // switchStatus is.
                data.switchType == -2 -> {
                    switchText?.let {
                        IconfontTextBinder.bind(
                            it,
                            getFeatureBean().iconfontStyle,
                            "switch_new"
                        )
                    }
                    switchText?.setTextColor(ContextCompat.getColor(context, ThemeR.color.switch_new_color))
                }

                data.switchStatus == 1 -> {
                    switchText?.let {
                        IconfontTextBinder.bind(
                            it,
                            getFeatureBean().iconfontStyle,
                            "home_card_switch_on_IC5_M3"
                        )
                    }
                    switchText?.setTextColor(ThemeColorParser.parseColor(getFeatureBean().switchOpenColor))
                }

                else -> {
                    switchText?.let {
                        IconfontTextBinder.bind(
                            it,
                            getFeatureBean().iconfontStyle,
                            "home_card_switch_off_IC5_N6"
                        )
                    }
                    switchText?.setTextColor(ThemeColorParser.parseColor(getFeatureBean().switchCloseColor))
                }
            }
            // The glyph and color are set, and the text is made VISIBLE so the switch is drawn.
            switchText?.visibility = View.VISIBLE
        }
    }

    private fun isSwitchVisible(bean: HomeItemUIBean): Boolean {
        // Any nonzero status counts. For example, switchStatus -1 with switchType 0 gives true.
        return bean.switchType == -2 || bean.switchStatus != 0
    }

    /**
     * Sets the status line and the separator before it from monitor or sensor data, then
     * recomputes the footer. It reads roomNameText, so bindRoomName must run first for the
     * separator to be right.
     */
    fun bindMonitorText(data: HomeItemUIBean) {
        val bleAvailable = DeviceStatusUtils.isBleAvailable(data)
        val bleOffline = data.bleOnlineStatus == BleOnlineStatus.BLE_OFFLINE
        // Updating devices, devices whose status is hidden, and BLE_OFFLINE devices without BLE
        // available lose the status line. This early return skips updateFooterVisibility, so the
        // footer keeps its last state.
        if (data.isUpdating || !DeviceStatusUtils.isStatusVisible(data) || (bleOffline && !bleAvailable)) {
            statusText?.text = ""
            statusText?.visibility = View.GONE
            roomLine?.visibility = View.GONE
            return
        }
        val status = getStatusText(data)
        val monitorLevel = getMonitorLevel(data)
        if (status.isNullOrEmpty()) {
            statusText?.text = ""
            statusText?.visibility = View.GONE
            roomLine?.visibility = View.GONE
        } else {
            // Show roomLine only when the device has a room name
            if (data.roomName.isNullOrEmpty()) {
                roomLine?.visibility = View.GONE
            } else {
                roomLine?.visibility = View.VISIBLE
            }
            // Only ALERT and WARNING get their own colors. NOTIFICATION and NORMAL use the theme's
            // B3 N3 neutral.
            val color = when (monitorLevel) {
                AlertType.ALERT -> ThingTheme.M2
                AlertType.WARNING -> Color.parseColor("#FFA000")
                else -> ThingTheme.B3().N3
            }
            statusText?.setTextColor(color)
            statusText?.text = status
            statusText?.visibility = View.VISIBLE
            // Status strings can hold icon font symbols, so the icon typeface is applied when
            // getStatusTypeface returns one. Otherwise the typeface goes back to DEFAULT so a
            // recycled view does not keep the icon font.
            statusText?.typeface = getStatusTypeface(data) ?: Typeface.DEFAULT
        }
        roomLine?.let { IconfontTextBinder.bind(it, getFeatureBean().iconfontStyle, "home_card_line_IC1_N6") }
        // This final check overrides the roomName test above. The separator shows only when both
        // the room name text and the status text are non-empty.
        if (!TextUtils.isEmpty(roomNameText?.text) && !TextUtils.isEmpty(statusText?.text)) {
            roomLine?.visibility = View.VISIBLE
        } else {
            roomLine?.visibility = View.GONE
        }
        updateFooterVisibility()
    }

    /**
     * A monitor bean takes priority. Sensor text is built only when deviceUiBeanList is non-empty.
     * For sensors with contents "23" and "", the result is the first sensor's symbol, then "23",
     * then two spaces; the empty sensor is skipped and the trailing spaces stay.
     */
    fun getStatusText(data: HomeItemUIBean): CharSequence? {
        if (data.monitorUIBean != null) {
            val monitorBean = data.monitorUIBean
            return formatMonitorValue(monitorBean)
        }
        if (data.deviceUiBeanList.isNotEmpty()) {
            return if (!data.sensorUIBeanList.isNullOrEmpty()) {
                val sb = StringBuilder()
                for (uiBean in data.sensorUIBeanList) {
                    if (!TextUtils.isEmpty(uiBean.content)) {
                        sb.append(IconFontHelper.getSymbol(uiBean.icon ?: ""))
                        sb.append(uiBean.content)
                        sb.append("  ")
                    }
                }
                sb.toString()
            } else ""
        }
        return ""
    }

    fun getStatusTypeface(data: HomeItemUIBean): Typeface? {
        // && binds tighter than ||. So the result is null when the device is updating, or when it
        // is INVISIBLE and offline, or when it has no monitor bean and no sensors. In every other
        // case it is the icon typeface.
        if (data.isUpdating ||
            data.bleOnlineStatus == BleOnlineStatus.INVISIBLE &&
            !data.isOnline ||
            data.monitorUIBean == null &&
            (data.sensorUIBeanList == null || data.sensorUIBeanList.isEmpty())
        ) return null
        return IconFontHelper.getTypeface()
    }

    fun formatMonitorValue(monitorUIBean: MonitorUIBean): String? {
        // Levels 1 to 3 get a glyph prefix and a space before the time. Level -1 shows the time
        // alone. Any other level, such as 0, gives "", and bindMonitorText then hides the status
        // line.
        return when (monitorUIBean.level) {
            1, 2, 3 -> "\ue64f " + formatTimeStamp(monitorUIBean)
            -1 -> formatTimeStamp(monitorUIBean)
            else -> ""
        }
    }

    private fun formatTimeStamp(monitorUIBean: MonitorUIBean): String {
        // A "12" value in the system time_12_24 setting selects a 12-hour pattern with an AM/PM
        // marker. Any other value, including a missing setting that returns null, selects the
        // 24-hour pattern.
        if (Settings.System.getString(ServiceLocator.getApplication().getContentResolver(), "time_12_24") == "12") {
            return SimpleDateFormat("MM-dd hh:mma", Locale.getDefault()).format(monitorUIBean.timeStamp)
        }
        return SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(monitorUIBean.timeStamp)
    }

    fun getMonitorLevel(data: HomeItemUIBean): AlertType {
        return if (data.monitorUIBean != null) {
            // Only 2 and 3 raise the level. Levels 1 and -1, like any other value, map to
            // NOTIFICATION, which gets the neutral color.
            when (data.monitorUIBean.level) {
                2 -> AlertType.WARNING
                3 -> AlertType.ALERT
                else -> AlertType.NOTIFICATION
            }
        } else AlertType.NORMAL
    }

    private fun updateHiddenGroup(bean: HomeItemUIBean) {
        // The hidden overlay group is visible only for beans marked isHide.
        hiddenGroup?.visibility = if (bean.isHide) View.VISIBLE else View.GONE
    }

    private fun bindSceneRecommend(bean: HomeItemUIBean) {
        // The recommendation row is hidden in compact mode and whenever there is no recommendation
        // name. Its title is cleared so a recycled card shows no old text.
        if (DeviceUtils.isCompactMode() ||
            bean.sceneRecommendUIBean == null ||
            TextUtils.isEmpty(bean.sceneRecommendUIBean.name)
        ) {
            sceneRecommendLayout?.visibility = View.GONE
            sceneTitleText?.text = ""
            return
        }
        sceneRecommendLayout?.visibility = View.VISIBLE
        sceneTitleText?.text = bean.sceneRecommendUIBean.name
        sceneIconText?.let { textView ->
            textView.compoundDrawablePadding =
                textView.context.resources.getDimensionPixelSize(BaseR.dimen.scene_icon_drawable_padding)
            // When the load succeeds, the bitmap is wrapped in a BitmapDrawable and passed as the
            // first of four drawable arguments to TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds. When it fails, all four are
            // null. A null iconUrl is sent as "".
            ImageLoader.load(
                textView.context,
                bean.sceneRecommendUIBean.iconUrl ?: "",
                { bitmap ->
                    val drawable = BitmapDrawable(textView.context.resources, bitmap)
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, drawable, null, null, null)
                },
                {
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, null, null, null, null)
                }
            )
            textView.text = bean.sceneRecommendUIBean.iconTitle

            val colorStr = bean.sceneRecommendUIBean.background
            // A color without a leading hash gets one, so "abc123" becomes "#abc123".
            // Color.parseColor throws IllegalArgumentException for text it cannot parse. A null
            // background sets the tint list to null.
            val normalizedColor = colorStr?.let {
                if (it.startsWith("#")) it else "#$it"
            }
            textView.backgroundTintList =
                normalizedColor?.let { ColorStateList.valueOf(Color.parseColor(it)) }
        }
    }

    private fun bindStatus(bean: HomeItemUIBean, isPageSelected: Boolean) {
        // Groups always take the online path. A non-group device takes the offline path when it is
        // offline or when it is updating.
        val isOffline = !bean.isOnline && !bean.isGroup ||
                bean.isUpdating && !bean.isGroup
        if (isOffline) {
            bindOffline(bean)
        } else {
            bindOnline(bean, isPageSelected)
        }
    }

    fun bindOnline(data: HomeItemUIBean, isPageSelected: Boolean) {
        // Undoes what bindOffline hides and shows, then rebinds the switch and function pages for
        // the online state.
        mainLayout?.visibility = View.VISIBLE
        controlLayout?.visibility = View.GONE
        hintText?.visibility = View.GONE
        bleOfflineText?.visibility = View.GONE
        hintText?.visibility = View.GONE
        bleOfflineText?.visibility = View.GONE
        bindSwitch(data)
        bindFunctions(data, isPageSelected)
    }

    /**
     * Shows the offline or updating state, with a large offline hint when the
     * device has function data and a short text otherwise.
     */
    fun bindOffline(data: HomeItemUIBean) {
        // Forces the switch glyph hidden, except for BLE_OFFLINE devices, where bindSwitch returns
        // early.
        bindSwitch(data, false)
        // showNormalLayout runs first. setControlLayout below then replaces it when there is
        // function data, so the large offline hint takes the place of the function area.
        showNormalLayout()
        if (hasDeviceData(data)) {
            setControlLayout()
            // This is the default hint color. The plain offline branch below overrides it with its
            // own hard-coded color.
            offlineText?.setTextColor(ThemeColorParser.parseColor(getFeatureBean().bleOfflineColor))
            // The order sets priority: updating first, then BLE_OFFLINE, then plain offline. If
            // none of them match, the text and icon keep the values from the last bind.
            when {
                data.isUpdating -> {
                    offlineText?.text = getResString(R.string.device_updating)
                    offlineIcon?.setImageResource(R.drawable.ic_diyhome_large_card_dev_update)
                    offlineIcon?.imageTintList = ColorStateList.valueOf(ThingTheme.B3().N3)
                    offlineIcon?.imageTintMode = PorterDuff.Mode.SRC_IN
                }

                data.bleOnlineStatus == BleOnlineStatus.BLE_OFFLINE -> {
                    offlineText?.text = getResString(R.string.device_ble_offline)
                    offlineIcon?.setImageResource(R.drawable.ic_diyhome_large_card_dev_ble_offline)
                    offlineIcon?.imageTintList = ColorStateList.valueOf(ThingTheme.B3().N3)
                    offlineIcon?.imageTintMode = PorterDuff.Mode.SRC_IN
                }

                !data.isOnline && (data.bleOnlineStatus == BleOnlineStatus.INVISIBLE || DeviceStatusUtils.isBleAvailable(data)) -> {
                    offlineIcon?.setImageResource(R.drawable.ic_diyhome_large_card_dev_offline)
                    // This is the same hard-coded color bindMonitorText uses for WARNING status.
                    offlineIcon?.imageTintList = ColorStateList.valueOf(Color.parseColor("#FFA000"))
                    offlineIcon?.imageTintMode = PorterDuff.Mode.SRC_IN
                    offlineText?.setTextColor(Color.parseColor("#FFA000"))
                    if (data.isLocalDev) {
                        offlineText?.text = getResString(R.string.local_device_offline)
                    } else {
                        offlineText?.text = getResString(R.string.device_offline)
                    }
                }
            }
        } else {
            // Without function data, the short text goes in bleOfflineText and the hint line
            // before it acts as a separator. The control layout stays hidden.
            controlLayout?.visibility = View.GONE
            hintText?.visibility = View.VISIBLE
            bleOfflineText?.let { textView ->
                textView.visibility = View.VISIBLE
                textView.setTextColor(ThemeColorParser.parseColor(getFeatureBean().bleOfflineColor))
                if (data.isUpdating) {
                    textView.text = getResString(R.string.device_updating_short)
                } else if (data.bleOnlineStatus == BleOnlineStatus.BLE_OFFLINE) {
                    hintText?.visibility = View.VISIBLE
                    bleOfflineText?.visibility = View.VISIBLE
                    bleOfflineText?.text = getResString(R.string.device_offline_short)
                } else if (!data.isOnline && (data.bleOnlineStatus == BleOnlineStatus.INVISIBLE || DeviceStatusUtils.isBleAvailable(data))) {
                    textView.setTextColor(Color.parseColor("#FFA000"))
                    if (data.isLocalDev) {
                        bleOfflineText?.text = getResString(R.string.local_device_offline_short)
                    } else {
                        bleOfflineText?.text = getResString(R.string.device_offline_short)
                    }
                }
            }
        }
    }

    private fun setControlLayout() {
        // INVISIBLE keeps the space of the main row, so the control layout shown over it does not
        // change the card height.
        mainLayout?.visibility = View.INVISIBLE
        controlLayout?.visibility = View.VISIBLE
        offlineGroup?.visibility = View.GONE
    }

    private fun setAscLayout() {
        // This is the layout for function and sensor pages: the main row is shown and both offline
        // views are hidden.
        mainLayout?.visibility = View.VISIBLE
        controlLayout?.visibility = View.GONE
        offlineGroup?.visibility = View.GONE
    }

    fun showNormalLayout() {
        // The main row is removed and the offline group takes its place. This state is used when
        // there is nothing to page through.
        mainLayout?.visibility = View.GONE
        offlineGroup?.visibility = View.VISIBLE
    }

    fun bindFunctions(data: HomeItemUIBean, isPageSelected: Boolean) {
        // Function data takes priority. Sensors are used only when the function list is empty, and
        // when there are neither, the card falls back to showNormalLayout.
        if (hasDeviceData(data)) {
            bindDevices(data, isPageSelected)
            bindMonitorText(data)
        } else if (hasSensorData(data)) {
            bindSensors(data, isPageSelected)
            bindMonitorText(data)
        } else {
            showNormalLayout()
        }
    }

    /**
     * Device has function data (deviceUiBeanList not empty)
     */
    private fun hasDeviceData(data: HomeItemUIBean): Boolean =
        !data.deviceUiBeanList.isNullOrEmpty()

    /**
     * Device has sensor data (no function data but sensorUIBeanList not empty)
     */
    private fun hasSensorData(data: HomeItemUIBean): Boolean =
        !hasDeviceData(data) && !data.sensorUIBeanList.isNullOrEmpty()

    /**
     * Shows the sensor values in pages of four
     */
    fun bindSensors(data: HomeItemUIBean, isPageSelected: Boolean) {
        // pageCount counts deviceUiBeanList, which hasSensorData has already found empty, so both
        // views start GONE here. bindFunctionPages sets their final visibility.
        setAscLayout()
        val deviceList = data.deviceUiBeanList
        val pageCount = deviceList?.size ?: 0
        viewPager?.visibility =
            if (pageCount > 0 && isPageSelected) View.VISIBLE else View.GONE
        indicatorView?.visibility =
            if (pageCount > 1 && isPageSelected) View.VISIBLE else View.GONE

        // When the card is not on the selected page, the adapter keeps its previous pages.
        if (!isPageSelected) return

        val sensorList = data.sensorUIBeanList ?: return
        buildSensorFunctions(context, sensorList)?.let {
            bindFunctionPages(data, it, isPageSelected)
        }
    }

    /**
     * Shows the device functions in pages of four
     */
    fun bindDevices(data: HomeItemUIBean, isPageSelected: Boolean) {
        setAscLayout()

        // When the card is not on the selected page, the pager and indicator keep the visibility
        // they had before.
        if (!isPageSelected) return

        val deviceList = data.deviceUiBeanList ?: return
        buildDeviceFunctions(context, deviceList)?.let {
            bindFunctionPages(data, it, isPageSelected)
        }
    }

    /**
     * Maps each function bean one to one. A null list gives an empty result. Color.parseColor
     * throws on a malformed iconColor. Boolean data points get a fixed description marker, and all
     * others get "".
     */
    fun buildDeviceFunctions(
        context: Context,
        deviceUiBeanList: List<ClientDpUiBean>?
    ): List<HomeDeviceFunctionDataBean> {
        val list = ArrayList<HomeDeviceFunctionDataBean>()
        if (deviceUiBeanList != null) {
            for (bean in deviceUiBeanList) {
                val functionBean = HomeDeviceFunctionDataBean()
                functionBean.parentId = bean.parentId
                functionBean.id = bean.id
                functionBean.title = bean.title
                functionBean.titleColor = bean.getNameColor(context)
                functionBean.status = bean.status
                functionBean.statusColor = bean.getStatusColor(context)
                functionBean.icon = bean.iconFontContent
                functionBean.iconColor = Color.parseColor(bean.iconColor)
                functionBean.isBoolDp = bean.isBoolDp
                if (bean.isBoolDp) {
                    functionBean.description = "SWITCH_CONTENT_DESCRIPTION"
                } else {
                    functionBean.description = ""
                }
                list.add(functionBean)
            }
        }
        return list
    }

    /**
     * Sensors become function entries with only an id, a value and an icon. Their colors come from
     * fixed theme resources, not from the bean.
     */
    fun buildSensorFunctions(
        context: Context,
        deviceUiBeanList: List<SensorUIBean>?
    ): List<HomeDeviceFunctionDataBean> {
        val list = ArrayList<HomeDeviceFunctionDataBean>()
        if (deviceUiBeanList != null) {
            for (bean in deviceUiBeanList) {
                // Sensors without a value are skipped
                if (!TextUtils.isEmpty(bean.content)) {
                    val functionBean = HomeDeviceFunctionDataBean()
                    functionBean.id = bean.dpId
                    functionBean.status = bean.content
                    functionBean.statusColor = ThingTheme.getColor(context, ThemeR.color.sensor_status_color)
                    functionBean.icon = bean.icon
                    functionBean.iconColor = ThingTheme.getColor(context, ThemeR.color.sensor_icon_color)
                    list.add(functionBean)
                }
            }
        }
        return list
    }

    /**
     * The footer is hidden only when all three footer views are GONE. An INVISIBLE view still
     * keeps the footer shown.
     */
    private fun updateFooterVisibility() {
        if (statusText?.visibility == View.GONE &&
            roomLine?.visibility == View.GONE &&
            roomNameText?.visibility == View.GONE
        ) {
            footerView?.visibility = View.GONE
            return
        }
        footerView?.visibility = View.VISIBLE
    }

    private fun bindFunctionPages(
        data: HomeItemUIBean,
        devfunlist: List<HomeDeviceFunctionDataBean>?,
        isPageSelected: Boolean
    ) {
        val pages = ArrayList<DeviceFunctionPage>()
        // Keys are page numbers. With nine functions, index / 4 gives keys 0, 1 and 2, holding 4,
        // 4 and 1 entries, so there are three pages and the indicator shows.
        val functionsByIndex = ArrayMap<Int, MutableList<HomeDeviceFunctionDataBean>>()

        devfunlist?.forEachIndexed { index, item ->
            val key = index / 4
            if (functionsByIndex[key] == null) {
                functionsByIndex[key] = ArrayList()
            }
            functionsByIndex[key]?.add(item)
        }

        if (functionsByIndex.isNotEmpty()) {
            // ArrayMap keeps its keys sorted by hash code. An Int's hash code is its value, so
            // pages are added in page order.
            functionsByIndex.forEach { (index, functions) ->
                pages.add(DeviceFunctionPage(data, index, functions))
            }
        }

        // Runs even when pages is empty, so the adapter drops the old pages of a card that has no
        // functions now.
        pagerAdapter?.update(pages, multiSelect)

        val count = pages.size
        viewPager?.visibility =
            if (count > 0 && isPageSelected) View.VISIBLE else View.GONE
        indicatorView?.visibility =
            if (count > 1 && isPageSelected) View.VISIBLE else View.GONE
        indicatorView?.setItemCount(pages.size)
        // The !! requires the layout to contain vp_functions. Setting the index after setItemCount
        // keeps the indicator in range for the pager's current item.
        indicatorView?.setIndex(viewPager!!.currentItem)
    }

    private fun bindItem(bean: HomeItemUIBean, isPageSelected: Boolean) {
        // The order matters. bindRoomName runs before bindMonitorText, which reads the room text.
        // bindStatus runs after bindSwitch and bindFunctions and calls them again through
        // bindOnline or bindOffline, so its result decides the final switch and layout state.
        bindTitle(bean)
        bindIcon(bean)
        bindGroupHint(bean)
        bindRoomName(bean)
        bindSwitch(bean)
        bindMonitorText(bean)
        bindFunctions(bean, isPageSelected)
        bindStatus(bean, isPageSelected)
        bindSceneRecommend(bean)
        updateHiddenGroup(bean)
    }

    fun bindIcon(data: HomeItemUIBean) {
        // A defaultIconRes of 0 means none is set, so the generic device icon is used instead.
        val placeHolder = if (data.defaultIconRes != 0) {
            data.defaultIconRes
        } else {
            R.drawable.homepage_dev_default_icon
        }

        iconImage?.hierarchy?.setPlaceholderImage(placeHolder)
        // The same drawable serves as placeholder and failure image, so a failed download looks
        // the same as no icon.
        iconImage?.hierarchy?.setFailureImage(placeHolder)
        if (data.iconUrl?.isNotEmpty() == true) {
            iconImage?.setImageURI(data.iconUrl)
        } else {
            // A null or empty URL shows the placeholder as the real image, which replaces any
            // image left from a previous bind.
            iconImage?.setActualImageResource(placeHolder)
        }
    }

    fun bindTitle(bean: HomeItemUIBean) {
        titleText?.text = bean.title
    }

    /**
     * Set title icon (group hint or warning) based on device type and status:
     * - Group device: show group icon
     * - Device with a card hint: show exclamation alert
     * - Other: hide icon
     */
    fun bindGroupHint(bean: HomeItemUIBean) {
        when {
            // A group wins over a card hint. A hint that is null or empty leaves the icon hidden
            // and its text cleared.
            bean.isGroup -> {
                groupIcon?.visibility = View.VISIBLE
                groupIcon?.let { IconfontTextBinder.bind(it, getFeatureBean().iconfontStyle, "home_card_group_IC1_N6") }
            }

            !bean.deviceCardHint?.hint.isNullOrEmpty() -> {
                groupIcon?.visibility = View.VISIBLE
                groupIcon?.let { IconfontTextBinder.bind(it, getFeatureBean().iconfontStyle, "home_card_exclamation") }
            }

            else -> {
                groupIcon?.visibility = View.GONE
                groupIcon?.text = ""
            }
        }
    }

    fun bindRoomName(data: HomeItemUIBean) {
        when {
            // Shared beats local, and both beat the room name. An empty room name hides the view,
            // and then the footer is recomputed.
            data.isShared -> roomNameText?.text = getAppString(R.string.device_shared)
            data.isLocalDev -> roomNameText?.text = getAppString(R.string.device_local)
            else -> roomNameText?.text = data.roomName
        }
        if (!TextUtils.isEmpty(roomNameText?.text)) {
            roomNameText?.visibility = View.VISIBLE
        } else {
            roomNameText?.visibility = View.GONE
        }
        updateFooterVisibility()
    }

    private fun getController(): IDeviceListController {
        return controllerLazy.value
    }

    private fun applyRootPadding() {
        // In compact mode the top padding uses the compact dimension, and otherwise the standard
        // card dimension. Only the top edge is padded.
        val fixedHeightPx = getAppDimen(if (DeviceUtils.isCompactMode()) topPadding else padding)
        rootLayout?.setPadding(0, fixedHeightPx, 0, 0)
        rootLayout?.requestLayout()

    }

    companion object {
        /**
         * These hold dimension resource ids, not pixels; getAppDimen turns them into sizes at bind
         * time.
         */
        private val padding = BaseR.dimen.card_padding_top
        private val topPadding = BaseR.dimen.card_padding_compact

    }
}
