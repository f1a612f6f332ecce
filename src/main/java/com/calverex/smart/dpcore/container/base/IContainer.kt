/*
 * Declares what a container offers the providers it hosts: the host fragment, lookup of template
 * nodes by type, and the view each provider attaches to. It also covers show and hide calls for a
 * provider's own, empty and skeleton states, refresh and reload, scrolling to the top, and access
 * to shared data sources.
 */
package com.calverex.smart.dpcore.container.base

import android.view.View
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import com.calverex.smart.dpcore.bean.DSLNodeType
import com.calverex.smart.dpcore.bean.DSLTemplate
import com.calverex.smart.dpcore.datasource.IDataSourceManager
import unnamed.BaseDPCProvider

interface IContainer {

    val fragment: Fragment?

    fun reloadContainer()

    fun getDSLNode(type: DSLNodeType, provider: BaseDPCProvider): DSLTemplate.Config?

    fun getAttachView(provider: BaseDPCProvider): View

    fun showEmptyContainer(provider: BaseDPCProvider)

    fun hideEmptyContainer(provider: BaseDPCProvider)

    fun showProvider(provider: BaseDPCProvider)

    fun hideProvider(provider: BaseDPCProvider)

    fun showSkeletonContainer(provider: BaseDPCProvider)

    fun hideSkeletonContainer(provider: BaseDPCProvider)

    fun refreshProvider(provider: BaseDPCProvider)

    val dataSourceManager: IDataSourceManager

    @MainThread
    fun isProviderVisible(provider: BaseDPCProvider): Boolean

    fun scrollToTop()
}
