/*
 * Answers the current home's unread state for service messages and opens their list page.
 * queryMessageStatus looks up the home id through VasDataSourceService. It collects
 * ServiceMessageRepository.observeUnread in this object's main scope and wraps each value in a
 * MessageStatusBean for the caller.
 */
package com.calverex.security.vas.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.message.api.VasMessageService
import com.calverex.security.vas.message.api.bean.MessageStatusBean
import com.calverex.security.vas.message.ui.ServiceMessageListActivity
import com.calverex.smart.thingmodule_annotation.ThingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.MainScopeContext
import unnamed.ServiceManager
import unnamed.ServiceMessageRepository

/**
 * The current home's service messages: whether one is unread (the kept flag first, then the
 * cloud's answer); openMessageCenter opens their list page (ServiceMessageListActivity).
 */
@ThingService
class VasMessageServiceImpl : VasMessageService(), CoroutineScope by MainScopeContext() {

    private val repository = ServiceMessageRepository()

    override fun queryMessageStatus(callback: (MessageStatusBean) -> Unit) {
        val dataSource: VasDataSourceService =
            ServiceManager.getInstance().getService(VasDataSourceService::class.java.name)
        launch {
            // The callback runs once for each value the flow emits, so it can fire more than once;
            // each call starts its own collection.
            repository.observeUnread(dataSource.getHomeId()).collect { unread ->
                callback(MessageStatusBean().apply { isUnread = unread })
            }
        }
    }

    override fun openMessageCenter(context: Context) {
        val intent = Intent(context, ServiceMessageListActivity::class.java)
        // Android needs a new task to start an activity from a non-Activity context.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
