/*
 * Provides the home room tab strip for a container page and decides when it is shown. It shows the
 * strip once family info is complete or device data contains devices, and hides it otherwise.
 * onCreate resolves the shared data source and registers service listeners, which onDestroy
 * removes. viewInflated runs after that: it wires the tab to the data source's ViewPager,
 * registers and binds the "more" action and applies themes.
 */
package com.calverex.smart.homepage.sticky

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IDeviceDataApplyListener
import com.calverex.smart.device.list.api.ui.IRoomListChangeListener
import com.calverex.smart.dpc.provider.extension.SimpleProvider
import com.calverex.smart.dpc.provider.extension.UpdateDelegate
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.homepage.R
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.AbsHomeDataService
import com.calverex.smart.uibizcomponents.homeRoomTab.UHomeRoomTab
import com.calverex.smart.uibizcomponents.homeRoomTab.api.IHomeRoomTabContainer
import unnamed.DataSourceType
import unnamed.PageCallbackHolder
import unnamed.ShareDataSourceSupplier
import unnamed.ViewClickUtils
import unnamed.logInfo

class RoomTabProvider : SimpleProvider<PageCallbackHolder>() , UpdateDelegate<PageCallbackHolder> {

    /**
     * Null until viewInflated runs, and listeners use safe calls so that earlier room changes are
     * dropped.
     */
    internal var tabView : IHomeRoomTabContainer? = null

    private var dataSource: ShareDataSourceSupplier<PageCallbackHolder, String>? = null

    /**
     * Holds the latest familyInfoComplete value, and the data-apply listener also reads it.
     */
    @JvmField
    internal var familyInfoCompleted : Boolean = false

    override val layoutId: Int
        get() = R.layout.homepage_room_tab_new

    override fun onCreate(
        context: Context?,
        container: IContainer?,
        extParam: ExtParam
    ) {
        super.onCreate(context, container, extParam)
        // Stays null when the container is null or has no data source of this type, which makes
        // provideData return null.
        dataSource = container
            ?.dataSourceManager
            ?.getDataSource(DataSourceType::class.java)

        val service = serviceOf<AbsHomeDataService>()
        service?.homeDataApi?.let {
            it.familyInfoComplete
                .observe(this, Observer { first ->
                    "familyInfoCompleted:$familyInfoCompleted".logInfo()
                    this.familyInfoCompleted = first
                    // A false value does not hide the strip; hiding happens only in
                    // beforeDataApply.
                    if (familyInfoCompleted) {
                        show()
                    }
                })
        }

        // The lazy listeners are the same instances later passed to the remove calls in onDestroy,
        // so removal matches registration.
        serviceOf<AbsDeviceListService>()?.run {
            addRoomListChangeListener(roomListener)
            addDeviceDataApplyListener(dataApplyListener)
        }
    }

    private val roomListener: IRoomListChangeListener by lazy {
        object : IRoomListChangeListener {
            override fun onRoomChanged(rooms: List<IRoomUIBean>) {
                tabView?.homeRoomTab?.notifyDataSetChanged()
            }
        }
    }

    private val dataApplyListener: IDeviceDataApplyListener by lazy {
        object : IDeviceDataApplyListener {

            override fun beforeDataApply(
                rooms: List<IRoomUIBean>,
                devices: List<HomeItemUIBean>
            ) {
                // For example, with family info incomplete, no devices hides the strip and a
                // single device shows it.
                if (familyInfoCompleted || devices.isNotEmpty()) {
                    show()
                } else {
                    hide()
                }
            }

            override fun afterDataApplied() {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceOf<AbsDeviceListService>()?.run {
            removeRoomListChangeListener(roomListener)
            removeDeviceDataApplyListener(dataApplyListener)
        }
    }

    override fun viewInflated(view: View) {
        logInfo("RoomTabProvider => viewInflated")

        // hierarchyElimination throws IllegalStateException if the tab's delegate is not a View.
        tabView = view.findViewById<UHomeRoomTab>(R.id.pager_sliding_tab).hierarchyElimination()

        // The block's key "home_hub_more" must match the key executed by the click listener below.
        // The !! accesses throw if the context or action view is missing.
        serviceOf<AbsHomeCommonLogicService>()?.run {
            addLogic(
                MoreClickBlock(
                    context = mContext!!,
                    lifecycleOwner = this@RoomTabProvider,
                    view = tabView!!.homeRoomTab.actionView!!
                )
            )
        }

        ViewClickUtils.setClickListener(tabView!!.homeRoomTab.actionView!!) {
            serviceOf<AbsHomeCommonLogicService>()?.executeBlock("home_hub_more")
        }

        // The pager is bound only when the data source holds a callback holder that supplies one.
        dataSource?.get()?.getViewPager()?.let { it ->
            tabView?.homeRoomTab?.setViewPager(it)
        }

        serviceOf<AbsHomeThemeService>()?.let { service: AbsHomeThemeService ->
            service.applyTheme(tabView!! as View, "home_room_list")
            // The tab layout gets the same theme key as the container but with CustomTransformer
            // applied.
            service.applyTheme(tabView!!.homeRoomTab.getTabLayout()!!, "home_room_list", CustomTransformer())
        }
    }

    override fun provideData(): PageCallbackHolder? {
        return dataSource?.get()
    }
}
