/*
 * Home-page scene recommendation pop view that registers its lifecycle callback and shows the
 * given IShowDialog once it is allowed.
 */
package com.calverex.smart.homepage.popview

import androidx.fragment.app.Fragment
import com.calverex.smart.scene.business.interfaces.IShowDialog

/**
 * @desc : 首页场景推荐弹框
 */
internal class RecommendScenePopupView constructor(
    fragment: Fragment,
    private val dialog: IShowDialog,
    name: String,
    private val canShow: Boolean
) : ActivityPopupView(fragment, name, canShow) {

    override fun isCanShow(): Boolean {
        // Returns false if the activity is gone, showing is blocked, or no callback exists.
        // Registration comes before dialog.show() so the callback can see a page the dialog opens.
        return if (
            activity.get() == null ||
            canShow.not()
        ) false
        else callback?.let {
            // 注册生命周期回调，用于感知推荐页面的展示与关闭
            activity.get()!!.application.registerActivityLifecycleCallbacks(it)
            dialog.show()
            true
        } ?: false
    }
}
