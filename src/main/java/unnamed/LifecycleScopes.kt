package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope of a page or view: cancelled when its lifecycle is destroyed. Callers name
 * it in several ways; all give the owner's lifecycleScope.
 */
object LifecycleScopes {
    @JvmStatic fun of(owner: LifecycleOwner): androidx.lifecycle.LifecycleCoroutineScope = owner.lifecycleScope
    @JvmStatic fun get(owner: LifecycleOwner): CoroutineScope = of(owner)
    @JvmStatic fun from(owner: LifecycleOwner): CoroutineScope = of(owner)
    @JvmStatic fun a(owner: LifecycleOwner): CoroutineScope = of(owner)
    @JvmStatic fun getScope(owner: LifecycleOwner): CoroutineScope = of(owner)
    @JvmStatic fun scope(owner: LifecycleOwner): CoroutineScope = of(owner)
    @JvmStatic fun scopeFor(owner: LifecycleOwner): CoroutineScope = of(owner)
    @JvmStatic fun scopeOf(owner: LifecycleOwner): CoroutineScope = of(owner)
    @JvmStatic fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = of(owner)
    @JvmStatic fun getLifecycleScope(owner: LifecycleOwner): CoroutineScope = of(owner)
    @JvmStatic fun forFragment(owner: LifecycleOwner): CoroutineScope = of(owner)
}

/** The owner's scope, as the room-tag home's card page names it. */
fun LifecycleOwner.scopeOf(): CoroutineScope = lifecycleScope
