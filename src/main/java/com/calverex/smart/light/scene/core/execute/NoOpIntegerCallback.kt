/*
 * Accepts a nullable integer and ignores it, as an empty function value.
 */
package com.calverex.smart.light.scene.core.execute

internal object NoOpIntegerCallback : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
    }
}
