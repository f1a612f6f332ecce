package com.calverex.security.vas.message

import android.content.Context
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.message.api.VasMessageService
import com.calverex.security.vas.message.api.bean.MessageStatusBean
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.Router
import unnamed.ServiceManager

/**
 * The current home's service messages: the cloud says whether any is unread; the list is the
 * service message page (route vas_service_message_list).
 */
@ThingService
class VasMessageServiceImpl : VasMessageService() {

    private val business = Business()

    override fun queryMessageStatus(callback: (MessageStatusBean) -> Unit) {
        val dataSource: VasDataSourceService =
            ServiceManager.getInstance().getService(VasDataSourceService::class.java.name)
        business.asyncRequest(ApiParams("thing.m.security.service.message.status", "1.0").apply {
            setGid(dataSource.getHomeId())
        }, MessageStatusBean::class.java, object : Business.ResultListener<MessageStatusBean> {
            // Without an answer the home has no unread service message.
            override fun onFailure(response: BusinessResponse?, result: MessageStatusBean?, apiName: String?) =
                callback(MessageStatusBean())

            override fun onSuccess(response: BusinessResponse?, result: MessageStatusBean?, apiName: String?) =
                callback(result ?: MessageStatusBean())
        })
    }

    override fun openMessageCenter(context: Context) {
        Router.navigate(Router.createRoute(context, "vas_service_message_list"))
    }
}
