/*
 * Gives every IPostMan subclass a default timeout of 30000L unless overridden.
 */
package unnamed

import com.calverex.smart.camera.skt.api.msg.IPostMan

abstract class BasePostMan : IPostMan {
    override fun timeout(): Long {
        return 30000L
    }
}
