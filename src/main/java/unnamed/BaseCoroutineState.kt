package unnamed

/** Base of the states that screens keep while their coroutines run. */
abstract class BaseCoroutineState
