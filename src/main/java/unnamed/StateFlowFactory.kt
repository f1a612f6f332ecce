package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A state holder with its first value. */
object StateFlowFactory {
    @JvmStatic
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
