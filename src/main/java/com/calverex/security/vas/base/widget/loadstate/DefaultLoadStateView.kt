/*
 * Builds a load-state container that inflates its own loading, empty and error layouts into itself
 * and starts them hidden. Its setters fill in the icon, texts and action button of those layouts.
 * No content layout is inflated here, and switching between states is left to the inherited show
 * methods. Each setter looks up its target view by id inside the state layout on every call, so a
 * missing view makes the call do nothing.
 */
package com.calverex.security.vas.base.widget.loadstate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calverex.security.vas.R

/**
 * 默认的内容切换视图
 */
class DefaultLoadStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LoadStateView(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).apply {
            // Each inflate attaches its layout to this view and so passes through the parent's
            // onViewAdded id check; a layout whose root id is not one of the accepted ids throws
            // during construction.
            inflate(R.layout.vas_load_state_loading, this@DefaultLoadStateView)
            inflate(R.layout.vas_load_state_empty, this@DefaultLoadStateView)
            inflate(R.layout.vas_load_state_error, this@DefaultLoadStateView)
        }

        // All three state layouts start hidden, so none of them covers the content until a show
        // method is called.
        loadView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    /**
     * 设置空状态下展示的图标
     * @param emptyIcon 图标
     */
    fun setEmptyIcon(emptyIcon: Int) {
        // The safe calls make this a silent no-op when the empty layout or its image view is
        // absent; the parameter is a drawable resource id.
        emptyView?.findViewById<ImageView>(R.id.iv_load_state_empty)?.apply {
            setImageResource(emptyIcon)
        }
    }

    /**
     * 设置空状态下展示的描述信息
     * @param emptyMessage 描述信息
     */
    fun setEmptyMessage(emptyMessage: Int) {
        emptyView?.findViewById<TextView>(R.id.tv_load_state_empty)?.apply {
            setText(emptyMessage)
        }
    }

    /**
     * 设置错误状态下展示的描述信息
     * @param errorMessage 描述信息
     */
    fun setErrorMessage(errorMessage: Int) {
        errorView?.findViewById<TextView>(R.id.tv_load_state_error)?.apply {
            setText(errorMessage)
        }
    }

    /**
     * 设置错误状态下展示的操作内容
     * @param errorAction 操作内容
     * @param action 点击回调
     */
    fun setErrorAction(errorAction: Int, action: (view: View) -> Unit) {
        // Sets the button's text and click listener and then forces it visible, whatever
        // visibility the layout gave it.
        errorView?.findViewById<TextView>(R.id.tv_load_state_btn)?.apply {
            setText(errorAction)
            setOnClickListener(action)
            visibility = View.VISIBLE
        }
    }

    /**
     * 设置加载状态下展示的描述信息
     * @param loadingMessage 描述信息
     */
    fun setLoadingMessage(loadingMessage: Int) {
        loadView?.findViewById<TextView>(R.id.tv_load_state_loading)?.apply {
            setText(loadingMessage)
        }
    }
}
