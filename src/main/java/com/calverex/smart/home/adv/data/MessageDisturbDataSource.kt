/*
 * Supplies the do-not-disturb card content from a DoNotDisturbViewModel and keeps its cached
 * noDisturbBean current. Construction registers this data source as a lifecycle observer on the UI
 * thread and requests the list once. On create it watches the view model's messageList and
 * registers with the SDK event bus, and it unregisters on destroy. Every refresh path replaces
 * noDisturbBean only when the fetched value differs, and the construction and event paths then
 * also ask the device list service to refresh.
 */
package com.calverex.smart.home.adv.data

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.base.BaseCardDataSource
import com.calverex.smart.home.adv.api.bean.HomeAdvDisturbBean
import com.calverex.smart.home.adv.api.event.HomeOnlyCardRefreshEvent
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.adv.different
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.sdk.ThingSdk
import unnamed.UiThreadUtils

/**
 * Message Disturb Data Source
 */
class MessageDisturbDataSource(val lifecycleOwner: LifecycleOwner) : BaseCardDataSource() {

    /**
     * A messageList change refetches the list but, unlike the other two paths, does not refresh
     * the device list.
     */
    private val observer = Observer<HomeAdvDisturbBean> { messages ->
        logHome("MessageDisturbDataSource,observer messages update")
        viewModel.getNodisturbList {
            if (it.different(viewModel.noDisturbBean)) {
                logHome("MessageDisturbDataSource,observer diff")
                viewModel.noDisturbBean = it
            }
        }
    }

    /**
     * Created on first use, which happens in init. lifecycleOwner must be a Fragment, or the cast
     * throws.
     */
    internal val viewModel: DoNotDisturbViewModel by lazy {
        ViewModelProvider(lifecycleOwner as Fragment, DoNotDisturbViewModelFactory(lifecycleOwner)).get(DoNotDisturbViewModel::class.java)
    }

    init {
        // Only the observer registration is posted to the UI thread; the getNodisturbList call
        // below is made straight away on the constructing thread.
        UiThreadUtils.runOnUi {
            lifecycleOwner.lifecycle.addObserver(this)
        }
        viewModel.getNodisturbList {
            if (it.different(viewModel.noDisturbBean)) {
                logHome("MessageDisturbDataSource init diff")
                viewModel.noDisturbBean = it
                serviceOf(AbsDeviceListService::class)?.refreshDeviceList()
            }
        }
    }

    override fun queryContentData(data: HomeCardData): HomeAdvDisturbBean? {
        // Style 1 gets a fixed title and icon with empty content; every other style returns
        // whatever noDisturbBean currently holds.
        if (data.cardStyle == 1) {
            val bean = HomeAdvDisturbBean()
            bean.name = getAppString(R.string.message_dnd_title)
            bean.content = ""
            bean.iconRes = R.drawable.ic_home_adv_message_disturb
            return bean
        }
        logHome("MessageDisturbDataSource,queryContentData,noDisturbBean:${viewModel.noDisturbBean}")
        return viewModel.noDisturbBean
    }

    override fun onCreate(owner: LifecycleOwner) {
        logHome("MessageDisturbDataSource:: add observer")
        viewModel.messageList.observe(lifecycleOwner, observer)
        ThingSdk.getEventBus().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ThingSdk.getEventBus().unregister(this)
        super.onDestroy(owner)
    }

    /**
     * Receives events only while registered, between onCreate and onDestroy.
     */
    fun onEventMainThread(event: HomeOnlyCardRefreshEvent) {
        logHome("MessageDisturbDataSource HomeOnlyCardRefreshEvent")
        viewModel.getNodisturbList {
            if (it.different(viewModel.noDisturbBean)) {
                logHome("MessageDisturbDataSource,HomeOnlyCardRefreshEvent,diff,data:${it}")
                viewModel.noDisturbBean = it
                serviceOf(AbsDeviceListService::class)?.refreshDeviceList()
            }
        }
    }
}
