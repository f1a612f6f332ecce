package com.calverex.smart.activator.device.guide.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.stencil.base.fragment.BaseFragment

/**
 * A pairing guide page on its presenter (mPresenter, which the page sets): the page's layout (getLayoutResId) is
 * inflated, and initView finds its views once it is created.
 */
abstract class HBaseFragment<T> : BaseFragment() {
    protected var mPresenter: T? = null

    abstract fun getLayoutResId(): Int

    open fun initView(contentView: View) {
    }

    override fun getLogTag(): String = javaClass.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }
}
