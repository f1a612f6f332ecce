package com.zenlanex.smart.gzlminiapp.core.more

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppFrameworkInfo
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/**
 * Builder-style dialog. Each set* call returns the dialog for chaining, and show() comes last.
 */
interface IGZLBasicInfoDialog {

    fun setFunctionAppInfo(miniApp: MiniApp?): IGZLBasicInfoDialog

    fun setDetailEntry(miniApp: MiniApp?): IGZLBasicInfoDialog

    fun setBasicInfo(
        miniApp: MiniApp?,
        miniAppInfo: MiniAppInfo?,
        frameworkInfo: MiniAppFrameworkInfo?,
        userAgent: String?,
        jsEngineType: String?
    ): IGZLBasicInfoDialog

    fun show()
}
