/*
 * Lifecycle observer that drives exposure tracking for recommended templates shown in a
 * RecyclerView. On start it fetches an exposure API from SceneRecommendExposureService via
 * ServiceLocator, only while none is cached, and begins exposure if canStart returns true. On stop
 * it finishes exposure, and on destroy it unregisters itself. exposeTemplate and finishExposure do
 * nothing while the API is null.
 */
package com.calverex.smart.scene.construct.exposure

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.interfaces.SceneListViewExposureApi
import com.calverex.smart.scene.business.service.SceneRecommendExposureService
import unnamed.ServiceLocator

class RecommendTemplateExposureLifecycleObserver(
    private val rv: RecyclerView,
    private val canStart: (() -> Boolean)?,
) : DefaultLifecycleObserver {

    /**
     * Stays null if the service lookup or cast gives null, turning both public methods into
     * no-ops.
     */
    private var exposureApi: SceneListViewExposureApi? = null

    fun exposeTemplate() {
        exposureApi?.startExposure(null, rv, "template")
    }

    fun finishExposure() {
        exposureApi?.finish()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        L.i("SceneTemplateExposure", "RecommendTemplate's Activity onDestroy")
        // Removing itself lets the destroyed lifecycle drop its reference to this observer and the
        // RecyclerView it holds.
        owner.lifecycle.removeObserver(this@RecommendTemplateExposureLifecycleObserver)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // The API is created from the first owner seen and reused on every later start.
        if (exposureApi == null) {
            L.i("SceneTemplateExposure", "expose ready on page start")
            exposureApi = (ServiceLocator.getService(SceneRecommendExposureService::class.java.name) as SceneRecommendExposureService?)?.createExposureApi(owner)
        }
        if (canStart?.invoke() == true) {
            L.i("SceneTemplateExposure", "expose on page start")
            exposeTemplate()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        L.i("SceneTemplateExposure", "stop expose on page stop")
        // finish is called on every stop, even when canStart kept exposure from starting.
        finishExposure()
    }

    companion object
}
