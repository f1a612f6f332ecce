package unnamed

/**
 * Either the error [E] of a failed call or the value [V] of a successful one.
 */
sealed class ErrorOrValue<out E, out V> {
    data class Error<out E>(val error: E) : ErrorOrValue<E, Nothing>()

    data class Success<out V>(val value: V) : ErrorOrValue<Nothing, V>()
}
