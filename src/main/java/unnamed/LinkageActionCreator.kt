/*
 * Registers under the type "linkage" and returns the builder's result as an action, or null when
 * the built object is not an IAction.
 */
package unnamed

import com.calverex.scene.core.model.IAction
import com.calverex.scene.core.protocol.builder.IBuilder
import com.calverex.scene.core.protocol.c.IActionCreator

class LinkageActionCreator: IActionCreator {
    override fun type(): String {
        return "linkage"
    }

    override fun create(builder: IBuilder): IAction? {
        val action = builder.build()
        return if (action is IAction) action else null
    }
}
