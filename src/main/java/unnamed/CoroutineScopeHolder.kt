package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class CoroutineScopeHolder : CoroutineScope {

    private var scope: CoroutineScope = CoroutineActiveChecker.createScope()

    // Replaces the scope with a fresh one once it is no longer active
    private val activeScope: CoroutineScope
        get() {
            if (!CoroutineActiveChecker.isActive(scope)) scope = CoroutineActiveChecker.createScope()
            return scope
        }

    /**
     * Read on every launch, so coroutines started after isActive reports false land in a fresh
     * scope.
     */
    override val coroutineContext: CoroutineContext
        get() = activeScope.coroutineContext

}
