/*
 * Builds the homepage toolbar view and hands it to the toolbar service. In onCreate the data
 * holder is registered as a lifecycle observer. Once the layout is inflated, the toolbar is found,
 * attached to the second-pull animation manager, themed, and passed to the toolbar service along
 * with a fresh data source from the same holder, which is also what provideData returns.
 */
package com.calverex.smart.homepage.header

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.dpc.provider.extension.SimpleProvider
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.home.theme.api.transformer.EmptyTransformer
import com.calverex.smart.homepage.HomeSecondPullAnimationManager
import com.calverex.smart.homepage.R
import com.calverex.smart.homepage.api.AbsHomeToolbarService

class ToolbarProvider2 : SimpleProvider<ToolbarDataSource>() {

    private lateinit var toolbar: Toolbar
    private val dataProxy : ToolbarDataSource by lazy { ToolbarDataSource() }

    override val layoutId: Int
        get() = R.layout.homepage_toolbar_new

    override fun onCreate(context: Context?, iContainer: IContainer?, extParam: ExtParam) {
        super.onCreate(context, iContainer, extParam)
        // The observer is added after super.onCreate so that the provider's lifecycle drives the
        // data holder.
        lifecycle.addObserver(dataProxy)
    }

    override fun viewInflated(view: View) {
        // Assigns the lateinit toolbar; reading it before viewInflated throws.
        toolbar = view.findViewById(R.id.toolbar_top_view)
        HomeSecondPullAnimationManager.attachToolbar(toolbar)

        serviceOf<AbsHomeThemeService>()?.apply {
            applyTheme(toolbar, "toolbar", EmptyTransformer())
        }

        serviceOf<AbsHomeToolbarService>()?.apply {
            // Throws if mContext is null; each dataSource read creates a new IToolbarDataSource
            // object.
            initToolbar(mContext!!, this@ToolbarProvider2, toolbar, dataProxy.dataSource)
        }
    }

    override fun provideData(): ToolbarDataSource {
        return dataProxy
    }
}
