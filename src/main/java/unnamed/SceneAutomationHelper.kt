package unnamed

import android.app.Activity

/**
 * What the scene editor's save (com.calverex.smart.scene.construct.detail.SaveResultCollector) marks of an automation:
 * that a scene was saved, and the automation made from a condition. No line reads the marks or tells what opening an
 * automation after its edit does, so that does nothing.
 */
object SceneAutomationHelper {
    @Volatile
    private var saved = false

    @Volatile
    private var createdFromCondition: String? = null

    @JvmStatic
    fun setSaved(saved: Boolean) {
        this.saved = saved
    }

    @JvmStatic
    fun setCreatedFromCondition(sceneId: String?) {
        createdFromCondition = sceneId
    }

    @JvmStatic
    fun openAutomation(activity: Activity, sceneId: String?) = Unit
}
