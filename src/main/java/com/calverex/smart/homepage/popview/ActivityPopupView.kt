/*
 * Base pop view for home fragments. It holds the fragment and its activity weakly and, while that
 * activity is alive, lazily builds one SimpleActivityLifecycleCallback for the given activity
 * class name. The show and dismiss listeners are forwarded onto that callback, and subclasses
 * decide in isCanShow whether to register it.
 */
package com.calverex.smart.homepage.popview

import androidx.fragment.app.Fragment
import com.calverex.smart.homepage.popview.api.IPopView
import com.calverex.smart.homepage.popview.api.OnPopViewDismissListener
import com.calverex.smart.homepage.popview.api.OnPopViewShowListener
import java.lang.ref.WeakReference

/**
 * @desc : 此PopView仅专用于Home模块中Fragment层的自定义弹框逻辑
 */
internal open class ActivityPopupView constructor(
    fragment: Fragment,
    private val name: String,
    private val canShow: Boolean
) : IPopView {

    val activity = WeakReference(fragment.activity)

    val fragment = WeakReference(fragment)

    /**
     * This is computed once, on first access. If the activity is gone, finishing or destroyed at
     * that moment, it stays null, and the listener setters below then do nothing.
     */
    val callback by lazy {
        val activity = activity.get()
        if (activity!=null && !activity.isFinishing && !activity.isDestroyed) SimpleActivityLifecycleCallback(name)
        else null
    }

    /**
     * 显示弹窗
     */
    override fun show() {

    }

    /**
     * 弹窗自身判断数据，决定是否可以展现给用户
     */
    override fun isCanShow(): Boolean {
        return true
    }

    /**
     * 关闭弹窗
     *
     * @param isCrowdOut 旧的弹窗被新的挤掉
     */
    override fun dismiss(isCrowdOut: Boolean) {

    }

    override fun setOnDismissListener(listener: OnPopViewDismissListener?) {
        callback?.dismissListener = listener
    }

    override fun setOnShowListener(listener: OnPopViewShowListener?) {
        callback?.showListener = listener
    }
}
