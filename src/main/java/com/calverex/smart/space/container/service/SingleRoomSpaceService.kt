package com.calverex.smart.space.container.service

import androidx.activity.result.ActivityResultLauncher as ResultCallback
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.api.interf.OnRoomActiveListener
import com.calverex.smart.home.adv.api.interf.SpaceRoomSelectCallback
import com.calverex.smart.space.api.lifewrapper.LifecycleWrapper
import com.calverex.smart.space.api.service.AbsSingleRoomSpaceService
import com.calverex.smart.space.container.room.SpacePageViewModel
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.AppLogger
import unnamed.SpacePage
import unnamed.SpaceRepositoryFactory
import unnamed.SpaceRequestParams

@ThingService
class SingleRoomSpaceService : AbsSingleRoomSpaceService() {

    companion object

    private var fragment: Fragment? = null

    private var activityResultLauncher: ResultCallback<Intent>? = null

    private var viewModel: SpacePageViewModel? = null

    private inner class SimpleLifecycle(
        private var fragment: Fragment?,
        private var activityResultLauncher: ResultCallback<Intent>?,
        private var viewModel: SpacePageViewModel?,
    ) :
        LifecycleWrapper() {

        /**
         * Drops the references this observer holds, and the service's if they still belong to
         * this owner, once the owner is destroyed.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            AppLogger.logger.info("SingleRoomSpaceService>>>SimpleLifecycle>>>onDestroy")
            if (this@SingleRoomSpaceService.fragment === fragment) {
                this@SingleRoomSpaceService.fragment = null
                this@SingleRoomSpaceService.activityResultLauncher = null
                this@SingleRoomSpaceService.viewModel = null
            }
            fragment = null
            activityResultLauncher = null
            viewModel = null
        }
    }

    override fun createRoomView(
        context: Context,
        pool: RecyclerView.RecycledViewPool,
        roomActiveListener: OnRoomActiveListener,
        scrollToScene: Boolean,
        scrollToStandard: Boolean,
    ): View {
        AppLogger.logger.info("SingleRoomSpaceService>>>getSpaceRoomPage")
        // The modes go to the view model from the last selectRoom call. Before that call, or once
        // its fragment is destroyed, it is null and both calls are skipped.
        viewModel?.setSceneMode(scrollToScene)
        viewModel?.setStandardMode(scrollToStandard)
        // Fragment, view model and launcher come from selectRoom. If it has not run yet, or its
        // fragment has been destroyed, the page gets nulls.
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
        AppLogger.logger.info("SingleRoomSpaceService>>>onFragmentCreated")
        // Each call replaces the previous fragment, launcher and view model, so pages created
        // afterwards use the newest ones.
        this.fragment = fragment
        this.activityResultLauncher = activityResultLauncher
        SpacePageViewModel(
            fragment.requireContext(),
            fragment,
            defaultSelect,
            SpaceRepositoryFactory.create(SpaceRequestParams()),
            onRoomSelectCallback
        ).also { this.viewModel = it }
        // The observer takes the values just assigned, so it holds this call's view model rather
        // than an earlier one.
        fragment.lifecycle.addObserver(
            SimpleLifecycle(
                fragment,
                this.activityResultLauncher,
                this.viewModel
            )
        )
    }
}
