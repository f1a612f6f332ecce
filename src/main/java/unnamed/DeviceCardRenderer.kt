/*
 * Binds a DeviceItemUIBean onto a device-management card and wires its clicks. setData is the
 * entry point. It sets the name, icons, room and selection through small findViewById helpers. It
 * then looks up bus data from the lazily resolved data service by a dev- or group- key. That data
 * decides the ex flag, fills or reuses a large-card child view, and controls the hint activator.
 * Selection state belongs to the ItemClickListener, whose return value is written back to
 * bean.isSelect on each click.
 */
package unnamed

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calverex.smart.base.R.dimen
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.BleOnlineStatus
import com.calverex.smart.device.list.api.bean.DeviceCardClickInfo
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.management.R
import com.calverex.smart.device.list.management.adapter.IDeviceCard
import com.calverex.smart.device.list.management.adapter.ItemClickListener
import com.calverex.smart.device.list.management.adapter.newAdd.PassThroughFrameLayout
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.uispecs.component.CheckBoxWithAnim
import com.calverex.smart.widget.ThingTextView

class DeviceCardRenderer(private val itemclick: ItemClickListener) : IDeviceCard {

    /**
     * Resolved on the first read of dataApi, so the service is looked up once per renderer. It
     * stays null when the service is not registered, and setData then treats bus data as absent.
     */
    private val dataApiLazy = lazy {
        serviceOf(AbsDeviceDataService::class)?.O1()
    }
    private val dataApi by dataApiLazy

    private  fun setGroupIconVisible(itemView: View, isGroup: Boolean) {
        setViewVisible(itemView, R.id.p, isGroup)
    }

    /**
     * Casts the found view to TextView, so every id passed here must be a TextView in the layout.
     */
    private fun setIconFont(itemView: View, iconId: Int, code: String) {
        val iconTv = itemView.findViewById<View>(iconId);
        IconfontTextBinder.bind(
            iconTv as TextView,
            "default_iconfont",
            code
        )
    }

    private fun setIcon(itemView: View, url: String) {
        setImageUri(itemView, R.id.s, Uri.parse(url))
    }

    private  fun setImageUri(itemView: View, imageId: Int, uri: Uri) {
        val image = itemView.findViewById<ImageView>(imageId)
        image.setImageURI(uri)
    }

    private  fun setHideInRoomVisible(itemView: View, visible: Boolean) {
        setViewVisible(itemView, R.id.u, visible)
        setViewVisible(itemView, R.id.j, visible)
    }

    private fun setNameText(itemView: View, text: String) {
        setTextById(itemView, R.id.f, text)
    }

    private fun setActivatorVisible(itemView: View, visible: Boolean) {
        setViewVisible(itemView, R.id.e, visible)
    }

    private  fun setOnlineStatusVisible(itemView: View, visible: Boolean) {
        setViewVisible(itemView, R.id.H, visible)
    }

    private fun setRoomName(itemView: View, roomName: String) {
        setTextById(itemView, R.id.D, roomName)
        setViewVisible(itemView, R.id.D, roomName.isNotEmpty())
    }

    private fun setSelectionState(itemView: View, isSelect: Boolean) {
        setCheckBoxState(itemView, R.id.b, isSelect)
    }

    private fun setTextById(itemView: View, textId: Int, text: String) {
        val textView = itemView.findViewById<TextView>(textId)
        textView.text = text
    }

    /**
     * Keeps the checkbox square: its width is dimen.w when checked and dimen.l otherwise, and its
     * height copies the width.
     */
    private fun setCheckBoxState(itemView: View, checkBoxId: Int, isChecked: Boolean) {
        val checkBox = itemView.findViewById<CheckBoxWithAnim>(checkBoxId)
        // Writes isChecked only when it differs, so rebinding an unchanged item does not set the
        // state again.
        if (checkBox.isChecked != isChecked) {
            checkBox.isChecked = isChecked
        }

        val layoutParams = checkBox.layoutParams
        val widthSize = getAppDimen(dimen.w)
        val heightSize = getAppDimen(dimen.l)
        layoutParams.width = if (isChecked) widthSize else heightSize
        layoutParams.height = layoutParams.width
        checkBox.layoutParams = layoutParams


        // Checkbox c and view k may be absent, in which case the method ends early. Any exception
        // here is swallowed, and the update to checkbox b above still stands.
        try {
            val checkBody = itemView.findViewById<CheckBoxWithAnim>(R.id.c) ?: return
            if (checkBody.isChecked != isChecked) {
                checkBody.isChecked = isChecked
            }

            val bodyLayoutParams = checkBody.layoutParams
            val bodyWidthSize = getAppDimen(dimen.w)
            val bodyHeightSize = getAppDimen(dimen.l)
            bodyLayoutParams.width = if (isChecked) bodyWidthSize else bodyHeightSize
            bodyLayoutParams.height = bodyLayoutParams.width
            checkBody.layoutParams = bodyLayoutParams

            val expand = itemView.findViewById<View>(R.id.k) ?: return
            val top = if (isChecked) getAppDimen(dimen.J) else getAppDimen(dimen.d)
            expand.setPadding(0, top, top, 0)
        } catch (_: Exception) {
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views free their layout space.
     */
    private fun setViewVisible(contentView: View, viewId: Int, visible: Boolean) {
        contentView.findViewById<View>(viewId).let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }


    override fun getAltLayout(): Int {
        return R.layout.e
    }

    override fun getLayout(): Int {
        return R.layout.d
    }

    override fun setData(itemView: View, bean: DeviceItemUIBean) {
        DeviceManagementLogger.debug("setData: $bean")
        // Both the whole card and checkbox b toggle selection. The listener decides the new state,
        // which is stored on the bean and redrawn at once.
        itemView.setOnClickListener {
            bean.isSelect = itemclick.onItemClick(bean)
            setSelectionState(itemView, bean.isSelect)
        }

        val checkBox = itemView.findViewById<View>(R.id.b)
        checkBox.setOnClickListener {
            bean.isSelect = itemclick.onItemClick(bean)
            setSelectionState(itemView, bean.isSelect)
        }

        setNameText(itemView, bean.name)
        // 是否显示“组”的图标
        setGroupIconVisible(itemView, bean.isGroup)

        setIcon(itemView, bean.icon)
        setHideInRoomVisible(itemView, bean.isHideInRoom)

        var ex = false
        val roomText: String = bean.room ?: ""
        // Bus data is keyed by a type prefix plus the id. For example, id 42 is looked up as
        // dev-42, or as group-42 for a group.
        var devId = "dev-${bean.id}"
        if (bean.isGroup) {
            devId = "group-${bean.id}"
        }
        val data = dataApi?.m()?.map?.get(devId)
        setRoomName(itemView, roomText)

        // 数据总线上有数据
        ex = if (bean.isOnline || bean.isBluetooth) false else true
        // ex starts true only for a bean that is neither online nor Bluetooth. Bus data overrides
        // that: BLE_OFFLINE forces false, and otherwise ex is true when
        // CardStateHelper.isSameState is false. For example, an offline, non-Bluetooth bean with
        // no data gives true.
        if (data != null) {
            if (data.bleOnlineStatus === BleOnlineStatus.BLE_OFFLINE) {
                ex = false
            } else {
                ex = CardStateHelper.isSameState(data, CardStateHelper.stateOf(data)).not()
            }
        }
        if (data != null) {
            try {
                val layout = itemView.findViewById<PassThroughFrameLayout>(R.id.l)
                // Reuses the first child of container l, so a recycled card holds one large-card
                // view rather than gaining one per bind.
                if (layout.childCount > 0) {
                    val view = layout.getChildAt(0)
                    LargeCardBinder(view, data)
                    setHideInRoomVisible(view, bean.isHideInRoom)
                    setIconFont(view, R.id.j, "home_card_line_IC1_N6")
                } else {
                    // Inflating with a null root attaches no layout params, so the params are set
                    // before addView.
                    val layoutView = LayoutInflater.from(itemView.context)
                        .inflate(R.layout.g, null)
                    // 必须要给layoutView设置一个layoutParams
                    layoutView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layout.addView(layoutView)

                    LargeCardBinder(layoutView, data)
                    setHideInRoomVisible(layoutView, bean.isHideInRoom)
                    setIconFont(layoutView, R.id.j, "home_card_line_IC1_N6")
                }
            } catch (e: Exception) {
                // Large-card failures are only logged, and the remaining card state below is still
                // applied.
                DeviceManagementLogger.debug("DevManagerNewLineItemView setData error: ${e.message}")
            }
        }
        setOnlineStatusVisible(itemView, ex)

        setSelectionState(itemView, bean.isSelect)

        // These run after setHideInRoomVisible, so j's earlier visibility is replaced. j now also
        // needs a room name or ex, and g needs both a room name and ex.
        setViewVisible(itemView, R.id.g, roomText.isNotEmpty() && ex)
        setViewVisible(itemView, R.id.j, bean.isHideInRoom && (roomText.isNotEmpty() || ex))

        // Activator e shows only when bus data has a non-empty hint. Tapping f forwards to e. e
        // sends its parent, the data and itself to the common logic service, and does nothing if
        // that service is absent.
        val hint = data?.deviceCardHint?.hint
        if (data == null || hint.isNullOrEmpty()) {
            setActivatorVisible(itemView,false)
        } else {
            setActivatorVisible(itemView, true)
            var f = itemView.findViewById<ThingTextView>(R.id.f)
            f.setOnClickListener {
                itemView.findViewById<ThingTextView>(R.id.e).performClick()
            }
            itemView.findViewById<ThingTextView>(R.id.e).setOnClickListener {
                val service = serviceOf(AbsHomeCommonLogicService::class)
                if (service != null) {
                    val deviceCardClickInfo = DeviceCardClickInfo(
                        it.parent as View,
                        data,
                        it
                    )
                    service.executeBlockEx("device_card_group_icon_click", deviceCardClickInfo)
                }
            }
        }
    }

    override fun supportAnimation(): Boolean {
        return true
    }

    /**
     * Sets the iconfont glyphs of g, j, p and e once per inflated card, while setData only toggles
     * their visibility.
     */
    override fun viewInflated(view: View) {
        setIconFont(view, R.id.g, "home_card_line_IC1_N6")
        setIconFont(view, R.id.j, "home_card_line_IC1_N6")
        setIconFont(view, R.id.p, "home_card_group_IC1_N6")
        setIconFont(view, R.id.e, "home_card_exclamation")

    }
}
