/*
 * Takes a nullable integer and does nothing with it, acting as a no-op.
 */
package com.calverex.smart.light.scene.core.execute

internal object NoOpIntegerCallbackAlt : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
    }
}
