/*
 * Fetches the authorized platforms through ApiRequest, caches them, and reports completion with
 * code 1 on success or 2 on failure. getMenuBeans later turns the cached list into one group of
 * menu beans. The group is a text header followed by one manageAuthorization item per platform,
 * whose target holds the platform serialized as JSON.
 */
package com.calverex.smart.personal.account.security.plug.cell.authorize

import android.content.Context
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.account.security.plug.util.MenuUtils
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean
import com.calverex.stencil.bean.IMenuBean
import com.calverex.stencil.bean.MenuBean
import unnamed.ApiRequest

class AuthorizeManagerModel(context: Context, handler: SafeHandler) : BaseModel(context, handler), AuthorizeManagerContract.IModel {
    private var platforms: List<AuthPlatFormsBean?>? = null
    private val apiRequest = ApiRequest()

    override fun onDestroy() {
        apiRequest.cancel()
    }

    fun getMenuBeans(): List<MenuBean> {
        // Null entries are dropped, and with no cached platforms the result is an empty list.
        val list = platforms?.mapNotNull { item ->
            item?.run { buildPlatformItem(item) }
        }?.toMutableList() ?: mutableListOf()
        // The header item is only shown when there are authorized platforms
        if (!platforms.isNullOrEmpty()) {
            // Example: platforms [A, null, B] gives [header, A, B]; the header is added even if
            // every entry was null.
            list.add(0, buildEmptyItem())
        }
        return MenuUtils.toMenuBeans(listOf(list), null)
    }

    fun loadPlatforms() {
        apiRequest.request(object : Business.ResultListener<ArrayList<AuthPlatFormsBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<AuthPlatFormsBean>?, apiName: String?) {
                // platforms is left unchanged here, so a failed reload rebuilds the previous list.
                resultError(2, bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<AuthPlatFormsBean>?, apiName: String?) {
                // A null result clears the cache, so the list becomes empty and has no header.
                platforms = bizResult?.toMutableList()
                resultSuccess(1, bizResult)
            }

        })
    }

    private fun buildPlatformItem(bean: AuthPlatFormsBean): IMenuBean {
        return IMenuBean().apply {
            tag = "manageAuthorization"
            titleSize = 16
            title = bean.platformName
            target = JSON.toJSONString(bean)
        }
    }

    private fun buildEmptyItem(): IMenuBean {
        return IMenuBean().apply {
            tag = "emptyText"
            titleSize = 16
            title = mContext.getString(R.string.k1)
        }
    }

}
