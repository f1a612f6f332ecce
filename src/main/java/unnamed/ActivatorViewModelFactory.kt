/*
 * Hands the view-model provider a fresh ActivatorViewModel for any requested class, because
 * modelClass is not looked at.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the pairing page's [ActivatorViewModel]. */
class ActivatorViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ActivatorViewModel() as T
}
