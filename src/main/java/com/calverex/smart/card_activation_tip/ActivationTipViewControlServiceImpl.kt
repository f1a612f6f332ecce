/*
 * Builds the activation card's view holder for the ActivationViewControlService contract. Each
 * call returns a new ActivationCardHolder made from the given context, parent, view type and
 * nullable callback, which are passed through unchanged.
 */
package com.calverex.smart.card_activation_tip

import android.content.Context
import android.view.ViewGroup
import com.calverex.smart.common_card_api.activation.ActivationViewControlService
import com.calverex.smart.common_card_api.activation.IActivationViewCallback
import com.calverex.smart.common_card_api.activation.bean.ActivationDataBean
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ActivationCardHolder
import unnamed.BaseCardHolder

@ThingService
class ActivationTipViewControlServiceImpl : ActivationViewControlService() {

    override fun createActivationCardHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        activationViewCallback: IActivationViewCallback?
    ): BaseCardHolder<ActivationDataBean> {
        return ActivationCardHolder(context, parent, viewType, activationViewCallback)
    }

}
