package unnamed

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean
import com.calverex.smart.light.scene.api.callback.ILightMusicCallback

/**
 * The lights' music mode shared by every page: the pages that show it (registered callbacks) and the scene actions
 * the music drives. No music source plays here, so music never starts; release stops it for everyone.
 */
object LightMusicHub {
    private val callbacks = LinkedHashSet<ILightMusicCallback>()
    private var actions: List<ThingLightSceneActionBean> = emptyList()

    @Synchronized
    fun registerCallback(callback: ILightMusicCallback?) {
        if (callback != null) callbacks.add(callback)
    }

    @Synchronized
    fun unregisterCallback(callback: ILightMusicCallback?) {
        callbacks.remove(callback)
    }

    @Synchronized
    fun syncActions(actions: List<ThingLightSceneActionBean>?) {
        this.actions = actions ?: emptyList()
    }

    /** Stops the music mode: every registered page hears it, then none stays registered and no action is kept. */
    fun release() {
        val told = synchronized(this) {
            val all = callbacks.toList()
            callbacks.clear()
            actions = emptyList()
            all
        }
        told.forEach { it.onMusicStop() }
    }
}
