/*
 * Binds one device or group entry to a card view in a selectable device list. setData wires card
 * and checkbox clicks to the item listener, then fills in the icon, room, hide-in-room, offline
 * and selection state, and last the name. The offline flag and an optional hint come from a shared
 * UI data container, looked up by a key prefixed with group- or dev-. When a hint is present, the
 * name gets a clickable leading icon that reports through the home logic service instead of
 * showing the plain name. viewInflated sets the iconfont glyphs for the separators and badges, and
 * every helper looks its views up by id on the root it is given.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.BleOnlineStatus
import com.calverex.smart.device.list.api.bean.DeviceCardClickInfo
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.management.R
import com.calverex.smart.device.list.management.adapter.IDeviceCard
import com.calverex.smart.device.list.management.adapter.ItemClickListener
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.theme.api.isDarkMode
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uispecs.component.CheckBoxWithAnim
import com.calverex.smart.widget.ThingTextView

class DeviceCardBinder(private val itemclick: ItemClickListener) : IDeviceCard {

    /**
     * Resolved on first use and kept for the binder's life; null when no device data service is
     * registered, in which case setData falls back to the flags on the item.
     */
    private val dataApiLazy = lazy {
        serviceOf(AbsDeviceDataService::class)?.getDeviceDataApi()
    }

    private fun getDataApi(): IDeviceDataApi? = dataApiLazy.value

    override fun getAltLayout(): Int {
        return R.layout.layout_device_card_alt
    }

    override fun getLayout(): Int {
        return R.layout.layout_device_card
    }

    override fun setData(view: View, data: DeviceItemUIBean) {
        StringBuilder().append("setData").append(data)
        // The card and its checkbox share one handler: the listener's return value becomes the new
        // selection, which is stored on the item and redrawn at once.
        view.setOnClickListener {
            data.isSelect = itemclick.onItemClick(data)
            bindSelection(view, data.isSelect)
        }

        view.findViewById<View>(R.id.cb_select).setOnClickListener {
            data.isSelect = itemclick.onItemClick(data)
            bindSelection(view, data.isSelect)
        }

        bindIcon(view, data.icon)
        bindHideInRoom(view, data.isHideInRoom)

        // Container key, for example a group with id 42 gives group-42 and a device with id abc
        // gives dev-abc.
        val bizKey = (if (data.isGroup) "group-" else "dev-") + data.id
        val beanData = getDataApi()?.getUIDataContainer()?.map?.get(bizKey)

        val roomName = data.room ?: ""
        bindRoomName(view, roomName)
        val isOffLine = run {
            // Starts from the item's own flags, so the card is offline only when it is neither
            // online nor on Bluetooth; a container entry, when found, replaces this value
            // entirely.
            var offLine = !data.isOnline && !data.isBluetooth
            beanData?.let { beanData ->
                offLine = if (beanData.bleOnlineStatus == BleOnlineStatus.BLE_OFFLINE) {
                    false
                } else {
                    // Otherwise offline is the negation of what BeanOnlineChecker reports for the
                    // bean against its own snapshot.
                    BeanOnlineChecker.matches(beanData, BeanOnlineChecker.snapshot(beanData)).not()
                }
                DeviceManagementLogger.debug("name:${data.name},isOffLine:$offLine, ")
            }
            offLine
        }
        bindOnlineState(view, isOffLine)
        bindSelection(view, data.isSelect)

        // Separator between room name and offline label, shown only when both are visible; for
        // example room Kitchen while offline shows it, and an empty room hides it.
        view.setViewVisible(R.id.tv_room_line, roomName.isNotEmpty() && isOffLine)

        // Runs after bindHideInRoom and overrides the visibility it gave this separator, so the
        // separator appears only when hidden-in-room has room or offline text beside it.
        view.setViewVisible(R.id.tv_hide_in_room_line, data.isHideInRoom && (roomName.isNotEmpty() || isOffLine))

        if (beanData != null) {
            val hint = beanData.deviceCardHint
            // A non-empty hint takes over the name rendering and returns early, so bindName and
            // its group icon are skipped for this card.
            if (hint != null && !hint.hint.isNullOrEmpty()) {
                val isDarkMode = isDarkMode()
                val spannableString =
                    SpannableStringBuilder("  ${data.name}") // 前面加两个空格，给图标留出显示位置

                ContextCompat.getDrawable(
                    view.context,
                    if (isDarkMode) R.drawable.icon_device_unactive_dark else R.drawable.icon_device_unactive
                )?.let { drawable ->
                    // 为图标添加点击事件
                    appendIconSpan(view.context, drawable, spannableString, isDarkMode)

                    // Covers the same first character as the icon span, so a tap on the icon runs
                    // the hint click rather than the card click.
                    spannableString.setSpan(
                        GroupIconClickSpan(beanData),
                        0,
                        1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    view.findViewById<ThingTextView>(
                        R.id.tv_device_name
                    ).also {
                        it.text = spannableString
                        it.movementMethod = LinkMovementMethod.getInstance() //开启 ClickableSpan 的点击功能
                        // Without a transparent highlight, LinkMovementMethod paints the tapped
                        // span with the default highlight color.
                        it.highlightColor = Color.TRANSPARENT
                        // Taps outside the span still toggle selection through the card's own
                        // click handler.
                        it.setOnClickListener {
                            view.performClick()
                        }
                    }
                }
                return
            }
        }
        bindName(view, data.name, data.isGroup)
    }

    // 群组展示图标
    private fun bindName(view: View, name: String, isGroup: Boolean) {
        if (isGroup) {
            val isDarkMode = isDarkMode()
            val spannableString =
                SpannableStringBuilder("  $name") // 前面加两个空格，给图标留出显示位置

            ContextCompat.getDrawable(
                view.context,
                if (isDarkMode) R.drawable.icon_group_dark else R.drawable.icon_group
            )?.let { drawable ->
                appendIconSpan(view.context, drawable, spannableString, isDarkMode)
                view.findViewById<ThingTextView>(R.id.tv_device_name).text = spannableString
            }
        } else {
            view.findViewById<ThingTextView>(R.id.tv_device_name).text = name
        }
        // Forwarding to the card makes a tap on the name equivalent to a tap on the card, so
        // selection toggles either way.
        view.findViewById<ThingTextView>(R.id.tv_device_name).setOnClickListener {
            view.performClick()
        }
    }

    override fun supportAnimation(): Boolean {
        return true
    }

    /**
     * Glyph names do not depend on the item, so they are bound here instead of in setData.
     */
    override fun viewInflated(view: View) {
        bindIconFont(view, R.id.tv_room_line, "home_card_line_IC1_N6")
        bindIconFont(view, R.id.tv_hide_in_room_line, "home_card_line_IC1_N6")
        bindIconFont(view, R.id.tv_group_icon, "home_card_group_IC1_N6")
        bindIconFont(view, R.id.tv_exclamation, "home_card_exclamation")
    }

    private fun bindIconFont(contentView: View, id: Int, name: String) {
        IconfontTextBinder.bind(contentView.findViewById<TextView>(id), "default_iconfont", name)
    }

    // 图标点击事件
    class GroupIconClickSpan(private val deviceCardHint: HomeItemUIBean) : ClickableSpan() {
        /**
         * Hands the widget and the bean to the home logic service under a fixed block key; nothing
         * happens when that service is not available.
         */
        override fun onClick(widget: View) {
            serviceOf(AbsHomeCommonLogicService::class)?.executeBlockEx(
                "device_card_group_icon_click",
                DeviceCardClickInfo(widget, deviceCardHint, widget)
            )
        }
    }

    private fun bindIcon(contentView: View, url: String?) {
        // A null icon URL leaves the image view unchanged.
        url?.let { setImageUri(contentView, R.id.iv_device_icon, Uri.parse(it)) }
    }

    private fun setImageUri(contentView: View, id: Int, url: Uri) {
        contentView.findViewById<ImageView>(id).setImageURI(url)
    }

    private fun bindHideInRoom(contentView: View, isHideInRoom: Boolean) {
        contentView.setViewVisible(R.id.tv_hide_in_room, isHideInRoom)
        contentView.setViewVisible(R.id.tv_hide_in_room_line, isHideInRoom)
    }

    private fun bindOnlineState(contentView: View, isOffLine: Boolean) {
        contentView.setViewVisible(R.id.tv_offline, isOffLine)
    }

    private fun bindRoomName(contentView: View, roomText: String) {
        setTextById(contentView, R.id.tv_room_name, roomText)
        contentView.setViewVisible(R.id.tv_room_name, roomText.isNotEmpty())
    }

    private fun bindSelection(contentView: View, isSelect: Boolean) {
        bindCheckBox(contentView, R.id.cb_select, isSelect)
    }

    private fun appendIconSpan(
        mContext: Context,
        drawable: Drawable,
        spannableString: SpannableStringBuilder,
        isDarkMode: Boolean
    ) {
        var iconDrawable = drawable
        // Light mode tints the icon; mutate first so the tint stays on this drawable and is not
        // shared with other drawables from the same resource. Dark mode uses its dark resource
        // untinted.
        if (!isDarkMode) {
            val color = ContextCompat.getColor(mContext, ThemeR.color.color_b3_n4)
            iconDrawable = DrawableCompat.wrap(iconDrawable.mutate()).also { DrawableCompat.setTint(it, color) }
        }

        // Bounds must be set before the span draws the drawable, otherwise a drawable with empty
        // bounds renders nothing.
        iconDrawable.setBounds(
            0,
            0,
            iconDrawable.intrinsicWidth,
            iconDrawable.intrinsicHeight
        )

        val imageSpan = IconDrawableSpan(iconDrawable)
        // Spans only the first of the two leading spaces; the second leaves a gap between icon and
        // name.
        spannableString.setSpan(
            imageSpan,
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }


    private fun setTextById(contentView: View, id: Int, text: String) {
        contentView.findViewById<TextView>(id).text = text
    }

    private fun bindCheckBox(contentView: View, id: Int, isSelect: Boolean) {
        val checkbox = contentView.findViewById<CheckBoxWithAnim>(id)
        // Writing isChecked only on change avoids going through the checkbox setter when the state
        // is already right.
        if (checkbox.isChecked != isSelect) {
            checkbox.isChecked = isSelect
        }
        val layoutParams = checkbox.layoutParams
        // Selected and normal states use different square sizes and equal padding on all four
        // sides, read from the base dimens.
        layoutParams.width = getAppDimen(
            if (isSelect) BaseR.dimen.select_size_selected else BaseR.dimen.select_size_normal
        )
        layoutParams.height = getAppDimen(
            if (isSelect) BaseR.dimen.select_size_selected else BaseR.dimen.select_size_normal
        )
        // Reassigning layoutParams is what makes the view request a new layout with the changed
        // size.
        checkbox.layoutParams = layoutParams
        contentView.findViewById<View>(
            R.id.select_container
        ).setPadding(
            getAppDimen(if (isSelect) BaseR.dimen.select_padding_selected else BaseR.dimen.select_padding_normal),
            getAppDimen(if (isSelect) BaseR.dimen.select_padding_selected else BaseR.dimen.select_padding_normal),
            getAppDimen(if (isSelect) BaseR.dimen.select_padding_selected else BaseR.dimen.select_padding_normal),
            getAppDimen(if (isSelect) BaseR.dimen.select_padding_selected else BaseR.dimen.select_padding_normal)
        )
    }

    private fun View.setViewVisible(id: Int, visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden labels and separators take no space in the row.
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
