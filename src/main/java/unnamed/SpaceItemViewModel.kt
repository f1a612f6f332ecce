package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The space items' choice: the item last tapped. Nothing in the build creates it or reads the choice yet. */
class SpaceItemViewModel : ViewModel() {
    private val selected = MutableLiveData<SpaceItemState>()

    fun onItemSelected(state: SpaceItemState) {
        selected.value = state
    }
}
