package unnamed

import android.content.Context
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.personal.center.plug.cell.message.MessageCenterContract
import com.calverex.smart.sdk.api.IThingDataCallback

/**
 * Asks the message centre whether alarm, family or notification messages are new, keeps the three
 * flags the message centre cell reads, and has the cell reread them. A null answer or an error
 * keeps the flags as they were.
 */
class MessageCenterPresenter(
    private val context: Context,
    private var view: MessageCenterContract.IView?
) : MessageCenterContract.IPresenter {

    override fun refresh() {
        ThingHomeSdk.getMessageInstance().requestMessageNew(object : IThingDataCallback<MessageHasNew> {
            override fun onSuccess(result: MessageHasNew?) {
                if (result == null) return
                ThingSecurityPreferenceGlobalUtil.set("message_alarm_has_new", result.isAlarm)
                ThingSecurityPreferenceGlobalUtil.set("message_family_has_new", result.isFamily)
                ThingSecurityPreferenceGlobalUtil.set("message_notification_has_new", result.isNotification)
                view?.loadNewFlag()
            }

            override fun onError(code: String?, message: String?) {}
        })
    }

    override fun onDestroy() {
        view = null
    }
}
