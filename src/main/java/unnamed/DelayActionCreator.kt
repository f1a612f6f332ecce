/*
 * Handles the "delay" action type: create runs the builder and returns the result only when it is
 * an IAction, otherwise null.
 */
package unnamed

import com.calverex.scene.core.model.IAction
import com.calverex.scene.core.protocol.builder.IBuilder
import com.calverex.scene.core.protocol.c.IActionCreator

class DelayActionCreator :IActionCreator{
    override fun type(): String {
       return "delay"
    }

    override fun create(builder: IBuilder): IAction? {
        var condition = builder.build()
        if(condition is IAction){
            return condition
        }
        return null
    }
}
