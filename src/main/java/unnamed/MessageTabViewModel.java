/*
 * Builds the three message centre tabs and keeps their red dots and the notifications-off tip as
 * live data for the tab page. loadContainers must run first: it fills containerList, and
 * refreshUnread reads that list and does nothing while it is unset. Each unread refresh asks the
 * SDK message centre once. It writes the flags onto the same tab beans and then posts them to
 * redDotList.
 */
package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageContainerBean;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre's tabs: alarms, home messages and notices, each with a red dot while it has
 * unread messages; and whether to show the tip that the app's notifications are off.
 */
public class MessageTabViewModel extends ViewModel {

    public final MutableLiveData<List<MessageContainerBean>> containerList = new MutableLiveData<>();
    public final MutableLiveData<List<MessageContainerBean>> redDotList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tipVisible = new MutableLiveData<>();

    public void loadContainers(Context context) {
        // The ints are the tabs' message types: 1 alarms, 2 home messages, 3 notices;
        // refreshUnread maps them to the cloud's unread flags.
        List<MessageContainerBean> list = new ArrayList<>();
        list.add(new MessageContainerBean(1, context.getString(R.string.alarm)));
        list.add(new MessageContainerBean(2, context.getString(R.string.family)));
        list.add(new MessageContainerBean(3, context.getString(R.string.notice)));
        containerList.setValue(list);
        refreshUnread(context);
    }

    public void refreshOnResume(Context context) {
        if (context != null) {
            // The tip shows while the app's notifications are off in the system, checked again on
            // each resume.
            tipVisible.setValue(!NotificationManagerCompat.from(context).areNotificationsEnabled());
            refreshUnread(context);
        }
    }

    /** Asks the cloud which kinds have unread messages and sets each tab's red dot. */
    public void refreshUnread(Context context) {
        List<MessageContainerBean> list = containerList.getValue();
        if (list == null) {
            return;
        }
        ThingHomeSdk.getMessageInstance().requestMessageNew(new IThingDataCallback<MessageHasNew>() {
            @Override
            public void onSuccess(MessageHasNew result) {
                for (MessageContainerBean bean : list) {
                    // Any type other than 1 or 2 takes the notice flag, so tab 3 follows
                    // isNotification.
                    bean.setShowRedDot(bean.getMsgType() == 1 ? result.isAlarm
                            : bean.getMsgType() == 2 ? result.isFamily : result.isNotification);
                }
                // These are the same bean objects containerList holds, so both lists carry the new
                // flags.
                redDotList.setValue(list);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }
}
