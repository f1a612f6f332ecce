package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.push.keeplive.data.CheckItem
import com.calverex.smart.push.keeplive.data.source.CheckItemsRepository
import kotlinx.coroutines.launch

/**
 * The keep-alive page's checks: [load] reads them; a tapped check that the phone does not allow yet
 * posts its error message and the check's type, whose settings page the page opens.
 */
class CheckItemViewModel(private val repository: CheckItemsRepository) : ViewModel() {
    private val _items = MutableLiveData<List<CheckItem>>()
    val items: LiveData<List<CheckItem>> = _items
    private val _message = MutableLiveData<String?>()
    val message: LiveData<String?> = _message
    private val _openSetting = MutableLiveData<Int?>()
    val openSetting: LiveData<Int?> = _openSetting

    fun load() {
        viewModelScope.launch {
            when (val result = repository.getCheckItems()) {
                is ErrorOrValue.Success -> _items.value = result.value
                is ErrorOrValue.Error -> _message.value = result.error.exception.message
            }
        }
    }

    fun onCheckItemClicked(id: String, type: Int) {
        viewModelScope.launch {
            val result = repository.isItemSupported(id, type)
            if (result is ErrorOrValue.Error) {
                _message.value = result.error.exception.message
                _openSetting.value = type
            }
        }
    }

    fun settingOpened() {
        _openSetting.value = null
    }
}
