/*
 * Keeps the current device-list state in a volatile field that starts at STATE_NORMAL.
 */
package unnamed

internal class StateMachine : DeviceListStateHolder() {
    @Volatile
    private var currentState = DeviceState.STATE_NORMAL

    public override fun containsState(vararg states: DeviceState): Boolean {
        // Gives true if the current state is any of the arguments, and false when none are passed.
        return states.contains(currentState)
    }

    public override fun switchState(newState: DeviceState, reason: String) {
    }
}
