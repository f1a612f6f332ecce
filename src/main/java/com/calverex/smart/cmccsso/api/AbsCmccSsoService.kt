/*
 * Abstract service for a phone-number login SDK. Phone-info and token results come back through
 * listener callbacks, while getNetworkType answers directly. getToken accepts null appId and
 * appKey, but getPhoneInfo requires both.
 */
package com.calverex.smart.cmccsso.api

import android.content.Context

import com.calverex.smart.cmccsso.bean.AuthThemeConfig
import com.calverex.smart.cmccsso.bean.NetworkTypeBean

import unnamed.BaseService

abstract class AbsCmccSsoService : BaseService() {
    //初始化SDK
    abstract fun initSdk()

    //获取手机号
    abstract fun getPhoneInfo(
        appId: String,
        appKey: String,
        cmccLoginListener: CmccGetPhoneInfoListener
    )

    //获取登录token
    abstract fun getToken(appId: String?, appKey: String?, cmccGetTokenListener: CmccGetTokenListener)

    //设置授权页面样式
    abstract fun setAuthTheme(builder: AuthThemeConfig.Builder)

    //获取网络类型
    abstract fun getNetworkType(context: Context): NetworkTypeBean
}
