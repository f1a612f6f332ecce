/*
 * Result state for a load in progress, flagged as refresh or not.
 */
package unnamed

/**
 * 加载中
 */
class LoadingState(val refresh: Boolean = true) : ResultState() {
    override fun toString(): String {
        return "Loading($refresh)"
    }
}
