/*
 * Ignores the nullable integer it receives, serving as an empty consumer.
 */
package com.calverex.smart.light.scene.core.execute

internal object NoOpIntegerConsumer : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
    }
}
