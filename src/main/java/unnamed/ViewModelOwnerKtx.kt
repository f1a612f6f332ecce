package unnamed

import androidx.lifecycle.ViewModelStoreOwner

/** The owner a lazily found view model store owner stands for (made on first ask). */
fun Lazy<ViewModelStoreOwner>.getViewModelStoreOwner(): ViewModelStoreOwner = value
