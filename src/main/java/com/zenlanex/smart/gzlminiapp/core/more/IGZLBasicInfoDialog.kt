package com.zenlanex.smart.gzlminiapp.core.more

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppFrameworkInfo
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/**
 * Builder-style dialog. Each with* call returns the dialog for chaining, and show() comes last.
 */
interface IGZLBasicInfoDialog {

    fun withMiniApp(miniApp: MiniApp?): IGZLBasicInfoDialog

    fun withMiniAppInfo(miniApp: MiniApp?): IGZLBasicInfoDialog

    fun withRuntimeInfo(
        miniApp: MiniApp?,
        miniAppInfo: MiniAppInfo?,
        frameworkInfo: MiniAppFrameworkInfo?,
        userAgent: String?,
        jsEngineType: String?
    ): IGZLBasicInfoDialog

    fun show()
}
