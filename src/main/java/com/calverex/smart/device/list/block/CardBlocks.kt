package com.calverex.smart.device.list.block

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.device.list.api.bean.SingleDp
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.ui.IDpController
import com.calverex.smart.homepage.api.BaseLogicBlockEx

/** A tapped data point of a device card ("device_card_dp_click", a SingleDp) goes to the page's DP controller. */
class CardDpClickBlock(lifecycleOwner: LifecycleOwner, private val dpController: IDpController?) :
    BaseLogicBlockEx(lifecycleOwner, "device_card_dp_click") {

    override fun runEx(obj: Any?) {
        val single = obj as? SingleDp ?: return
        dpController?.onDpClicked(single.bean, single.dp)
    }
}

/** A card's "all functions" ("device_card_show_dp_controller") shows all its data points. */
class CardDpCollectionBlock(lifecycleOwner: LifecycleOwner, private val dpController: IDpController?) :
    BaseLogicBlockEx(lifecycleOwner, "device_card_show_dp_controller") {

    override fun runEx(obj: Any?) {
        (obj as? HomeItemUIBean)?.let { dpController?.onGetAllFunctionClicked(it) }
    }
}

/** A card's switch toggled ("device_card_switch_click"). */
class CardSwitchClickBlock(lifecycleOwner: LifecycleOwner, private val dpController: IDpController?) :
    BaseLogicBlockEx(lifecycleOwner, "device_card_switch_click") {

    override fun runEx(obj: Any?) {
        (obj as? HomeItemUIBean)?.let { dpController?.onSwitchClicked(it) }
    }
}

/** A card's switch turned on ("device_card_switch_on_click"). */
class CardSwitchOnClickBlock(lifecycleOwner: LifecycleOwner, private val dpController: IDpController?) :
    BaseLogicBlockEx(lifecycleOwner, "device_card_switch_on_click") {

    override fun runEx(obj: Any?) {
        (obj as? HomeItemUIBean)?.let { dpController?.onSwitchOpenClicked(it) }
    }
}

/** A card's switch turned off ("device_card_switch_off_click"). */
class CardSwitchOffClickBlock(lifecycleOwner: LifecycleOwner, private val dpController: IDpController?) :
    BaseLogicBlockEx(lifecycleOwner, "device_card_switch_off_click") {

    override fun runEx(obj: Any?) {
        (obj as? HomeItemUIBean)?.let { dpController?.onSwitchClosedClicked(it) }
    }
}
