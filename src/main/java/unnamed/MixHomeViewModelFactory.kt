/*
 * ViewModel factory that builds MixHomeViewModel with the given activity and throws
 * IllegalArgumentException for any class it can't supply.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.mix.home.MixHomeViewModel

class MixHomeViewModelFactory(private val activity: FragmentActivity) :
        ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Matches MixHomeViewModel or any of its supertypes, since assignability is tested
            // from the view model's side.
            modelClass.isAssignableFrom(MixHomeViewModel::class.java) -> {
                MixHomeViewModel(activity) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
