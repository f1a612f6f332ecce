/*
 * A FrameLayout that accepts only loading, content, empty and error children and switches which
 * one is visible. Each show method makes one child visible and hides the other three.
 * applyLoadState maps a load state onto those methods, and only a main state replaces the content.
 * The children are looked up by id on every access rather than cached, and any child missing from
 * the layout is simply skipped.
 */
package com.calverex.security.vas.base.widget.loadstate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.calverex.security.vas.R
import unnamed.EmptyState
import unnamed.FailureResult
import unnamed.VasLoadState as LoadState
import unnamed.LoadingState

/**
 * 根据加载状态动态切换显示内容
 */
open class LoadStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 显示成功内容
     */
    fun showContent() {
        // Every show method sets all four children, so the result never depends on which state was
        // shown before.
        loadView?.visibility = View.GONE
        contentView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    /**
     * 显示空内容
     */
    fun showEmpty() {
        loadView?.visibility = View.GONE
        contentView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
    }

    /**
     * 显示错误内容
     */
    fun showError() {
        loadView?.visibility = View.GONE
        contentView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
    }

    /**
     *  显示加载内容
     */
    fun showLoading() {
        loadView?.visibility = View.VISIBLE
        contentView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    /**
     * 应用加载状态
     * @param loadState 加载状态
     */
    fun applyLoadState(loadState: LoadState) {
        // Example: a LoadingState whose isMainState is false calls showContent, so the content
        // stays on screen instead of being swapped for the loading view. The same holds for the
        // empty and failure states, and any other state type leaves visibility unchanged.
        when (loadState.state) {
            is LoadingState -> {
                if (loadState.isMainState) {
                    showLoading()
                } else {
                    showContent()
                }
            }

            is EmptyState -> {
                if (loadState.isMainState) {
                    showEmpty()
                } else {
                    showContent()
                }
            }

            is FailureResult -> {
                if (loadState.isMainState) {
                    showError()
                } else {
                    showContent()
                }
            }
        }
    }

    /**
     * findViewById returns null when no child has this id, which is why every caller uses safe
     * calls.
     */
    protected val contentView: View?
        get() = findViewById<View>(R.id.vas_load_state_content)

    protected val emptyView: View?
        get() = findViewById<View>(R.id.vas_load_state_empty)

    protected val errorView: View?
        get() = findViewById<View>(R.id.vas_load_state_error)

    protected val loadView: View?
        get() = findViewById<View>(R.id.vas_load_state_loading)

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Runs for every child, whether it comes from XML inflation or from addView. The four
        // accepted ids return normally.
        when (child.id) {
            R.id.vas_load_state_loading -> return
            R.id.vas_load_state_empty -> return
            R.id.vas_load_state_error -> return
            R.id.vas_load_state_content -> return
            else -> {
                // Fails fast when an unexpected child is added; a child without an id (View.NO_ID,
                // -1) also lands here.
                throw RuntimeException("LoadStateView only accept child with id " +
                        "<load_state_loading>, <load_state_empty>, <load_state_error>, " +
                        "<load_state_content>, current id: ${child.id}")
            }
        }
    }
}
