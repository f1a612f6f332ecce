/*
 * When run, takes the first option the card's view controller offers for this card and opens card
 * editing at that option's location through the model.
 */
package com.calverex.smart.home.adv

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.home.adv.api.service.ViewController
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.card.Location
import com.calverex.smart.homepage.api.BaseLogicBlock

/** A device card's long press ("device_card_long_press"): opens card editing at the card's place. */
internal class DeviceLongPressBlock(
    lifecycleOwner: LifecycleOwner,
    private val model: HomeAdvViewModel,
    private val viewController: ViewController,
    private val data: HomeCardData
) : BaseLogicBlock(lifecycleOwner, "device_card_long_press") {

    init {
        setCustomBehavior(false, 1)
    }

    override fun run(bundle: Bundle?) {
        // A null or empty option list does nothing.
        viewController.getSupportedOptions(data)?.firstOrNull()?.let {
            // A null location sends -1 for both the index and the distance, so editHome(-1, -1) is
            // called.
            val location = it.data as Location?
            model.editHome(location?.index ?: -1, location?.distance ?: -1)
        }
    }
}
