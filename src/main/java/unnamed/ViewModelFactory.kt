package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Hands a page its view model, kept in the page's view model store, and the services it asks for. */
object ViewModelFactory {
    @JvmStatic
    fun <T : ViewModel> obtain(owner: ViewModelStoreOwner, clazz: Class<T>): T = ViewModelProvider(owner)[clazz]

    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: Class<T>): T = obtain(owner, clazz)

    @JvmStatic
    fun <T : ViewModel> create(owner: ViewModelStoreOwner, clazz: Class<T>): T = obtain(owner, clazz)

    @JvmStatic
    fun <T : ViewModel> createViewModel(owner: ViewModelStoreOwner, clazz: Class<T>): T = obtain(owner, clazz)

    /** The registered implementation of this abstract service. */
    @JvmStatic
    fun <T : Any> getService(clazz: Class<T>): T = ServiceLocator.getService<T>(clazz.name)

    @JvmStatic
    fun <T : Any> findService(clazz: Class<T>): T = getService(clazz)
}
