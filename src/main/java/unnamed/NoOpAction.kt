/*
 * Reusable do-nothing action for places that require a callback.
 */
package unnamed

object NoOpAction : () -> Unit {
    override fun invoke() {
        // 空动作，什么都不做
    }
}
