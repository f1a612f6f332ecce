/*
 * Initializes the personal center module when the app starts. run first calls setupPersonalCore,
 * which sends two requests through the personal center core. One reads a boolean timezone setting
 * into plain preferences; the other reads the current user's personal config into secure global
 * preferences. Either request shows its error code and message on failure. run then registers a
 * rule with the UI business component service so that a fixed set of component names is handled as
 * special native.
 */
package com.calverex.smart.personal

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.personal.core.api.IPersonalCenterCore
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService
import com.calverex.smart.uibizcomponents.external.SpecialNativeRule
import unnamed.AppStartPipeLine
import unnamed.BusinessRequests
import unnamed.ErrorMessageUtils
import unnamed.ServiceLocator
import unnamed.UserIdProvider

/**
 * Description : 个人中心模块初始化
 */
class PersonalCenterPipeLine : AppStartPipeLine() {

    private fun setupPersonalCore() {
        val core: IPersonalCenterCore = BusinessRequests.getPersonalCenterCore()
        // 获取时区信息
        core.getTimezoneSetting(object : Business.ResultListener<Boolean> {
            // A failed timezone request only reports the error to the user; nothing is stored or
            // retried.
            override fun onFailure(
                bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?
            ) {
                ErrorMessageUtils.showErrorMessage(
                    ServiceLocator.getContext(), bizResponse?.errorCode, bizResponse?.errorMsg
                )
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?
            ) {
                // A null result leaves any timezone value stored earlier unchanged.
                if (bizResult != null) {
                    PreferencesUtil.set("timezone", bizResult)
                }
            }
        })

        val uid = UserIdProvider().getUserId()
        // Without a user id the personal config request is skipped entirely.
        if (uid != null) {
            core.getPersonalConfig(uid.toLong(), object : Business.ResultListener<String> {
                override fun onFailure(
                    bizResponse: BusinessResponse, bizResult: String?, apiName: String?
                ) {
                    ErrorMessageUtils.showErrorMessage(
                        ServiceLocator.getContext(), bizResponse.errorCode, bizResponse.errorMsg
                    )
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?, bizResult: String?, apiName: String?
                ) {
                    // The config string is nullable and is stored under PersonalConfig as
                    // received, with no parsing.
                    ThingSecurityPreferenceGlobalUtil.set("PersonalConfig", bizResult)
                    "PersonalConfig0 ${
                        ThingSecurityPreferenceGlobalUtil.getString(
                            "PersonalConfig"
                        )
                    }"
                }
            })
        }
    }

    /**
     * The names below are compared by exact, case-sensitive string match.
     */
    private fun registerNativeRules() {
        // 需要走native流程的组件厂商
        val nativeComponents = arrayListOf("thirdParty", "thirdPartyMultiB", "thirdPartySingleB")

        // If the service lookup returns null, the safe call skips registration and nothing is
        // reported.
        ServiceLocator.getService<AbsUiBizCmpService>(AbsUiBizCmpService::class.java.name)
            ?.registerSpecialNativeRule(object : SpecialNativeRule {
                override fun isSpecialNative(componentName: String, templateNo: Int?): Boolean {
                    // templateNo is ignored, so any template counts. For example,
                    // "thirdPartySingleB" gives true and "ThirdParty" gives false.
                    return nativeComponents.contains(componentName)
                }
            })
    }

    /**
     * 装载激活回调
     */
    override fun run() {
        // The rule is registered right after the requests are issued and does not depend on their
        // results.
        setupPersonalCore()
        registerNativeRules()
    }
}
