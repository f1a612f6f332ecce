/*
 * Connects the cell to AuthorizeManagerModel: it starts loads, rebuilds the view's menu beans when
 * the model's result arrives, and opens the de-authorize screen for a tapped platform.
 */
package com.calverex.smart.personal.account.security.plug.cell.authorize

import android.content.Context
import android.os.Bundle
import android.os.Message
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean
import com.calverex.stencil.bean.MenuBean
import unnamed.Router

class AuthorizeManagerPresenter(mContext: Context, mView: AuthorizeManagerContract.IView) : BasePresenter(mContext), AuthorizeManagerContract.IPresenter {
    private val context = mContext
    private val view = mView
    private val model = AuthorizeManagerModel(context, mHandler)

    override fun loadData() {
        model.loadPlatforms()
    }

    override fun onMenuClick(context: Context, bean: MenuBean) {
        // Only platform items with non-null data and uri are routed, and the uri is parsed back
        // into an AuthPlatFormsBean.
        if ("manageAuthorization".equals(bean.tag) && bean.data != null) {
            if (bean.uri != null) {
                try {
                    val platform = JSON.parseObject<AuthPlatFormsBean>(bean.uri, AuthPlatFormsBean::class.java)
                    val builder = Router.newBuilder(context, "SocialAuthManagerAppAction").apply {
                        // The cell reloads when this request code comes back with RESULT_OK.
                        setRequestCode(0x97)
                        setExtras(Bundle().apply {
                            putString("action", "gotoDeAuthorize")
                            putParcelable("authority_bean", platform)
                        })
                    }
                    Router.go(builder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Codes 1 and 2 match the model's success and failure results, so the view is
            // refreshed either way.
            1, 2 -> view.setMenuBeans(model.getMenuBeans())
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        model.onDestroy()
    }
}
