/*
 * Binds a DeviceItemUIBean to an inflated device-list row: icon, name, room label, online or
 * Bluetooth status, and a check box whose size and padding follow selection. viewInflated binds
 * icon-font glyphs once per inflated view, while setData runs on every bind and rewires all click
 * listeners. The device data API and device list service are fetched lazily through the two
 * factory objects and reused across binds of this instance. When relation mode is enabled, long
 * clicks and check-area taps toggle selection through clickListener instead of longClickListener.
 * Every toggle writes the returned flag back to data.isSelect and redraws the check box.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceCardClickInfo
import com.calverex.smart.device.management.adapter.ItemClickListener
import com.calverex.smart.device.management.adapter.ItemLongClickListener
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.ui.IDeviceUIItemView
import com.calverex.smart.home.theme.api.isDarkMode
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uispecs.component.CheckBoxWithAnim
import com.calverex.smart.widget.ThingTextView

public class DeviceItemView(
    private val longClickListener: ItemLongClickListener,
    private val clickListener: ItemClickListener
) : IDeviceUIItemView {
    /**
     * Passing a Function0 object to lazy defers the service lookup to the first read of value, and
     * the result, including null, is then cached.
     */
    private val dataApiLazy = lazy(DataApiFactory)
    private val listServiceLazy = lazy(ListServiceFactory)

    override val layout: Int
        get() = R.layout.device_list_ui_item

    override fun supportAnimation(): Boolean = false

    override fun setData(view: View, data: DeviceItemUIBean) {
        val prefix = if (data.isGroup) "group-" else "dev-"
        // For example, a group with id 42 gives "group-42" and a device gives "dev-42"; the lookup
        // is null if the API, container, map or entry is missing.
        val key = "$prefix${data.id}"
        val homeItemUIBean = dataApiLazy.value?.getUIDataContainer()?.map?.get(key)

        // Returning true consumes the long press, so no click follows it.
        view.setOnLongClickListener { view ->
            if (isRelationEnabled()) {
                data.isSelect = clickListener.onItemLongClick(data)
                view.setItemSelected(data.isSelect)
            } else {
                longClickListener.onItemLongClick(view, data)
            }
            true
        }

        view.setOnClickListener { view ->
            data.isSelect = clickListener.onItemClick(data, homeItemUIBean)
            view.setItemSelected(data.isSelect)
        }

        // The relation state is re-read on each call, so the check area appears only while
        // relation mode is on at bind time.
        view.setVisibility(R.id.flCheck, isRelationEnabled())
        view.setVisibility(R.id.checkBox, isRelationEnabled())

        // The frame and the box both route to the same toggle, so a tap anywhere in the check area
        // selects the item.
        view.findViewById<View>(R.id.flCheck).setOnClickListener {
            data.isSelect = clickListener.onItemLongClick(data)
            view.setItemSelected(data.isSelect)
        }

        view.findViewById<View>(R.id.checkBox).setOnClickListener {
            data.isSelect = clickListener.onItemLongClick(data)
            view.setItemSelected(data.isSelect)
        }

        view.setIconView(data.icon)

        // The share hint wins over the local hint, which wins over the room; a null room becomes
        // "", which hides the room label and the divider.
        val roomName = when {
            data.isShare -> view.context.getString(R.string.home_adv_device_share_hint)
            data.isLocal -> view.context.getString(R.string.home_adv_device_local_hint)
            else -> data.room ?: ""
        }
        view.setRoomName(roomName)
        view.setStatusView(data.isOnline, data.isBluetooth)
        view.setItemSelected(data.isSelect)
        // The divider appears only when both the room label and one of the offline indicators are
        // shown.
        view.setVisibility(R.id.dividerView, roomName.isNotEmpty() && !data.isOnline)

        // A null bean, card hint or hint string counts as no hint.
        val isGroupInvalid =
            homeItemUIBean?.deviceCardHint?.hint?.isNotEmpty() == true

        // A card hint puts an "inactive" icon before the name and routes name clicks to the common logic service
        if (isGroupInvalid) {
            val isDarkMode = isDarkMode()
            // The two leading spaces give room for the icon: addGroupIcon spans only index 0, and
            // the second space separates the icon from the name.
            val spannableString = SpannableStringBuilder("  ${data.name}")
            val drawable = if (isDarkMode) {
                ContextCompat.getDrawable(
                    view.context, R.drawable.icon_device_unactive_dark
                )
            } else {
                ContextCompat.getDrawable(
                    view.context, R.drawable.icon_device_unactive
                )
            }

            if (drawable != null) {
                view.context.addGroupIcon(drawable, spannableString, isDarkMode)
                view.deviceNameView.text = spannableString
            }

            // This replaces the performClick forwarding that setDeviceName would install, so name
            // taps here go to the common logic service.
            view.deviceNameView.setOnClickListener {
                // The service is looked up on each tap; if it is absent the tap does nothing. The
                // name view's parent is passed as the card view.
                val mService = serviceOf(AbsHomeCommonLogicService::class)
                mService?.executeBlockEx(
                    "device_card_group_icon_click",
                    DeviceCardClickInfo(
                        (it.parent as View),
                        homeItemUIBean,
                        it
                    )
                )
            }
        } else {
            view.setDeviceName(data.name, data.isGroup)
        }

        // A long press on the name is forwarded to the row, so it follows the row's long-click
        // path in both modes.
        view.deviceNameView.setOnLongClickListener {
            view.performLongClick()
            true
        }
    }

    /**
     * These glyphs do not depend on the bound data, so they are set once after inflation.
     */
    override fun viewInflated(view: View) {
        view.setIconFont(R.id.dividerView, "home_card_line_IC1_N6")
        view.setIconFont(R.id.groupIcon, "home_card_group_IC1_N6")
        view.setIconFont(R.id.devActivatorIcon, "home_card_exclamation")
    }

    private fun View.setIconView(icon: String) {
        setImageUri(R.id.iconView, Uri.parse(icon))
    }

    private fun View.setImageUri(@IdRes id: Int, url: Uri) {
        val imageView = findViewById<ImageView>(id)
        imageView.setImageURI(url)
    }

    private fun View.setStatusView(online: Boolean, isBluetooth: Boolean) {
        // Bluetooth-offline and generic offline indicators are mutually exclusive, and both are
        // hidden when the item is online.
        setVisibility(R.id.tvBleOffline, isBluetooth && !online)
        setVisibility(R.id.statusView, !isBluetooth && !online)
    }

    private fun View.setRoomName(room: String) {
        findViewById<TextView>(R.id.roomName).text = room
        setVisibility(R.id.roomName, room.isNotEmpty())
    }

    private fun View.setItemSelected(select: Boolean) {
        setCheckBoxSelection(this, R.id.checkBox, select)
    }

    private fun View.setCheckBoxSelection(parent: View, @IdRes resId: Int, isSelected: Boolean) {
        val checkBox = parent.findViewById<CheckBoxWithAnim>(resId)
        // Assigning only on change avoids re-setting the same checked state on every rebind.
        if (checkBox.isChecked != isSelected) {
            checkBox.isChecked = isSelected
        }

        val params = checkBox.layoutParams
        // Selected uses dimenW for the box and dimenUpperJ for the frame padding; unselected uses
        // dimenL and dimenD.
        val width = if (isSelected) getAppDimen(BaseR.dimen.dimenW) else getAppDimen(BaseR.dimen.dimenL)
        params.width = width
        params.height = width
        checkBox.layoutParams = params

        val checkBoxParent = parent.findViewById<View>(R.id.flCheck)
        val padding = if (isSelected) getAppDimen(BaseR.dimen.dimenUpperJ) else getAppDimen(BaseR.dimen.dimenD)
        checkBoxParent.setPadding(padding, padding, padding, padding)
    }

    private fun View.setDeviceName(name: String, isGroup: Boolean) {
        if (isGroup) {
            val isDarkMode = isDarkMode()
            val spannableString = SpannableStringBuilder("  $name")
            val drawable = if (isDarkMode) {
                ContextCompat.getDrawable(
                    context, R.drawable.icon_group_dark
                )
            } else {
                ContextCompat.getDrawable(
                    context, R.drawable.icon_group
                )
            }
            if (drawable != null) {
                context.addGroupIcon(drawable, spannableString, isDarkMode)
                deviceNameView.text = spannableString
            }
        } else {
            deviceNameView.text = name
        }
        // Name taps are forwarded to the row so they reach the same click listener as the rest of
        // the card.
        deviceNameView.setOnClickListener {
            this.performClick()
        }
    }

    private val View.deviceNameView
        get() = findViewById<ThingTextView>(R.id.deviceName)

    private fun View.setIconFont(@IdRes iconViewResId: Int, unicode: String) {
        val iconView = this.findViewById<TextView>(iconViewResId)
        IconfontTextBinder.bind(iconView, "default_iconfont", unicode)
    }

    private fun View.setVisibility(@IdRes id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun Context.addGroupIcon(
        drawable: Drawable,
        spannableString: SpannableStringBuilder,
        isDarkMode: Boolean
    ) {
        // The dark-mode drawable is used as loaded; in light mode it is tinted with
        // colorResLowerY.
        val imageDrawable = if (isDarkMode) {
            drawable
        } else {
            val color = ContextCompat.getColor(this, ThemeR.color.colorResLowerY)
            DrawableTintUtil.tintDrawable(drawable, color)
        }
        // The drawable is given its intrinsic size as bounds before it is wrapped in the span.
        imageDrawable.setBounds(0, 0, imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight)
        val drawableSpan = IconDrawableSpan(imageDrawable)
        // The span covers only the first leading space, replacing that single character with the
        // icon.
        spannableString.setSpan(drawableSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    private fun isRelationEnabled(): Boolean {
        val relationManager = listServiceLazy.value?.getDeviceListConfig()?.relationManager
        // True only when the service, its config and relationManager are all non-null and isEnable
        // is true.
        return relationManager?.isEnable == true
    }
}
