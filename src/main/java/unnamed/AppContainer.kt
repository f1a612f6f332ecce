package unnamed

import com.calverex.smart.scene.list.plug.api.home.protocol.DefaultSceneTabContainer
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer
import javax.inject.Provider

/**
 * The scene list's plug points (its tab and tool bar containers) as the scene home asks for them.
 * A plug-in that customises them is not in the tree: the tab container is the default one, and no
 * tool bar container is handed in.
 */
object AppContainer {
    /** A plug point's lookup: its container, or null when none is handed in. */
    class Lookup(val result: Any?) {
        val isSuccess: Boolean get() = result != null
    }

    class PlugSceneHomeApi {
        val sceneTabContainer = Lookup(DefaultSceneTabContainer())
        val sceneToolBarContainer = Lookup(null)

        fun tabContainer(): Any? = sceneTabContainer.result
    }

    @JvmField
    val mPlugSceneHomeApi = PlugSceneHomeApi()

    @JvmStatic
    fun getInstance(): AppContainer = this

    @JvmStatic
    fun instance(): AppContainer = this

    fun sceneListPlug(): PlugSceneHomeApi = mPlugSceneHomeApi

    fun getTabContainerProvider(): Provider<ISceneTabContainer> =
        Provider { mPlugSceneHomeApi.sceneTabContainer.result as ISceneTabContainer }
}
