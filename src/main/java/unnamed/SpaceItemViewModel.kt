package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The space items' choice: the item last tapped. Nothing in the build creates it yet. */
class SpaceItemViewModel : ViewModel() {
    private val selected = MutableLiveData<SpaceItemState>()

    val selectedItem: LiveData<SpaceItemState> get() = selected

    fun onItemSelected(state: SpaceItemState) {
        selected.value = state
    }
}
