/*
 * Builds an ActionBase for a notify action. The optional constructor argument becomes the executor
 * name, and each build call returns a new ActionBase carrying that name and the builder's two
 * property maps.
 */
package unnamed

import com.calverex.scene.core.bean.ActionBase
import com.calverex.scene.core.protocol.builder.IActionBuilder

class NotifyActionBuilder : IActionBuilder {

    private var actionExecutor: String? = null

    private var executorProperty: Map<String, Any>? = null

    private var extraProperty: Map<String, Any>? = null

    constructor()

    constructor(notifyType: String) : this() {
        actionExecutor = notifyType
    }

    override fun build(): Any {
        val actionBase = ActionBase()
        actionBase.actionExecutor = actionExecutor
        actionBase.executorProperty = executorProperty
        actionBase.extraProperty = extraProperty
        return actionBase
    }

    companion object
}
