/*
 * Hooks the device list into the home page each time a ProviderState event arrives for a hosting
 * FragmentActivity. handleEx checks the event, finds the activity and adds a DeviceLogicBlock for
 * every instance. Only the first instance attaches the list controller and registers the data
 * repositories and family listeners. After that, the click, refresh and card blocks and three
 * "more" hub items are added to the common logic service. Each block is tagged through
 * addBlockWithBehavior according to how many provider instances exist.
 */
package com.calverex.smart.device.list.initializer

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceReachMaxNum
import com.calverex.smart.device.list.api.bean.ProviderState
import com.calverex.smart.device.list.block.CardDpClickBlock
import com.calverex.smart.device.list.block.CardDpCollectionBlock
import com.calverex.smart.device.list.block.CardSwitchClickBlock
import com.calverex.smart.device.list.block.CardSwitchOffClickBlock
import com.calverex.smart.device.list.block.CardSwitchOnClickBlock
import com.calverex.smart.device.list.block.DeviceClickBlock
import com.calverex.smart.device.list.block.DeviceListRefreshBlock
import com.calverex.smart.device.list.block.DeviceLogicBlock
import com.calverex.smart.device.list.block.DeviceLongClickBlock
import com.calverex.smart.device.list.initializer.hub.DeviceManageHubItem
import com.calverex.smart.device.list.initializer.hub.RoomManageHubItem
import com.calverex.smart.device.list.initializer.hub.StyleHubItem
import com.calverex.smart.device.list.initializer.minorrepo.DevGroupHideTagRepository
import com.calverex.smart.device.list.initializer.minorrepo.WarnDataRepository
import com.calverex.smart.homepage.AbsHomeHubService
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.api.EventHandlerEx
import unnamed.DeviceListControllerHost
import unnamed.DeviceListControllerImpl
import unnamed.findActivity
import unnamed.logInfo

internal class DeviceProviderInitializer : EventHandlerEx {
    override fun priority(): Int = 0

    /**
     * Bundle events are accepted without any work; all the setup happens in handleEx.
     */
    override fun handle(bundle: Bundle?): Boolean {
        return true
    }

    /**
     * Returns true on every path, so the event counts as handled even when nothing was registered.
     */
    override fun handleEx(obj: Any?): Boolean {
        // Any object that is not a ProviderState is accepted and ignored.
        if (obj !is ProviderState) {
            return true
        }
        val state = obj
        logInfo(
            "DeviceProviderInitializer started, instance count ${state.mInstanceCount}"
        )
        // If the context leads to no activity, or to one that is not a FragmentActivity, nothing
        // is registered at all, not even the DeviceLogicBlock.
        val activity = findActivity(state.mContext) ?: return true
        if (activity !is FragmentActivity) return true
        val fragmentActivity = activity
        // This observer is added for every provider instance, before the first-instance check.
        state.mLifecycleOwner.lifecycle.addObserver(DeviceLogicBlock(fragmentActivity))
        // One-time wiring: only an instance count of exactly 1 runs this block, so instances 2, 3
        // and later skip it.
        if (state.mInstanceCount == 1) {
            state.mConfig.deviceListController.let {
                // A controller is attached only when the configured controller is a
                // DeviceListControllerHost; otherwise it is left as it is.
                if (it is DeviceListControllerHost) {
                    val controller = DeviceListControllerImpl()
                    controller.addActivity(activity)
                    it.attachController(controller)
                }
            }

            // Each collaborator gets its own ListCacheUpdater or DeviceUIDataContainer, but these
            // hold no state and forward to BeanManager.deviceListController, so they all act on
            // the same controller.
            state.mLifecycleOwner.lifecycle.addObserver(WarnDataRepository(ListCacheUpdater()))
            state.mLifecycleOwner.lifecycle.addObserver(DevGroupHideTagRepository(ListCacheUpdater()))
            state.mLifecycleOwner.lifecycle.addObserver(HomeStateObserver())
            // This repository goes to the cache manager under the DeviceReachMaxNum key instead of
            // becoming a lifecycle observer, so it is given the lifecycle owner directly.
            state.mConfig.minorDataRepositoryProvider
                .getCacheManager()
                .registerRepository(
                    DeviceReachMaxNum::class.java,
                    DeviceMaxDataRepository(
                        DeviceUIDataContainer(),
                        state.mLifecycleOwner
                    )
                )
            state.mLifecycleOwner.lifecycle.addObserver(
                FamilyListeners(
                    DeviceUIDataContainer(),
                    DeviceUIUpdater(),
                    ListCacheUpdater(),
                    state.mConfig.deviceListStateHolder
                )
            )
        }

        // Without the common logic service, no blocks or hub items are registered, and the method
        // still returns true.
        serviceOf<AbsHomeCommonLogicService>()?.run {
            addBlockWithBehavior(
                this,
                DeviceClickBlock(state.mLifecycleOwner),
                state.mInstanceCount
            )
            addBlockWithBehavior(
                this,
                DeviceLongClickBlock(state.mLifecycleOwner),
                state.mInstanceCount
            )
            addBlockWithBehavior(
                this,
                DeviceListRefreshBlock(state.mLifecycleOwner),
                state.mInstanceCount
            )
            // One dp controller is fetched for the activity and shared by all five card blocks
            // below.
            val dpController =
                state.mConfig.dpControllerProvider.getDpController(activity)
            addBlockWithBehavior(
                this,
                CardDpClickBlock(state.mLifecycleOwner, dpController),
                state.mInstanceCount
            )
            addBlockWithBehavior(
                this,
                CardDpCollectionBlock(state.mLifecycleOwner, dpController),
                state.mInstanceCount
            )
            addBlockWithBehavior(
                this,
                CardSwitchClickBlock(state.mLifecycleOwner, dpController),
                state.mInstanceCount
            )
            addBlockWithBehavior(
                this,
                CardSwitchOnClickBlock(state.mLifecycleOwner, dpController),
                state.mInstanceCount
            )
            addBlockWithBehavior(
                this,
                CardSwitchOffClickBlock(state.mLifecycleOwner, dpController),
                state.mInstanceCount
            )
            // Hub items are registered after the blocks, and against the same logic service,
            // because each item is also a block.
            registerHubItems(
                state.mContext,
                state.mLifecycleOwner,
                this,
                state.mInstanceCount
            )
        }

        return true
    }

    // A single provider instance keeps the default behaviour (-1); multiple instances use 0.
    private fun addBlockWithBehavior(
        service: AbsHomeCommonLogicService,
        block: BaseLogicBlock,
        instanceCount: Int
    ) {
        // Worked example: a count of 0 or 1 gives (true, -1), and a count of 3 gives (false, 0).
        block.setCustomBehavior(instanceCount <= 1, if (instanceCount <= 1) -1 else 0)
        service.addLogic(block)
    }

    /**
     * Does nothing when the hub service is unavailable; the logic blocks added earlier stay
     * registered.
     */
    private fun registerHubItems(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        service: AbsHomeCommonLogicService,
        instanceCount: Int
    ) {
        serviceOf<AbsHomeHubService>()?.run {

            // All three items share the "homepage_MORE" key, and each is also added as a logic
            // block, so its click can run it by block name.
            registerHubItem(
                "homepage_MORE",
                StyleHubItem(context, lifecycleOwner).also {
                    addBlockWithBehavior(
                        service,
                        it,
                        instanceCount
                    )
                })

            registerHubItem(
                "homepage_MORE",
                DeviceManageHubItem(context, lifecycleOwner).also {
                    addBlockWithBehavior(
                        service,
                        it,
                        instanceCount
                    )
                })

            registerHubItem(
                "homepage_MORE",
                RoomManageHubItem(context, lifecycleOwner).also {
                    addBlockWithBehavior(
                        service,
                        it,
                        instanceCount
                    )
                })
        }
    }
}
