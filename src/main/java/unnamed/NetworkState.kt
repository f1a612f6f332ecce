/*
 * Immutable snapshot of four network flags with value semantics: two states are equal, and hash
 * alike, exactly when all four flags match.
 */
package unnamed

internal class NetworkState(
    isConnected: Boolean,
    isValidated: Boolean,
    isMetered: Boolean,
    isNotRoaming: Boolean
) {
    val isConnected: Boolean = isConnected

    val isValidated: Boolean = isValidated

    val isMetered: Boolean = isMetered

    val isNotRoaming: Boolean = isNotRoaming

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkState) return false

        if (isConnected != other.isConnected) return false
        if (isValidated != other.isValidated) return false
        if (isMetered != other.isMetered) return false
        if (isNotRoaming != other.isNotRoaming) return false

        return true
    }

    override fun hashCode(): Int {
        // Each flag adds 0 or 1 under the 31-multiplier scheme; for example, connected and
        // validated only gives ((1*31+1)*31+0)*31+0 = 30752.
        var result = if (isConnected) 1 else 0
        result = 31 * result + if (isValidated) 1 else 0
        result = 31 * result + if (isMetered) 1 else 0
        result = 31 * result + if (isNotRoaming) 1 else 0
        return result
    }

    override fun toString(): String {
        return "NetworkState(isConnected=$isConnected, isValidated=$isValidated, isMetered=$isMetered, isNotRoaming=$isNotRoaming)"
    }
}
