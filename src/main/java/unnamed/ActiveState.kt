package unnamed


/**
 * Marker for a state that has not completed yet.
 */
internal object ActiveState : NotCompleted {
    /**
     * Gives a readable name in logs and debugging output.
     */
    override fun toString(): String = "Active"
}
