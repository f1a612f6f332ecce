/*
 * Base fragment that runs a fixed setup sequence once its activity is created, and loads data only
 * when the fragment is both visible and has a view. onCreateView inflates the subclass's layout
 * and sets viewCreated. onActivityCreated then calls initView, initParams, initData and
 * initListener in that order, and calls loadData if the fragment is already visible. After that,
 * every setUserVisibleHint(true) call runs loadData again, so subclasses must tolerate repeated
 * loads.
 */
package com.calverex.smart.homearmed.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import unnamed.Otherwise
import unnamed.WithData

abstract class BaseBusinessFragment : Fragment() {
    private var isFirstVisible = true
    private var viewCreated = false

    /**
     * base activity
     */
    lateinit var mActivity: Activity

    /**
     * view cache for [findViewById]
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Marks the view as created, so later visibility-hint changes can call loadData. A fragment
     * already visible here clears isFirstVisible; its loadData runs once the views are set up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewCreated = true

        if (userVisibleHint) {
            isFirstVisible = false
            WithData(Unit)
        } else {
            Otherwise
        }

        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()
        initParams()
        initData()
        initListener()
        if (userVisibleHint) {
            loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Before onCreateView has run, a visible hint is only recorded, and the first load happens
        // in onActivityCreated instead.
        if (isVisibleToUser && viewCreated) {
            loadData()
        }
    }

    abstract fun loadData()

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * init view
     */
    abstract fun initView()

    abstract fun initParams()

    abstract fun initData()

    /**
     * init listener
     */
    abstract fun initListener()

    /**
     * layout id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity, so the host must be an activity.
        mActivity = context as Activity
    }
}
