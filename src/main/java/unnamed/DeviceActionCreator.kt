/*
 * Turns a builder's product into the action for the "device" type, returning null whenever the
 * built object is not an IAction.
 */
package unnamed

import com.calverex.scene.core.model.IAction
import com.calverex.scene.core.protocol.builder.IBuilder
import com.calverex.scene.core.protocol.c.IActionCreator

class DeviceActionCreator : IActionCreator {
    override fun create(builder: IBuilder): IAction? {
        val build = builder.build()
        if(build is IAction) {
            return build
        }
        return null
    }

    override fun type(): String {
        return "device"
    }
}
