package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Hands a page its view model, kept in the page's view model store. */
object ViewModelFactory {
    @JvmStatic
    fun <T : ViewModel> obtain(owner: ViewModelStoreOwner, clazz: Class<T>): T = ViewModelProvider(owner)[clazz]
}
