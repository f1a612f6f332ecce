package com.calverex.security.vas.message.api

import android.content.Context
import com.calverex.security.vas.message.api.bean.MessageStatusBean
import unnamed.BaseService

/**
 * The service messages of the current home: their unread state and the page that lists them.
 */
abstract class VasMessageService : BaseService() {

    abstract fun queryMessageStatus(callback: (MessageStatusBean) -> Unit)

    abstract fun openMessageCenter(context: Context)
}
