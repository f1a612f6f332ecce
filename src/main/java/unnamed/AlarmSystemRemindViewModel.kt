/*
 * Gives the system alarm reminder page its own names for RemindViewModel's push switch and
 * reminder minute calls and LiveData; each method passes straight through.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.sdk.bean.push.PushType

/** The system alarm reminder page's settings: the reminder settings under that page's names. */
class AlarmSystemRemindViewModel : RemindViewModel() {

    fun fetchPushSwitch(pushType: PushType) = queryPushStatus(pushType)

    fun fetchRemindMinute(pushType: PushType) = queryRemindTime(pushType)

    fun updateRemindMinute(pushType: PushType, minute: Int) = updateRemindTime(pushType, minute)

    fun errorLiveData(): LiveData<Pair<String, String>> = errorData()

    fun pushSwitchLiveData(): LiveData<Boolean> = switchStatusData()

    fun remindMinuteLiveData(): LiveData<Int> = remindTimeData()

    companion object {
        // NewInstanceFactory builds the model through its no-argument constructor, which this
        // class has.
        fun provideFactory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    }
}
