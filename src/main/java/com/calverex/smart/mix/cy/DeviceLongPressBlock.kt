/*
 * Handles a long press on a home device card. The block asks the ViewController for the card's
 * supported options and passes the first option's Location index and distance to the view model's
 * editHome. The block is registered under the name "device_card_long_press".
 */
package com.calverex.smart.mix.cy

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.home.adv.api.service.ViewController
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.card.Location
import com.calverex.smart.homepage.api.BaseLogicBlock

internal class DeviceLongPressBlock(
    lifecycleOwner: LifecycleOwner,
    private val model: MixHomeAdvViewModel,
    private val viewController: ViewController,
    private val data: HomeCardData
) :
    BaseLogicBlock(lifecycleOwner, "device_card_long_press") {

    init {
        setCustomBehavior(false, 1);
    }

    override fun run(extra: Bundle?) {
        viewController.getSupportedOptions(data)?.let {
            (it[0].data as Location?).let {
                model.editHome(
                    it?.index ?: -1,
                    it?.distance ?: -1
                )
            }
        }
    }
}
