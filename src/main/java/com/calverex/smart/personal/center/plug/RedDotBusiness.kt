/*
 * Asks the server, asynchronously, about four kinds of red-dot status: new messages, new feedback,
 * unread feedback and the unread feedback count. Each method builds ApiParams from an API name and
 * version "1.0", sets the session flag, and passes them to the inherited asyncRequest together
 * with the class the result is read as. Results reach the caller only through the supplied
 * listener. Nothing is returned or stored here.
 */
package com.calverex.smart.personal.center.plug

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.home.sdk.bean.MessageHasNew

internal class RedDotBusiness : Business() {

    /**
     * 消息中心
     */
    fun requestMessageNewStatus(listener: Business.ResultListener<MessageHasNew>) {
        val messageParams = ApiParams("thing.m.msg.new", "1.0").apply {
            setSessionRequire(true)
        }
        // The listener's type parameter must match the class passed here, so changing one means
        // changing the other.
        asyncRequest(messageParams, MessageHasNew::class.java, listener)
    }

    /**
     * 意见反馈
     */
    fun requestFeedbackNewStatus(listener: Business.ResultListener<Boolean>) {
        val feedbackParams = ApiParams("thing.m.feedback.whether.new", "1.0").apply {
            setSessionRequire(true)
        }
        asyncRequest(feedbackParams, Boolean::class.java, listener)
    }

    /**
     * 反馈意见未读数
     */
    fun requestUnreadFeedbackCount(listener: Business.ResultListener<Int>) {
        val unreadCountParams = ApiParams("thing.council.feedback.unread.count", "1.0").apply {
            setSessionRequire(true)
        }
        // In Kotlin, Int::class.java is the primitive int class, not java.lang.Integer, and
        // Boolean::class.java above is likewise primitive boolean.
        asyncRequest(unreadCountParams, Int::class.java, listener)
    }

    /**
     * 反馈意见是否有新消息
     */
    fun requestUnreadFeedbackExists(listener: Business.ResultListener<Boolean>) {
        val existParams = ApiParams("thing.m.feedback.whether.exist.unread", "1.0").apply {
            setSessionRequire(true)
        }
        asyncRequest(existParams, Boolean::class.java, listener)
    }

}
