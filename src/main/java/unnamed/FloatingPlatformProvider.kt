package unnamed

import android.view.View
import android.view.ViewGroup
import com.calverex.smart.floatingx.listener.provider.IFxPlatformProvider
import com.calverex.smart.floatingx.view.IFxInternalHelper
import java.lang.ref.WeakReference

class FloatingPlatformProvider(
    val helper: FloatingHelper,
    private val control: FloatingControl
)  : IFxPlatformProvider<FloatingHelper> {

    /**
     * Held weakly so the provider never keeps the host layout alive. It is null before
     * setParentView, after reset, or once collected.
     */
    private val parentView: ViewGroup?
        get() = _parentView?.get()

    /**
     * 父布局弱引用
     */
    private var _parentView: WeakReference<ViewGroup>? = null

    /**
     * 当前使用的 悬浮 视图，在真正显示时才会被赋值
     */
    private var floatingView: FloatingView? = null

    override fun a(): IFxInternalHelper? = floatingView

    /**
     * Creates and attaches the view only on the first call (since creation or reset) that has a
     * live parent. Returns false only when no parent is available.
     */
    override fun d(): Boolean {
        if (floatingView == null) {
            val parentView = parentView ?: return false
            floatingView = FloatingView(helper, parentView.context)
            floatingView?.initView()
            parentView.addView(floatingView)
        }
        return true
    }

    override fun f(): Boolean? {
        return IFxPlatformProvider.a.a(this)
    }

    fun setParentView(viewGroup: ViewGroup) {
        _parentView = WeakReference(viewGroup)
    }

    /**
     * Detaches the view and drops both the parent reference and floatingView.
     */
    override fun reset() {
        parentView?.removeView(floatingView)
        _parentView?.clear()
        _parentView = null
        floatingView = null
    }

    override fun show() {
        floatingView?.setVisibility(View.VISIBLE)
    }
}
