package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import com.calverex.smart.statapi.StatService
import unnamed.ServiceLocator

/** One of the mini-app host API's parts (MiniAppSmartApi); members come as their callers come in. */
interface EventLogReportWrapper {

    /**
     * A mini app page's script error goes to the app's event log (StatService) with the mini app, its
     * version and JS SDK version, the page's address, the message and the stack; the event id is ours.
     */
    fun report(appId: String?, version: String?, jssdkVersion: String?, url: String?, message: String?, stack: String?) {
        ServiceLocator.findServiceByName<StatService?>(StatService::class.java.name)?.event(
            "miniapp_script_error",
            mapOf(
                "appId" to appId, "version" to version, "jssdkVersion" to jssdkVersion,
                "url" to url, "message" to message, "stack" to stack
            )
        )
    }
}
