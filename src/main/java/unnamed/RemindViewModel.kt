/*
 * Keeps one alarm reminder's push switch and repeat interval for its settings page. The switch
 * goes through the SDK's push instance: its answers land on switchStatus, or on error when a call
 * fails. switchOn holds the last state the cloud confirmed and is shared with buildMenuList, so
 * the menu reflects the switch only after a query or update has answered. The interval is read and
 * written at once in the phone's preferences, under one key per push type.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.message.R
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.push.PushType
import com.calverex.stencil.bean.IMenuBean
import com.calverex.stencil.bean.MenuBean

/**
 * An alarm reminder's settings (system, phone or SMS reminders): its push switch in the cloud and
 * how often it repeats (minutes, kept on the phone), and the menu rows that show them.
 */
open class RemindViewModel : ViewModel() {
    /**
     * A null code or message from the SDK is posted as an empty string, so observers always get
     * two non-null strings.
     */
    private val error = MutableLiveData<Pair<String, String>>()
    private val switchStatus = MutableLiveData<Boolean>()
    private val remindTime = MutableLiveData<Int>()
    /**
     * The state the cloud last confirmed: buildMenuList reads it, and a failed update puts the
     * shown switch back to it.
     */
    private var switchOn = false

    fun errorData(): LiveData<Pair<String, String>> = error

    fun switchStatusData(): LiveData<Boolean> = switchStatus

    fun remindTimeData(): LiveData<Int> = remindTime

    fun queryPushStatus(pushType: PushType) {
        ThingHomeSdk.getPushInstance().getPushStatusByType(pushType, object : IThingDataCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // A null result counts as off.
                switchOn = result == true
                switchStatus.value = switchOn
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                error.value = Pair(errorCode ?: "", errorMessage ?: "")
            }
        })
    }

    fun updatePushSwitch(pushType: PushType, open: Boolean) {
        ThingHomeSdk.getPushInstance().setPushStatusByType(pushType, open, object : IThingDataCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // This is set before switchStatus is posted because LiveData calls observers at
                // once on the main thread; an observer that rebuilds the menu then already sees
                // the new state.
                switchOn = open
                // Only the three alarm types are also mirrored locally; any other push type
                // changes only the cloud setting.
                when (pushType) {
                    PushType.PUSH_ALARM_SYSTEM -> NoDisturbPrefs.setAlarmSystemEnabled(open)
                    PushType.PUSH_ALARM_PHONE -> NoDisturbPrefs.setAlarmPhoneEnabled(open)
                    PushType.PUSH_ALARM_SMS -> NoDisturbPrefs.setAlarmSmsEnabled(open)
                    else -> {}
                }
                switchStatus.value = open
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                error.value = Pair(errorCode ?: "", errorMessage ?: "")
                // Re-posting the old state flips a toggle the user just moved back to what the
                // cloud still holds.
                switchStatus.value = switchOn
            }
        })
    }

    fun queryRemindTime(pushType: PushType) {
        // Each push type keeps its own interval, because its type value is appended to the prefix;
        // with nothing stored the interval is 1 minute.
        remindTime.value = PreferencesUtil.getInt(KEY_REMIND + pushType.type, 1)
    }

    fun updateRemindTime(pushType: PushType, minute: Int) {
        // Stored before it is posted, with no range check, so any value the dialog hands over is
        // kept as given.
        PreferencesUtil.set(KEY_REMIND + pushType.type, minute)
        remindTime.value = minute
    }

    /** The switch row, and while it is on, the repeat row with its interval. */
    fun buildMenuList(minute: Int, pushType: PushType): List<MenuBean> {
        val context = ServiceLocator.getApplication()
        val items = ArrayList<IMenuBean>()
        items.add(IMenuBean().apply {
            tag = "TAG_OPEN_REMIND"
            title = context.getString(R.string.remind_open)
            // switchMode is 1 while the switch is on and 2 while it is off.
            switchMode = if (switchOn) 1 else 2
        })
        if (switchOn) {
            items.add(IMenuBean().apply {
                tag = "TAG_REPEAT_REMIND"
                title = context.getString(R.string.remind_repeat)
                // The interval is formatted into the remind_minutes text, so with minute 5 the
                // row's subtitle carries the number 5.
                subTitle = context.getString(R.string.remind_minutes, minute)
                setClick("1")
            })
        }
        // Wrapping items in listOf makes all rows a single group.
        return com.calverex.smart.message.base.utils.MenuUtils.toMenuBeans(listOf(items))
    }

    companion object {
        private const val KEY_REMIND = "alarm_remind_minute_"

        /**
         * NewInstanceFactory builds the view model through its no-argument constructor.
         */
        @JvmStatic
        fun factory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    }
}
