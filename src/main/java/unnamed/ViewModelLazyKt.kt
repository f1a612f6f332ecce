/*
 * Helpers that create fragment-scoped view models lazily. Both fragmentViewModelLazy variants
 * delegate to createViewModelLazy, which builds a ViewModelLazy. When no factory producer is
 * given, createViewModelLazy uses the fragment's default factory. getViewModelStoreOwner forces a
 * lazy store owner and returns its value.
 */
package unnamed

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.DeprecationLevel
import kotlin.Lazy
import kotlin.reflect.KClass

fun getViewModelStoreOwner(lazy: Lazy<out ViewModelStoreOwner>): ViewModelStoreOwner {
  return unwrapStoreOwner(lazy)
}

/**
 * Hidden from callers; it passes the fragment's default creation extras to the newer overload.
 */
@Deprecated(level = DeprecationLevel.HIDDEN, 
            message = "Superseded by createViewModelLazy that takes a CreationExtras producer")
@MainThread
public fun <VM : ViewModel> Fragment.fragmentViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)?
): Lazy<VM> = createViewModelLazy(viewModelClass, storeProducer, { defaultViewModelCreationExtras }, factoryProducer)

@MainThread
public fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: (() -> ViewModelProvider.Factory)?
): Lazy<VM> {
    // A null producer falls back to the fragment's default factory, read only when the view model
    // is first created.
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise, extrasProducer)
}

/**
 * Reading value runs the lazy initializer if it has not run yet.
 */
private fun unwrapStoreOwner(lazy: Lazy<out ViewModelStoreOwner>): ViewModelStoreOwner = lazy.value

/** The view model of [VM] scoped to this fragment, made by its default factory when first read. */
@MainThread
inline fun <reified VM : ViewModel> Fragment.fragmentViewModelLazy(): Lazy<VM> =
    createViewModelLazy(VM::class, { viewModelStore }, { defaultViewModelCreationExtras }, null)
