/*
 * Provides the scene home service: it hands out one cached scene tab fragment, sends scene-open
 * and operate-menu requests through a delegate built from each activity's view model store, and
 * keeps a home status listener attached to the current home. At construction, a coroutine collects
 * the relation id. On each new value it moves the listener from the old home instance to the one
 * the family service now returns. When a device or group is removed, the listener refreshes the
 * normal list in the application scope. Navigation events are collected once per activity, and the
 * job is dropped when that activity is destroyed. The cached fragment is cleared by a lifecycle
 * observer, which must be reattached whenever the fragment changes.
 */
package com.calverex.smart.scene.home.service

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.api.IThingHome
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener
import com.calverex.smart.scene.business.dpc.ISceneDashboadViewModel
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewManager
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.scene.core.di.ApplicationScope
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate
import com.calverex.smart.scene.home.aircraft.DefaultPlugSceneHomeRouterServiceImpl
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel
import com.calverex.smart.scene.home.dashboard.SceneDashboardFragment
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment
import com.calverex.smart.scene.list.plug.api.home.AbsPlugSceneHomeRouterService
import com.calverex.smart.scene.list.plug.api.home.IPlugSceneHomeRouter
import com.calverex.smart.scene.list.plug.api.home.bean.DeviceScenesRouter
import com.calverex.smart.thingmodule_annotation.ThingService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import unnamed.AnalyticsTracker
import unnamed.DebugFormatter
import unnamed.InitRouterUseCase
import unnamed.RefreshNormalListUseCase
import unnamed.RelationUtils
import unnamed.SceneDashboardManager
import unnamed.SceneOperateDelegateFactory
import unnamed.ServiceFinder
import unnamed.ServiceLocator
import java.util.concurrent.ConcurrentHashMap

@ThingService
class HomeServiceImpl : SceneHomeService() {
    /**
     * Holds the observer currently added to sceneViewPagerFragment, so it can be removed before a
     * new one is added and this service keeps at most one on the fragment.
     */
    private var lifecycleObserver: LifecycleEventObserver? = null

    /**
     * Looked up on first use. If the lookup yields null, homeInstance stays null and no status
     * listener is registered.
     */
    private val familyService by lazy {
        ServiceLocator.getService(AbsFamilyService::class.java.name) as AbsFamilyService?
    }

    /**
     * Hilt entry point that gives this non-injected service the singleton-scoped use cases and the
     * application coroutine scope.
     */
    @InstallIn(value = [SingletonComponent::class])
    @EntryPoint
    interface RouterEntryPoint {
        fun startSignals(): InitRouterUseCase
        fun relationIdSignals(): RefreshNormalListUseCase

        @ApplicationScope
        fun applicationScope(): CoroutineScope
    }

    /**
     * Resolved eagerly during construction, so ServiceLocator must already have the application.
     * homeScope below reads from it, and property initializers run in declaration order.
     */
    private val routerEntryPoint: RouterEntryPoint = run {
        val application = ServiceLocator.getApplication()
        EntryPointAccessors.fromApplication(application, RouterEntryPoint::class.java)
    }

    private var sceneViewPagerFragment: SceneViewPagerFragment? = null
    private var sceneDashboardFragment: SceneDashboardFragment? = null

    private val homeScope: CoroutineScope = routerEntryPoint.applicationScope()

    /**
     * Main-dispatcher scope that backs the relation id state flow and the collector started in
     * init.
     */
    private val pluginScope: CoroutineScope = MainScope() + CoroutineName("SceneHomeServiceImpl")

    /**
     * The initial value is read synchronously, so the first collector gets the current id at once.
     * While subscribed, upstream stays active, and it stays active for 5 seconds after the last
     * subscriber leaves. Equal consecutive ids are not re-emitted, so the listener is not
     * re-registered for the same id.
     */
    private val relationIdFlow: SharedFlow<Long> =
        RelationUtils.observeRelationId()
            .stateIn(
                scope = pluginScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = RelationUtils.currentRelationId()
            )

    /**
     * Lazy so that register and unregister receive the same object. A fresh object each time could
     * never be unregistered.
     */
    private val statusListener by lazy {
        object : IThingHomeStatusListener {
            override fun onDeviceAdded(devId: String?) = Unit

            override fun onDeviceRemoved(devId: String?) {
                L.i("SceneHomeServiceImpl", "homeStatusListener onDeviceRemoved: $devId")
                // The refresh uses the relation id current at launch time, not the value the init
                // collector last handled.
                homeScope.launch { routerEntryPoint.relationIdSignals().execute(RelationUtils.currentRelationId()) }
            }

            override fun onGroupAdded(groupId: Long) = Unit

            override fun onGroupRemoved(groupId: Long) {
                L.i("SceneHomeServiceImpl", "homeStatusListener onGroupRemoved: $groupId")
                homeScope.launch { routerEntryPoint.relationIdSignals().execute(RelationUtils.currentRelationId()) }
            }

            override fun onMeshAdded(meshId: String?) = Unit
        }
    }

    /**
     * Uses a registered AbsPlugSceneHomeRouterService implementation when one exists, and
     * DefaultPlugSceneHomeRouterServiceImpl otherwise.
     */
    private val plugRouter by lazy {
        ServiceFinder.find(AbsPlugSceneHomeRouterService::class.java)
            .withDefault(DefaultPlugSceneHomeRouterServiceImpl::class.java)
            .asType(IPlugSceneHomeRouter::class.java)
    }

    private var homeInstance: IThingHome? = null

    /**
     * Entries are removed from activity lifecycle callbacks and during iteration in onDestroy, so
     * a concurrent map is used.
     */
    private val navigationJobMap = ConcurrentHashMap<Activity, Job>()

    init {
        pluginScope.launch {
            relationIdFlow.collectLatest {
                L.i("SceneHomeServiceImpl", "relationId changed, $it")
                // The listener must leave the old home before homeInstance is replaced; otherwise
                // the old home would keep calling it.
                homeInstance?.unRegisterHomeStatusListener(statusListener)
                homeInstance = familyService?.getThingHome()
                homeInstance?.registerHomeStatusListener(statusListener)
                L.i("SceneHomeServiceImpl", "already registerHomeStatusListener for homeId: ${homeInstance?.homeBean?.homeId}")
            }
        }
    }

    /**
     * Builds and stores a new observer on each call. Callers run unobserveFragmentLifecycle first,
     * so the previous observer is taken off the fragment it was added to.
     */
    private fun autoReleaseFragWhenDestroy() {
        lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                L.i("SceneHomeServiceImpl", "event: ${event.name}")
                when (event) {
                    // On destruction the cache is cleared, so the next provideSceneHomeFragment
                    // builds a new fragment. The field is nulled whatever fragment it holds at
                    // that moment.
                    Lifecycle.Event.ON_DESTROY -> {
                        source.lifecycle.removeObserver(this)
                        sceneViewPagerFragment = null
                        L.i("SceneHomeServiceImpl", "sceneViewPagerFragment reset to null.")
                    }
                    else -> {}
                }
            }
        }
        // If no fragment is cached, the observer is stored but not added anywhere.
        sceneViewPagerFragment?.lifecycle?.addObserver(lifecycleObserver!!)
    }

    private fun unobserveFragmentLifecycle() {
        // Removes the observer from the fragment currently cached, so this must run before
        // sceneViewPagerFragment is reassigned.
        lifecycleObserver?.let { sceneViewPagerFragment?.lifecycle?.removeObserver(it) }
        lifecycleObserver = null
    }

    /**
     * Starts at most one navigation collector per activity instance; later calls for the same
     * activity find the map entry and do nothing.
     */
    private fun ensureNavigationDealer(activity: FragmentActivity) {
        if (navigationJobMap[activity] == null) {
            L.i("SceneHomeServiceImpl", "ensureNavigationDealer, activity: $activity@${DebugFormatter.hexAddress(activity)}")
            // launchWhenStarted suspends the collector while the activity is below STARTED, so
            // navigation is not performed on a stopped activity.
            val job = activity.lifecycleScope.launchWhenStarted {
                // The delegate comes from the activity's own view model store, factory and extras,
                // the same inputs openScene and showSceneAnchor use.
                activity.operateDelegate.getNavigationEvents()
                    .collect {
                        "navigationActions on collect: ${it::class.java.simpleName}"
                        it.navigate(activity, activity.supportFragmentManager)
                    }
            }
            navigationJobMap[activity] = job
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    L.i("SceneHomeServiceImpl", "activity: $activity@${DebugFormatter.hexAddress(activity)}, event: ${event.name}")
                    when(event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            source.lifecycle.removeObserver(this)

                            // The job is cancelled and the map entry removed so the map does not
                            // keep the destroyed activity, and a new activity instance gets its
                            // own collector.
                            if(job.isActive) {
                                job.cancel()
                            }
                            navigationJobMap.remove(activity)
                            L.i("SceneHomeServiceImpl", "navigationJobMap remove activity: $activity@${DebugFormatter.hexAddress(activity)}")
                        }
                        else -> {}
                    }
                }
            })
        } else {
            L.i("SceneHomeServiceImpl", "ensureNavigationDealer, activity: $activity@${DebugFormatter.hexAddress(activity)}, already exist")
        }
    }

    private val FragmentActivity.operateDelegate: SceneOperateViewModelDelegate
        get() = SceneOperateDelegateFactory.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)

    /**
     * Obtains the entry point from the given context rather than routerEntryPoint. The start use
     * case runs in the application scope, so leaving an activity does not cancel it.
     */
    override fun initRouter(context: Context) {
        EntryPointAccessors.fromApplication(context, RouterEntryPoint::class.java)
            .apply {
                applicationScope().launch {
                    startSignals()
                        .execute(Unit)
                }
            }
    }

    override fun openScene(activity: FragmentActivity, sceneId: String, source: String) {
        // The collector is set up before the delegate is asked to open the scene, so navigation
        // events from this request have a consumer.
        ensureNavigationDealer(activity)
        val delegate = activity.operateDelegate
        delegate.openSceneWithSource(activity, sceneId, source)
    }

    override fun openDeviceScenes(context: Context, deviceId: String?, groupId: String?) {
        plugRouter.openDeviceScenes(context, DeviceScenesRouter(deviceId, groupId))
    }

    override fun pauseScene() {
        sceneViewPagerFragment?.onTabLeave()
    }

    override fun resumeScene() {
        sceneViewPagerFragment?.onTabEnter()
    }

    override fun createDashboardViewManager(): ISceneDashboardViewManager? {
        return SceneDashboardManager()
    }

    override fun createDashboardViewModel(
        mFragment: Fragment,
        mContext: Context
    ): ISceneDashboadViewModel? {
        // The ViewModelLazy is read at once through value. The view model therefore lives in the
        // fragment's store, and repeated calls for one fragment return the same instance.
        return ViewModelLazy(
            SceneDashboardDPCViewModel::class,
            { mFragment.viewModelStore },
            { mFragment.defaultViewModelProviderFactory },
            { mFragment.defaultViewModelCreationExtras }
        ).value
    }

    override fun provideSceneHomeFragment(): Fragment? {
        L.i("SceneHomeServiceImpl", "providerSceneHomeFragment, sceneViewPagerFragment hash: ${sceneViewPagerFragment?.let { DebugFormatter.hexAddress(it) } ?: "null"}")
        // The event is sent only when an existing cached fragment is about to be reused.
        sceneViewPagerFragment?.let {
            AnalyticsTracker.trackEvent(
                "thing_uc4sdz0rlzt8lwg0qiign0ue9fy6zsj1",
                "providerSceneHomeFragmentHash_570", DebugFormatter.hexAddress(it)
            )
        }
        if (sceneViewPagerFragment == null) {
            sceneViewPagerFragment = SceneViewPagerFragment.newInstance()
        }
        L.i("SceneHomeServiceImpl", "sceneViewPagerFragment hash:  + ${DebugFormatter.hexAddress(sceneViewPagerFragment)}")
        // The observer is reattached on every call, even when the cached fragment is returned
        // unchanged, so one observer remains on it.
        unobserveFragmentLifecycle()
        autoReleaseFragWhenDestroy()
        return sceneViewPagerFragment
    }

    override fun showSceneAnchor(
        activity: FragmentActivity,
        sceneId: String,
        hasTimer: Boolean,
        anchorView: View,
        yOff: Int
    ) {
        ensureNavigationDealer(activity)
        activity.operateDelegate.showOperateMenu(activity, sceneId, hasTimer, anchorView, yOff)
    }

    override fun updateFragment(fragment: Fragment?) {
        L.i("SceneHomeServiceImpl", "updateFragment, fragment: ${fragment?.toString() ?: "null"}, isEqualsCurFrag: ${fragment == sceneViewPagerFragment}")
        // Only a different SceneViewPagerFragment replaces the cache; null and other fragment
        // types leave it alone. The old observer is removed before the swap because
        // unobserveFragmentLifecycle acts on the current field.
        if (fragment is SceneViewPagerFragment && fragment != sceneViewPagerFragment) {
            unobserveFragmentLifecycle()
            sceneViewPagerFragment = fragment
            L.i("SceneHomeServiceImpl", "updateFragment: updated.")
            AnalyticsTracker.trackEvent(
                "thing_uc4sdz0rlzt8lwg0qiign0ue9fy6zsj1",
                "updateFragment_570, isEqualsCurFrag", "false"
            )
            autoReleaseFragWhenDestroy()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        L.e("SceneHomeServiceImpl", "onDestroy")
        sceneDashboardFragment?.onDestroy()
        sceneDashboardFragment = null
        // Cancels every remaining navigation collector and empties the map. Removing keys inside
        // forEach does not throw, because ConcurrentHashMap iteration is weakly consistent.
        navigationJobMap.forEach {
            if (it.value.isActive) it.value.cancel()
            navigationJobMap.remove(it.key)
        }
    }
}
