package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Hands pages the factory that builds their view models (each with its default repository).
 */
class ViewModelFactoryProvider private constructor() {
    fun getFactory(activity: ComponentActivity): ViewModelProvider.Factory =
        ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)

    companion object {
        val instance = ViewModelFactoryProvider()
    }
}
