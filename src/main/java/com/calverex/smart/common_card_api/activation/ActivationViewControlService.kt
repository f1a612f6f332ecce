/*
 * Declares the service that makes the activation tip card's view holder, one per view the card
 * creates.
 */
package com.calverex.smart.common_card_api.activation

import android.content.Context
import android.view.ViewGroup
import com.calverex.smart.common_card_api.activation.bean.ActivationDataBean
import unnamed.BaseCardHolder
import unnamed.BaseService

/** Makes the activation tip card's view holder. */
abstract class ActivationViewControlService : BaseService() {
    /**
     * The holder reports back through activationViewCallback, which may be null.
     */
    abstract fun createActivationCardHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        activationViewCallback: IActivationViewCallback?
    ): BaseCardHolder<ActivationDataBean>
}
