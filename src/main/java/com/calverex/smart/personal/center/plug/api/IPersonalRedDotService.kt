package com.calverex.smart.personal.center.plug.api

import com.calverex.smart.home.sdk.bean.MessageHasNew
import unnamed.BaseService

/**
 * Red dots are keyed by an integer business code; setting and observing a dot must use the same
 * code.
 */
abstract class IPersonalRedDotService : BaseService() {

    /**
     * Set the visibility of the red dot corresponding to the [bussinessCode] bussiness.
     * @param bussinessCode Business Code
     * @param visible Whether to display
     */
    abstract fun setRedDotVisible(bussinessCode: Int, visible: Boolean)

    /**
     * Listen to changes in the [bussinessCode] bussiness red dot.
     * @param bussinessCode Business Code
     * @param onChanged Listen to the red dot state change, call back with the latest state settings
     * - false: Do not display, true: Display
    */
    abstract fun observeRedDot(bussinessCode: Int, onChanged: (Boolean) -> Unit)

    /**
     * Listen to changes in the [bussinessCode] bussiness red dot state.
     * @param bussinessCode Business Code
     * @param onChanged Listen to the red dot state change, call back with the latest state settings
     * - false: Do not display, true: Display
     */
    abstract fun observeRedDotState(bussinessCode: Int, onChanged: (Boolean) -> Unit)

    /** Request the red dots again; observers get the new states. */
    abstract fun refreshRedDot()


    /**
     * Request message center red dot.
     * @param callback Callback, with the latest red dot status.
     */
    abstract fun requestMessageNew(callback: ((MessageHasNew)-> Unit)? = null)

    /**
     * Request feedback status.
     * @param callback Callback, with the latest status.
     */
    abstract fun requestFeedbackNew(callback: ((Int)-> Unit)? = null)

    /**
     * Request customer service status.
     * @param callback Callback, with the latest status.
     */
    abstract fun requestCustomerServiceNew(callback: ((Int)-> Unit)? = null)

    /**
     * Request whether DIY home data has been updated.
     * @param callback Callback, with the latest status.
     */
    abstract fun requestDiyHomeNew(callback: ((Boolean)-> Unit)? = null)

    /**
     * The empty companion lets other modules declare extensions on
     * IPersonalRedDotService.Companion.
     */
    companion object
}
