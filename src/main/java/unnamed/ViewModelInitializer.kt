/*
 * Pairs a ViewModel class with a lambda that builds an instance of it from CreationExtras.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlin.experimental.ExperimentalTypeInference
import androidx.lifecycle.viewmodel.CreationExtras

@OptIn(ExperimentalTypeInference::class)
internal class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>,
    @BuilderInference val initializer: CreationExtras.() -> T
)
