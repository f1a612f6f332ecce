/*
 * Shows an advertisement row in the personal center. onCreateView inflates a container layout and,
 * if an advertisement service was found, asks it for an ad view for the "ty_user_center" slot. It
 * gives that view a top padding equal to the shared section spacing and appends it to the
 * container. show() hides the row when DeviceUtils.isRestricted() is true or no service exists.
 */
package com.calverex.smart.personal.center.plug.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.advertisement.api.AbsAdvertisementService
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import unnamed.PersonalTabCellViewHolder as CellViewHolder
import unnamed.DeviceUtils
import unnamed.ServiceLocator

/**
 * AdvertisingCell
 *
 * @description AdvertisingCell 广告
 */
@ArcherCell
class AdvertisingCell : DefaultArcherCell() {

    /**
     * The lookup runs once, on first access, and the result is kept even when it is null, so
     * onCreateView and show() always see the same service.
     */
    private val advertisementService: AbsAdvertisementService? by lazy {
        ServiceLocator.findService(AbsAdvertisementService::class.java.name) as AbsAdvertisementService?
    }

    override fun onCreateView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.personal_cell_advertising, parent, false)

        val advertisement = advertisementService?.createAdView(view.context,
            "ty_user_center"
        )
        // If the service returns no view, the inflated container is returned empty; only the top
        // padding is replaced, and the ad's other paddings are kept.
        advertisement?.let {  ad ->

            ad.setPadding(
                ad.paddingLeft,
                CellViewHolder.Companion.getStyleConfig().getSectionSpace(view.context).toInt(),
                ad.paddingRight,
                ad.paddingBottom
            )

            (view as? ViewGroup)?.addView(ad)
        }

        return view

    }

    override suspend fun show(): Boolean {
        return !DeviceUtils.isRestricted() && advertisementService != null
    }

}
