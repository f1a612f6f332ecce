/*
 * Drives the home screen's startup logic from the host activity's lifecycle. On start it fires
 * each name in an auto-start list through the logic manager, and it fires them all again when a
 * network-available event arrives while started. On create it builds a one-shot task that, once
 * the activity has stayed resumed for 2000 ms, posts a runner that fires home_data and adds it to
 * the list. A fragment resume reported through the trigger service's listener cancels both.
 * Registrations made in init and onCreate are undone in onDestroy.
 */
package com.calverex.smart.homepage.common

import android.app.Activity
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.ILogicManager
import com.calverex.smart.homepage.api.LogicContainer
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.homepage.trigger.api.impl.DefaultLifecycleListener
import com.calverex.smart.sdk.ThingSdk

class HomeCommonLogicContainer(
    val activity: FragmentActivity,
    private val eventManager: ILogicManager
) : SimpleLifecycleWrapper(), LogicContainer {

    internal val TAG = this.javaClass.simpleName

    /**
     * Block names fired on every start and network recovery, beginning with three names;
     * addAutoStart appends without checking duplicates and removeFromAutoStart drops only the
     * first match.
     */
    private val autoStartLogic: ArrayList<String> by lazy {
        arrayListOf("config", "device_limit", "privacy_and_logoff")
    }

    /**
     * True from onStart until onStop; network events outside that span fire nothing.
     */
    private var started = false

    internal val handler by lazy {
        Handler()
    }

    /**
     * Set in onCreate and nulled when it runs or when a fragment resumes; while non-null, each
     * activity resume reschedules it.
     */
    internal var resumeTask: Runnable? = null
        private set

    /**
     * Appends home_data so later starts and network recoveries fire it too, then fires it once
     * now.
     */
    internal val homeDataRunner: Runnable by lazy {
        Runnable {
            log(TAG, "auto start home_data")
            autoStartLogic.add("home_data")
            eventManager.fire("home_data")
        }
    }

    // A resumed fragment cancels the delayed automatic start of home_data.
    private val listener by lazy {
        object : DefaultLifecycleListener() {
            override fun onFragmentOnResume(activity: Activity, fragment: Fragment) {
                log(TAG, "remove home_data auto start runner")
                resumeTask?.let {
                    handler.removeCallbacks(it)
                    resumeTaskComplete()
                }
                handler.removeCallbacks(homeDataRunner)
            }
        }
    }

    /**
     * Runs in the constructor, so the container is attached and observing from creation; onDestroy
     * reverses all three registrations.
     */
    init {
        eventManager.attachContainer(this)
        activity.lifecycle.addObserver(this)
        ThingSdk.getEventBus().register(this)
    }

    internal fun resumeTaskComplete() {
        resumeTask = null
    }

    override fun addAutoStart(type: String) {
        autoStartLogic.add(type)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The registry is built for its side effects with this container, and init-complete is
        // dispatched only after it.
        HomePageCommonLogicRegistry(activity, this)
        eventManager.dispatchInitComplete()
        resumeTask = Runnable {
            resumeTaskComplete()
            handler.post(homeDataRunner)
        }
        serviceOf<AbsHomepageTriggerService>()?.registerLifecycleListener(listener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacks(homeDataRunner)
        eventManager.detachContainer()
        eventManager.destroy()
        activity.lifecycle.removeObserver(this)
        ThingSdk.getEventBus().unregister(this)
        serviceOf<AbsHomepageTriggerService>()?.unregisterLifecycleListener(listener)
    }

    /**
     * Refires the whole list, including names already fired at start.
     */
    fun onEvent(eventModel: NetWorkStatusEventModel) {
        if (eventModel.isAvailable && started) {
            log(TAG, "network restored, start remain tasks")
            for (it in autoStartLogic) {
                eventManager.fire(it)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        eventManager.resume()
        // Removing before posting keeps one pending run: resumes at 0 ms and 1500 ms move the run
        // to 3500 ms.
        resumeTask?.let {
            handler.removeCallbacks(it)
            handler.postDelayed(it, 2000)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        for (it in autoStartLogic) {
            log(TAG, "start task => $it")
            eventManager.fire(it)
        }
        started = true
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancels a pending run but keeps the task, so the next resume starts a fresh 2000 ms
        // wait.
        resumeTask?.let { handler.removeCallbacks(it) }
        started = false
    }

    override fun removeFromAutoStart(type: String) {
        log(TAG, "removeFromAutoStart => $type")
        autoStartLogic.remove(type)
    }
}
