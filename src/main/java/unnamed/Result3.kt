package unnamed

/**
 * Either the error [E] of a failed call or the value [V] of a successful one.
 */
sealed class Result3<out E, out V> {
    data class Error<out E>(val error: E) : Result3<E, Nothing>()

    data class Success<out V>(val value: V) : Result3<Nothing, V>()
}
