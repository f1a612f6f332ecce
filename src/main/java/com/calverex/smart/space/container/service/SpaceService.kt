/*
 * Serves room fragments and loads panels through a lazily built request model. It builds SpacePage
 * views from the fragment, view model and launcher that selectRoom stores, and streams MQTT space
 * changes as a Flow. selectRoom must run before createSpaceView for the page to get non-null
 * values. A per-fragment lifecycle observer clears those values when their fragment is destroyed.
 */
package com.calverex.smart.space.container.service

import androidx.activity.result.ActivityResultLauncher as ResultCallback
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.network.Business
import com.calverex.smart.home.adv.api.interf.OnRoomActiveListener
import com.calverex.smart.home.adv.api.interf.SpaceRoomSelectCallback
import com.calverex.smart.space.api.bean.SpaceMqttInfo
import com.calverex.smart.space.api.bean.SpacePanelBean
import com.calverex.smart.space.api.lifewrapper.LifecycleWrapper
import com.calverex.smart.space.api.service.AbsSpaceService
import com.calverex.smart.space.container.mix.SpaceFragment
import com.calverex.smart.space.container.mqtt.SpaceChangeCallback
import com.calverex.smart.space.container.room.SpacePageViewModel
import com.calverex.smart.thingmodule_annotation.ThingService
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.AppLogger
import unnamed.SpacePage
import unnamed.SpaceRepositoryFactory
import unnamed.SpaceRequestParams
import unnamed.SpaceMqttClient

@ThingService
class SpaceService : AbsSpaceService() {

    companion object

    private var fragment: Fragment? = null

    private var activityResultLauncher: ResultCallback<Intent>? = null

    private var viewModel: SpacePageViewModel? = null

    /**
     * Built on the first loadSpacePanels call and reused afterwards. selectRoom creates its own
     * separate SpaceRequestParams for the repository.
     */
    private val model: SpaceRequestParams by lazy { SpaceRequestParams() }

    private inner class SimpleLifecycle(
        private var fragment: Fragment?,
        private var activityResultLauncher: ResultCallback<Intent>?,
        private var viewModel: SpacePageViewModel?,
    ) :
        LifecycleWrapper() {

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            AppLogger.logger.info("SpaceService>>>SimpleLifecycle>>>onDestroy")
            // The check compares by identity, so values from a later selectRoom are kept. For
            // example, after selecting A and then B, destroying A leaves B's values in place.
            if (this@SpaceService.fragment === fragment) {
                this@SpaceService.fragment = null
                this@SpaceService.activityResultLauncher = null
                this@SpaceService.viewModel = null
            }
            fragment = null
            activityResultLauncher = null
            viewModel = null
        }
    }

    override fun getRoomFragment(roomId: Long): Fragment {
        return SpaceFragment.newInstance(roomId)
    }

    override fun loadSpacePanels(
        spaceId: Long,
        roomIdList: List<String>,
        listener: Business.ResultListener<ArrayList<SpacePanelBean>>
    ) {
        model.getSpacePaneAsync(spaceId, roomIdList, listener)
    }

    override fun createSpaceView(
        context: Context,
        pool: RecyclerView.RecycledViewPool,
        roomActiveListener: OnRoomActiveListener,
        scrollToScene: Boolean,
        scrollToStandard: Boolean
    ): View {
        AppLogger.logger.info("SpaceService>>>getSpaceRoomPage")
        // Fragment, view model and launcher come from the last selectRoom call and are null if it
        // has not run or its fragment has been destroyed.
        return SpacePage(
            context,
            pool,
            roomActiveListener,
            fragment,
            viewModel,
            activityResultLauncher
        ).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun selectRoom(
        fragment: Fragment,
        activityResultLauncher: ResultCallback<Intent>?,
        defaultSelect: Long,
        onRoomSelectCallback: SpaceRoomSelectCallback
    ) {
        AppLogger.logger.info("SpaceService>>>onFragmentCreated")
        // The fields are replaced before the view model is built, so the previous fragment's
        // observer will no longer match and will leave them alone.
        this.fragment = fragment
        this.activityResultLauncher = activityResultLauncher
        // requireContext throws if the fragment is not attached, so the fragment must already be
        // attached when this runs.
        SpacePageViewModel(
            fragment.requireContext(),
            fragment,
            defaultSelect,
            SpaceRepositoryFactory.create(SpaceRequestParams()),
            onRoomSelectCallback
        ).also { this.viewModel = it }
        // Every call adds a new observer, so passing the same fragment twice registers two
        // observers.
        fragment.lifecycle.addObserver(
            SimpleLifecycle(
                fragment,
                this.activityResultLauncher,
                this.viewModel
            )
        )
    }

    /**
     * Each collector registers its own callback, which stays active until that collection ends.
     */
    override fun observeMqttInfo(): Flow<SpaceMqttInfo> = callbackFlow<SpaceMqttInfo> {
        val callback = object : SpaceChangeCallback {
            override fun onChange(familyId: Long, spaceId: Long?) {
                // trySend does not suspend. If the channel is full or closed, the event is dropped
                // and only logged.
                trySend(SpaceMqttInfo(familyId, spaceId)).onFailure {
                    AppLogger.logger.info("SpaceService>>>getSpaceMqttFlow>>>onChange>>> familyId:$familyId spaceId:$spaceId")
                }
            }
        }
        SpaceMqttClient.register(callback)
        // awaitClose keeps the producer open until the collector cancels. callbackFlow throws if
        // its block ends without it.
        awaitClose {
            AppLogger.logger.debug("SpaceMqtt>>>awaitClose")
            SpaceMqttClient.unregister(callback)
        }
    }
}
