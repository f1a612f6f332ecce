/*
 * Builds the third-party account binding menu for the logged-in user, and sends the bind-info and
 * unbind requests behind it. queryBindInfo asks the account core for bind records on the enabled
 * platform, caches them in bindInfoList and reports code 1, or 2 on failure, through
 * resultSuccess. getAccountMenuList then builds rows from that cache, the user's registration
 * source, the WeChat and LINE switch states and the phone code, and converts them with MenuUtils.
 * Building before a successful query leaves the cache null, so only the registration-source rows
 * appear. unbindPlatform reports code 3 or error 4, and onDestroy releases the account core.
 */
package com.calverex.smart.personal.account.security.plug.cell.third

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.account.security.plug.util.MenuUtils
import com.calverex.smart.personal.core.api.IPersonalAccountCore
import com.calverex.smart.personal.core.bean.ThirdBindInfo
import com.calverex.smart.personal.setting.plug.R
import com.calverex.stencil.bean.IMenuBean
import com.calverex.stencil.bean.MenuBean
import unnamed.BindState
import unnamed.BusinessRequests
import unnamed.UserPluginProvider as LoginUserProvider
import unnamed.ServiceLocator

class ThirdAccountModel(
    context: Context,
    handler: SafeHandler
) : BaseModel(context, handler), ThirdAccountContract.IModel {

    /**
     * Taken once when the model is built; onDestroy hands its teardown to the core.
     */
    private val accountCore: IPersonalAccountCore = BusinessRequests.getAccountCore()

    /**
     * Null until a query succeeds, and reset to null when one fails; a success with a null result
     * stores an empty list, which menu building treats the same as null.
     */
    private var bindInfoList: List<ThirdBindInfo>? = null

    //构建账号菜单列表
    private fun buildAccountMenuList(): List<IMenuBean> {
        // Stays empty and is returned as is when no user is logged in.
        val beanList: MutableList<IMenuBean> = ArrayList()

        val loginUser = LoginUserProvider.currentUser()
        val user = loginUser?.user
        if (user != null) {
            val regFrom = user.regFrom
            var thirdPartyType = ""

            //注册来源对应的第三方平台名称
            thirdPartyType = when (regFrom) {
                3 -> ServiceLocator.getApplication().getString(R.string.account_qq)
                4 -> ServiceLocator.getApplication().getString(R.string.account_weibo)
                5 -> ServiceLocator.getApplication().getString(R.string.account_facebook)
                6 -> ServiceLocator.getApplication().getString(R.string.account_twitter)
                7 -> ServiceLocator.getApplication().getString(R.string.account_wechat)
                10 -> ServiceLocator.getApplication().getString(R.string.account_google)
                36 -> ServiceLocator.getApplication().getString(R.string.account_line)
                else -> ""
            }

            // lineState comes from wechatBindState and lineState2 from lineBindState; the branches
            // below use them as the WeChat and LINE switches.
            val lineState = BusinessRequests.wechatBindState()
            val lineState2 = BusinessRequests.lineBindState()
            val wxName = ServiceLocator.getApplication().getString(R.string.account_wechat)
            val rtlName = ServiceLocator.getApplication().getString(R.string.account_line)
            // Branch on cached bind records; an empty list goes to the registration-source-only
            // branch at the bottom.
            if (bindInfoList != null && bindInfoList!!.size > 0) {
                var wxStatus = -1
                var rtlStatus = -1
                var wxNickName = ""
                var rtlNickName = ""
                // Records are matched on platform "wx" or "line" ignoring case; if several match,
                // the last one wins, and a platform with no record keeps status -1 and an empty
                // nickname.
                for (bean in bindInfoList!!) {
                    if (bean.platform != null) {
                        val platform = bean.platform
                        if (platform.equals("wx", ignoreCase = true)) {
                            wxStatus = bean.getStatus()
                            wxNickName = bean.getNickName()
                        } else if (platform.equals("line", ignoreCase = true)) {
                            rtlStatus = bean.getStatus()
                            rtlNickName = bean.getNickName()
                        }
                    }
                }

                val isPhone = isChinaMainlandPhone()

                //当微信开关打开时，显示微信绑定信息
                if (lineState == BindState.OPEN) {
                    beanList.addAll(buildPlatformMenuItems(
                        thirdPartyType, wxNickName, wxStatus, wxName, true))
                } else if (isPhone) { //当微信开关关闭时，处理其他平台
                    if (TextUtils.isEmpty(thirdPartyType)) {
                        if (wxStatus == 1) {
                            beanList.add(createEmptyTextItem())
                            beanList.add(createBindMenuItem(ServiceLocator.getApplication().getString(
                                R.string.account_wechat), true, "0", user.nickName))
                        } else if (rtlStatus == 1) {
                            beanList.add(createEmptyTextItem())
                            beanList.add(createBindMenuItem(ServiceLocator.getApplication().getString(
                                R.string.account_line), true, "0", user.nickName))
                        }
                    } else {
                        beanList.add(createEmptyTextItem())
                        beanList.add(createBindMenuItem(thirdPartyType, true, "0", user.nickName))
                    }
                } else if (lineState2 == BindState.OPEN) {
                    if (!isThirdLoginDisabled()) {
                        beanList.addAll(buildPlatformMenuItems(
                            thirdPartyType, rtlNickName, rtlStatus, rtlName,
                            beanList.size <= 0
                        ))
                    } else if (rtlStatus == 1) {
                        beanList.add(createEmptyTextItem())
                        beanList.add(createBindMenuItem(
                            ServiceLocator.getApplication().getString(R.string.account_line),
                            true, "0", user.nickName))
                    }
                } else if (rtlStatus == 1) {
                    beanList.add(createEmptyTextItem())
                    beanList.add(createBindMenuItem(ServiceLocator.getApplication().getString(
                        R.string.account_line), true, "0", user.nickName))
                }
            } else {
                // No cached records: show the registration platform as bound with snsNickname,
                // then, if that platform is not WeChat and either switch is OPEN, an unbound
                // WeChat row with click "1".
                if (!TextUtils.isEmpty(thirdPartyType)) {
                    beanList.add(createEmptyTextItem())
                    beanList.add(createBindMenuItem(thirdPartyType, true, "0", user.snsNickname))

                    if (!TextUtils.equals(thirdPartyType, ServiceLocator.getApplication().getString(
                            R.string.account_wechat))) {
                        if (lineState == BindState.OPEN) {
                            beanList.add(createBindMenuItem(ServiceLocator.getApplication().getString(
                                R.string.account_wechat), false, "1", user.snsNickname))
                        } else if (!TextUtils.equals(thirdPartyType, ServiceLocator.getApplication().getString(
                                R.string.account_wechat)) && lineState2 == BindState.OPEN) {
                            beanList.add(createBindMenuItem(ServiceLocator.getApplication().getString(
                                R.string.account_wechat), false, "1", user.snsNickname))
                        }
                    }
                }
            }
        }

        return beanList
    }

    //创建绑定菜单项
    private fun createBindMenuItem(
        titleName: String,
        boundStatus: Boolean,
        lineAction: String,
        nickName: String?
    ): IMenuBean {
        // Subtitle shows bound or unbound; the nickname goes only into the bound row's content
        // description. A target is set only when the title matches the WeChat or LINE name
        // ignoring case, so rows for other platforms carry no target.
        val menuBean = IMenuBean()

        menuBean.setTag("thirdAccount")
        menuBean.setTitle(titleName)

        val wxName = ServiceLocator.getApplication().getString(R.string.account_wechat)
        val rtlName = ServiceLocator.getApplication().getString(R.string.account_line)
        if (boundStatus) {
            menuBean.setSubTitle(ServiceLocator.getApplication().getString(R.string.third_account_bound))
            menuBean.setSubTitleContentDesc(nickName)

            if (titleName.equals(wxName, ignoreCase = true)) {
                menuBean.setTarget("GOTO_KEY_UNBIND_WECHAT")
            } else if (titleName.equals(rtlName, ignoreCase = true)) {
                menuBean.setTarget("GOTO_KEY_UNBIND_LINE")
            }
        } else {
            menuBean.setSubTitle(ServiceLocator.getApplication().getString(R.string.third_account_unbound))

            if (titleName.equals(wxName, ignoreCase = true)) {
                menuBean.setTarget("GOTO_KEY_BIND_WECHAT")
            } else if (titleName.equals(rtlName, ignoreCase = true)) {
                menuBean.setTarget("GOTO_KEY_BIND_LINE")
            }
        }
        // Passed through unchanged: registration-source rows use "0", platform-record rows use
        // "1".
        menuBean.setClick(lineAction)

        return menuBean
    }

    //创建空文本栏
    private fun createEmptyTextItem(): IMenuBean {
        // Section header row, tagged "emptyText", that precedes the binding rows.
        val menuBean = IMenuBean()

        menuBean.setTag("emptyText")
        menuBean.setTitleSize(16)
        menuBean.setTitle(ServiceLocator.getApplication().getString(R.string.third_account_section_title))

        return menuBean
    }

    //构建平台菜单项
    private fun buildPlatformMenuItems(
        thirdPartyType: String, platformNickName: String?,
        status: Int, titleName: String, needEmptyItem: Boolean
    ): List<IMenuBean> {
        // Three cases: the platform is the registration source (bound, click "0", snsNickname,
        // returned at once); status 0 (unbound); any other status, including -1 when no record
        // matched (bound, click "1", record nickname).
        val menuItems: MutableList<IMenuBean> = ArrayList()

        val loginUser = LoginUserProvider.currentUser()
        val user = loginUser?.user
        // Returns before the append step below, since the only row already is the registration
        // platform.
        if (TextUtils.equals(thirdPartyType, titleName)) {
            if (needEmptyItem) {
                menuItems.add(createEmptyTextItem())
            }
            if (user == null) {
                return menuItems
            }
            menuItems.add(createBindMenuItem(titleName, true, "0", user.snsNickname))
            return menuItems
        } else if (status == 0) {
            if (needEmptyItem) {
                menuItems.add(createEmptyTextItem())
            }
            menuItems.add(createBindMenuItem(titleName, false, "1", ""))
        } else {
            if (needEmptyItem) {
                menuItems.add(createEmptyTextItem())
            }
            if (TextUtils.isEmpty(thirdPartyType)) {
                menuItems.add(createBindMenuItem(titleName, true, "1", platformNickName))
            } else {
                menuItems.add(createBindMenuItem(titleName, true, "1", platformNickName))
            }
        }

        // With no user or no known registration platform, only the platform row is returned.
        if (user == null) {
            return menuItems
        }
        if (TextUtils.isEmpty(thirdPartyType)) {
            return menuItems
        }

        // Appends the registration platform as a bound row unless a row with that title already
        // exists, e.g. regFrom 3 with WeChat status 0 gives header, unbound WeChat, bound QQ.
        var isAdd = false
        for (bean in menuItems) {
            if (thirdPartyType.equals(bean.getTitle(), ignoreCase = true)) {
                isAdd = true
                break
            }
        }
        if (!isAdd) {
            menuItems.add(
                createBindMenuItem(thirdPartyType, true, "0", user.snsNickname))
        }
        return menuItems
    }

    //判断是否中国大陆地区电话
    private fun isChinaMainlandPhone(): Boolean {
        val loginUser = LoginUserProvider.currentUser()

        // Exact string match on "86"; a missing user or phone code yields false.
        val phoneCode = loginUser?.user?.phoneCode
        return "86" == phoneCode
    }

    //判断第三方登录是否禁用
    private fun isThirdLoginDisabled(): Boolean = !BusinessRequests.config.isThirdSdkEnabled()

    override fun onDestroy() {
        accountCore.onDestroy()
    }

    //获取账号菜单列表
    fun getAccountMenuList(): List<MenuBean> {
        // The rows are wrapped as a single group before conversion to MenuBean.
        val menuList = buildAccountMenuList()
        return MenuUtils.toMenuBeans(listOf(menuList), null)
    }

    //查询绑定信息
    fun queryBindInfo() {
        val lineState = BusinessRequests.wechatBindState()
        val lineState2 = BusinessRequests.lineBindState()

        // Only one platform name is ever sent: "wx" when the WeChat switch is not CLOSE, otherwise
        // "line" when the LINE switch is not CLOSE.
        val sb = StringBuilder()
        if (lineState != BindState.CLOSE) {
            sb.append("wx")
        } else if (lineState2 != BindState.CLOSE) {
            if (sb.toString().isEmpty()) {
                sb.append("line")
            } else {
                sb.append(",").append("line")
            }
        }
        val supportPlatforms = sb.toString()
        // With both switches CLOSE no request is made; code 1 is reported straight away and the
        // cache keeps whatever it held before.
        if (supportPlatforms.isNotEmpty()) {
            accountCore.queryThirdBindInfo(supportPlatforms,
                    object : Business.ResultListener<List<ThirdBindInfo>?> {
                        override fun onFailure(
                            bizResponse: BusinessResponse?,
                            bizResult: List<ThirdBindInfo>?, apiName: String?,
                        ) {
                            // The failure response is not inspected; the cache is cleared so a
                            // later build falls back to registration-source rows.
                            bindInfoList = null
                            resultSuccess(2, null)
                        }

                        override fun onSuccess(
                            bizResponse: BusinessResponse?,
                            bizResult: List<ThirdBindInfo>?, apiName: String?,
                        ) {
                            // Copies the result into a fresh list so the cache is non-null after
                            // any success.
                            val list: MutableList<ThirdBindInfo> = ArrayList()
                            if (bizResult != null) {
                                list.addAll(bizResult)
                            }
                            bindInfoList = list
                            resultSuccess(1, null)
                        }
                    })
        } else {
            resultSuccess(1, null)
        }
    }

    //解绑平台
    fun unbindPlatform(type: String?) {
        // The type is passed to the account core unchanged; the result arrives only through the
        // listener.
        accountCore.unbindThirdAccount(type,
            object : Business.ResultListener<Boolean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?, apiName: String?,
                ) {
                    // Error code 4, carrying the response's errorCode and errorMsg, both null when
                    // no response was given.
                    resultError(4, bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?, apiName: String?,
                ) {
                    // Code 3 carries the Boolean result as given, which may be null.
                    resultSuccess(3, bizResult)
                }
            })
    }

    companion object
}
