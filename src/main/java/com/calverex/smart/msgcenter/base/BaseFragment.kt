package com.calverex.smart.msgcenter.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The message centre's pages: the layout of getLayoutId, then initData, initView, initListener and
 * initViewPager once the view exists; lazyLoad runs once, the first time the page is both created
 * and shown to the user (a pager's page when its tab is chosen).
 */
abstract class BaseFragment : Fragment() {
    private var viewReady = false
    private var loaded = false

    abstract fun getLayoutId(): Int

    open fun initData() {}

    open fun initView() {}

    open fun initListener() {}

    open fun initViewPager() {}

    open fun lazyLoad() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListener()
        initViewPager()
        viewReady = true
        loaded = false
        tryLazyLoad()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        tryLazyLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewReady = false
    }

    private fun tryLazyLoad() {
        @Suppress("DEPRECATION")
        if (viewReady && !loaded && userVisibleHint) {
            loaded = true
            lazyLoad()
        }
    }
}
