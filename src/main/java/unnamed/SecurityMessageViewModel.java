/*
 * Loads report-type messages from the cloud and turns them into either the filtered alarm list or
 * the filter panel's choices. Every load goes through alarms, which fetches the whole report list
 * in one request and hands it to a Done callback. refresh filters the list by source id and by
 * matches, then posts rows to refreshResult. The three filter loaders instead group the list into
 * SecurityFilterItemBean rows on filterItems. The filter fields are read only when a result
 * arrives, so the values present at that moment are the ones applied.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.bean.SecurityFilterItemBean;
import com.calverex.smart.message.base.bean.result.NetworkState;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.calverex.smart.sdk.bean.message.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The alarm list with its filters (SecurityMessageAlarmFragment): the cloud's alarms limited to a
 * time range (seconds, 0/0 = any), to devices (message source ids) and to event codes (the
 * alarm's text). The filter panel's rows come from the alarms themselves: homes (type 1) with
 * their devices (type 2, named by the alarm's title, the device name), and event kinds (type 0).
 */
public class SecurityMessageViewModel extends MessageViewModel {

    /**
     * Shared by the three filter loaders, so the loader that finishes last sets what the panel
     * shows.
     */
    public final MutableLiveData<List<SecurityFilterItemBean>> filterItems = new MutableLiveData<>();

    private List<String> deviceIds = new ArrayList<>();
    private List<String> eventCodes = new ArrayList<>();
    private long startTime;
    private long endTime;
    /**
     * refresh remembers the type here so that refreshList repeats the last type. It starts as the
     * report type.
     */
    private int msgType = MessageType.MSG_REPORT.getType();

    public void init(List<String> deviceIds, long startTime, long endTime, List<String> eventCodes) {
        setDeviceIds(deviceIds);
        setTimeRange(startTime, endTime);
        setEventCodes(eventCodes);
    }

    public void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setDeviceIds(List<String> ids) {
        // Null becomes an empty list, which matches every device. A caller's list is stored by
        // reference, so later changes to it affect filtering.
        deviceIds = ids == null ? new ArrayList<>() : ids;
    }

    public void setEventCodes(List<String> codes) {
        eventCodes = codes == null ? new ArrayList<>() : codes;
    }

    public void refreshList() {
        refresh(msgType, null);
    }

    @Override
    public void refresh(int msgType, String srcId) {
        this.msgType = msgType;
        // Loading is posted before the request, and success or error replaces it.
        refreshResult.networkState.setValue(NetworkState.LOADING);
        alarms(new Done() {
            @Override
            public void onAlarms(List<MessageBean> alarms) {
                List<MessageStatusBean> rows = new ArrayList<>();
                for (MessageBean m : alarms) {
                    // srcId narrows the list to one message source on top of the filters.
                    // refreshList passes null, so only the filters apply.
                    if ((srcId == null || TextUtils.equals(srcId, m.getMsgSrcId())) && matches(m)) {
                        rows.add(new MessageStatusBean(rowType(msgType), m));
                    }
                }
                refreshResult.data.setValue(rows);
                refreshResult.networkState.setValue(NetworkState.SUCCESS);
            }

            @Override
            public void onError(String code, String message) {
                refreshResult.networkState.setValue(NetworkState.error(code, message));
            }
        });
    }

    boolean matches(MessageBean m) {
        // Times above 100000000000 are taken as milliseconds and cut to seconds: 1700000000000
        // becomes 1700000000, while 1700000000 is kept.
        long seconds = m.getTime() > 100000000000L ? m.getTime() / 1000 : m.getTime();
        // A range of 0 to 0 means no time limit. Otherwise both ends are inclusive: startTime 100
        // and endTime 200 keep 100 and 200 but drop 201.
        if (!(startTime == 0 && endTime == 0) && (seconds < startTime || seconds > endTime)) {
            return false;
        }
        // An empty device list keeps every source.
        if (!deviceIds.isEmpty() && !deviceIds.contains(m.getMsgSrcId())) {
            return false;
        }
        // Event codes must equal the message content exactly, with no partial match.
        return eventCodes.isEmpty() || eventCodes.contains(m.getMsgContent());
    }

    /** The device filter's groups: the homes the alarms came from (type 1). */
    public void loadCategories() {
        // Each home appears once, in the order of its first alarm, keyed by the home id as decimal
        // text.
        alarms(new Done() {
            @Override
            public void onAlarms(List<MessageBean> alarms) {
                Map<String, SecurityFilterItemBean> homes = new LinkedHashMap<>();
                for (MessageBean m : alarms) {
                    String id = String.valueOf(m.getHomeId());
                    if (!homes.containsKey(id)) {
                        homes.put(id, new SecurityFilterItemBean(1, id, m.getHomeName(), null));
                    }
                }
                filterItems.setValue(new ArrayList<>(homes.values()));
            }
        });
    }

    /** The event filter's rows: one per kind of alarm (type 0), its code being that kind. */
    public void loadDetailItems() {
        alarms(new Done() {
            @Override
            public void onAlarms(List<MessageBean> alarms) {
                Map<String, SecurityFilterItemBean> kinds = new LinkedHashMap<>();
                for (MessageBean m : alarms) {
                    String kind = m.getMsgContent();
                    // Empty contents are skipped, and repeated kinds collapse into the first.
                    if (!TextUtils.isEmpty(kind) && !kinds.containsKey(kind)) {
                        kinds.put(kind, new SecurityFilterItemBean(0, kind, kind, Collections.singletonList(kind)));
                    }
                }
                filterItems.setValue(new ArrayList<>(kinds.values()));
            }
        });
    }

    /** The devices (type 2) whose alarms came from the home groupId. */
    public void selectFilterItem(String groupId) {
        alarms(new Done() {
            @Override
            public void onAlarms(List<MessageBean> alarms) {
                Map<String, SecurityFilterItemBean> devices = new LinkedHashMap<>();
                for (MessageBean m : alarms) {
                    String id = m.getMsgSrcId();
                    // The home id is compared as text, so groupId must use the decimal form that
                    // loadCategories produced. Messages without a source id are left out.
                    if (TextUtils.equals(groupId, String.valueOf(m.getHomeId())) && id != null && !devices.containsKey(id)) {
                        devices.put(id, new SecurityFilterItemBean(2, id, m.getMsgTypeContent(), null));
                    }
                }
                filterItems.setValue(new ArrayList<>(devices.values()));
            }
        });
    }

    private abstract class Done {
        abstract void onAlarms(List<MessageBean> alarms);

        /**
         * An error in a filter loader empties the filter list. refresh overrides this and sends
         * the error to refreshResult instead.
         */
        void onError(String code, String message) {
            filterItems.setValue(new ArrayList<>());
        }
    }

    private void alarms(Done done) {
        // Offset 0 with Integer.MAX_VALUE items means there is no paging: every load reads the
        // list from its first message.
        ThingHomeSdk.getMessageInstance().getMessageListByMsgType(0, Integer.MAX_VALUE, MessageType.MSG_REPORT, new IThingDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                done.onAlarms(result.getDatas());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                done.onError(errorCode, errorMessage);
            }
        });
    }
}
