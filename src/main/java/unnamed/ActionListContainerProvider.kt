package unnamed

import com.calverex.smart.scene.edit.plug.api.action.protocol.IActionListContainer

/** The plug-in's "add action" list container (ActionListUpdater): no line names a plug-in service that gives one, so none. */
object ActionListContainerProvider {
    fun getContainer(): IActionListContainer? = null
}
