/*
 * Declares the service behind the home-page space card. Item view controllers are registered and
 * later looked up by item view type. A fragment can be attached, and LifecycleWrapper listeners
 * can be added or removed.
 */
package com.calverex.smart.space.api.service

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.api.controller.IItemViewController
import com.calverex.smart.space.api.lifewrapper.LifecycleWrapper
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel
import unnamed.BaseService

/**
 * 首页空间卡片模块的服务
 */
abstract class AbsSpaceHomeCardService : BaseService() {

    /**
     * 添加支持的ITEM VIEW Controller
     */
    abstract fun addItemViewController(itemViewController: IItemViewController<out RecyclerView.ViewHolder, out ISpaceLayoutUIModel<*>>)

    /**
     * 根据ITEM VIEW类型获取其对应的ITEM VIEW Controller
     */
    abstract fun getItemViewController(itemViewType: Int): IItemViewController<RecyclerView.ViewHolder, ISpaceLayoutUIModel<*>>?

    abstract fun attachFragment(fragment: Fragment)

    /**
     * Listeners registered here should be removed later with removeLifecycleListener, passing the
     * same instance.
     */
    abstract fun addLifecycleListener(listener: LifecycleWrapper)

    abstract fun removeLifecycleListener(listener: LifecycleWrapper)

    /**
     * The companion object is empty, so members can be added to it from outside as Kotlin
     * extensions on AbsSpaceHomeCardService.Companion.
     */
    companion object
}
