package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The reminder interval picked in the time dialog, handed to the page that opened it (minutes). */
class RemindTimeViewModel : ViewModel() {
    private val selectedMinute = MutableLiveData<Int>()

    fun selectMinute(minute: Int) {
        selectedMinute.value = minute
    }

    fun selectedMinuteLiveData(): LiveData<Int> = selectedMinute

    fun minuteData(): LiveData<Int> = selectedMinute
}
