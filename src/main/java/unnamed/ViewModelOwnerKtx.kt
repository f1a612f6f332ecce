package unnamed

import androidx.lifecycle.ViewModelStoreOwner

/** The owner a lazily found view model store owner stands for: ViewModelLazyKt's getViewModelStoreOwner as an extension. */
fun Lazy<ViewModelStoreOwner>.getViewModelStoreOwner(): ViewModelStoreOwner = getViewModelStoreOwner(this)
