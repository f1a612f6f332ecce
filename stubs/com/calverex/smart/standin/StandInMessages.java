// Stand-in for the IoT platform SDK's message and push managers (ThingHomeSdk.getMessageInstance(),
// getPushInstance(), and the personal-centre plugin's): the messages the stand-in cloud raised, the
// user's push switches, do-not-disturb and privacy authorization, kept per user.
package com.calverex.smart.standin;

import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.personal.IThingMessageManager;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingGetBeanCallback;
import com.calverex.smart.sdk.api.IThingPush;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.calverex.smart.sdk.bean.message.MessageType;
import com.calverex.smart.sdk.bean.privacy.AuthorizationType;
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean;
import com.calverex.smart.sdk.bean.push.MQCompensationBean;
import com.calverex.smart.sdk.bean.push.PushStatusBean;
import com.calverex.smart.sdk.bean.push.PushType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each signed-in user's push switches, privacy authorizations and do-not-disturb periods in
 * maps keyed by the uid that StandInCloud.requireUser() gives, while message flags, lists,
 * deletion and read marks are passed on to StandInCloud. Most calls wrap their work in Calls.data
 * or Calls.run, which hand the result or failure to the callback; deleteMessageWithType instead
 * catches CloudException itself and posts onSuccess or onError. The PUSH object reads and writes
 * the same switch map through MESSAGES, under the key "push" and the names of the push types, so
 * both share one per-user state, which clear() empties along with the other maps.
 */
public final class StandInMessages implements IThingMessageManager {

    public static final StandInMessages MESSAGES = new StandInMessages();

    private final Map<String, Map<String, Boolean>> pushSwitches = new HashMap<>();
    private final Map<String, Map<AuthorizationType, Boolean>> authorizations = new HashMap<>();
    private final Map<String, ArrayList<DeviceAlarmNotDisturbVO>> dnd = new HashMap<>();

    private StandInMessages() {
    }

    private static StandInCloud c() {
        return StandInCloud.get();
    }

    synchronized void clear() {
        pushSwitches.clear();
        authorizations.clear();
        dnd.clear();
    }

    private String uid() {
        return c().requireUser().uid;
    }

    public void requestMessageNew(IThingDataCallback<MessageHasNew> callback) {
        Calls.data(callback, () -> {
            c().requireUser();
            MessageHasNew n = new MessageHasNew();
            n.isAlarm = c().hasUnread(StandInCloud.MSG_ALARM);
            n.isFamily = c().hasUnread(StandInCloud.MSG_FAMILY);
            n.isNotification = c().hasUnread(StandInCloud.MSG_NOTIFY);
            return n;
        });
    }

    public void getMessageListByMsgType(int offset, int limit, MessageType type, IThingDataCallback<MessageListBean> callback) {
        Calls.data(callback, () -> {
            List<MessageBean> all = c().messages(type.getType());
            MessageListBean b = new MessageListBean();
            b.totalCount = all.size();
            for (int i = Math.max(0, offset); i < all.size() && b.datas.size() < limit; i++) b.datas.add(all.get(i));
            return b;
        });
    }

    public void deleteMessageWithType(int msgType, List<String> ids, List<String> msgSrcIds, IBooleanCallback callback) {
        try {
            List<String> gone = new ArrayList<>();
            for (MessageBean m : c().messages(msgType)) {
                if ((ids != null && ids.contains(m.id)) || (msgSrcIds != null && msgSrcIds.contains(m.msgSrcId))) gone.add(m.id);
            }
            c().deleteMessages(gone);
            if (callback != null) c().post(callback::onSuccess);
        } catch (CloudException e) {
            if (callback != null) c().post(() -> callback.onError(e.code, e.getMessage()));
        }
    }

    public void markMessagesRead(List<String> ids, IResultCallback callback) {
        Calls.run(callback, () -> c().markRead(ids));
    }

    public void getDeviceDNDSetting(IThingDataCallback<Boolean> callback) {
        Calls.data(callback, () -> !switches(uid()).getOrDefault("dnd", false));
    }

    public void setDeviceDNDSetting(boolean open, IResultCallback callback) {
        Calls.run(callback, () -> switches(uid()).put("dnd", !open));
    }

    public void getAllDNDList(IThingDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> callback) {
        Calls.data(callback, () -> new ArrayList<>(dndList(uid())));
    }

    public void addDNDWithStartTime(DeviceAlarmNotDisturbVO period, IResultCallback callback) {
        Calls.run(callback, () -> {
            period.id = c().nextId();
            dndList(uid()).add(period);
        });
    }

    /** Changes a period's times, days and devices. */
    public void modifyDNDWithTimerId(long id, DeviceAlarmNotDisturbVO period, IResultCallback callback) {
        Calls.run(callback, () -> {
            for (DeviceAlarmNotDisturbVO v : dndList(uid())) {
                if (v.id == id) {
                    v.startTime = period.startTime;
                    v.endTime = period.endTime;
                    v.loops = period.loops;
                    v.devIds = period.devIds;
                    v.allDevIds = period.allDevIds;
                    return;
                }
            }
            throw new CloudException("DND_NOT_EXISTS", "no such do-not-disturb period");
        });
    }

    /** The devices a period can cover: one group a home of the user, with its devices. */
    public void getDNDDeviceList(IThingDataCallback<ArrayList<NodisturbDevicesBean>> callback) {
        Calls.data(callback, () -> {
            ArrayList<NodisturbDevicesBean> groups = new ArrayList<>();
            for (com.calverex.smart.home.sdk.bean.HomeBean h : c().homes()) {
                NodisturbDevicesBean group = new NodisturbDevicesBean();
                for (com.calverex.smart.sdk.bean.DeviceBean d : c().devices(h.homeId)) {
                    NodisturbDevicesBean.DeviceBean item = new NodisturbDevicesBean.DeviceBean();
                    item.devId = d.devId;
                    item.name = d.name;
                    item.icon = d.iconUrl;
                    group.devices.add(item);
                }
                groups.add(group);
            }
            return groups;
        });
    }

    public void removeDNDWithTimerId(long id, IResultCallback callback) {
        Calls.run(callback, () -> dndList(uid()).removeIf(v -> v.id == id));
    }

    private synchronized ArrayList<DeviceAlarmNotDisturbVO> dndList(String uid) {
        return dnd.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private synchronized Map<String, Boolean> switches(String uid) {
        return pushSwitches.computeIfAbsent(uid, k -> new HashMap<>());
    }

    /** Drops the answers still waiting for this screen (each answer comes right away here). */
    public void cancelAll() {
    }

    @Override
    public void getPrivacyAuthorizationStatus(AuthorizationType type, IThingDataCallback<PrivacyAuthorizationBean> callback) {
        Calls.data(callback, () -> {
            Map<AuthorizationType, Boolean> mine = authorizationsOf(uid());
            PrivacyAuthorizationBean b = new PrivacyAuthorizationBean();
            Map<AuthorizationType, Boolean> status = new HashMap<>();
            for (AuthorizationType t : AuthorizationType.values()) {
                if (t == AuthorizationType.ALL || !(type == AuthorizationType.ALL || type == t)) continue;
                if (mine.containsKey(t)) status.put(t, mine.get(t));
            }
            b.setStatusMap(status);
            return b;
        });
    }

    @Override
    public void updatePrivacyAuthorizationStatus(Map<AuthorizationType, Boolean> statusMap, IResultCallback callback) {
        Calls.run(callback, () -> authorizationsOf(uid()).putAll(statusMap));
    }

    private synchronized Map<AuthorizationType, Boolean> authorizationsOf(String uid) {
        return authorizations.computeIfAbsent(uid, k -> new HashMap<>());
    }

    public static final IThingPush PUSH = new IThingPush() {
        @Override
        public void getPushStatus(IThingResultCallback<PushStatusBean> callback) {
            Calls.data(callback, () -> {
                PushStatusBean b = new PushStatusBean();
                b.isPushEnable = MESSAGES.switches(MESSAGES.uid()).getOrDefault("push", true) ? "1" : "0";
                return b;
            });
        }

        @Override
        public void setPushStatus(boolean open, IThingDataCallback<Boolean> callback) {
            Calls.data(callback, () -> {
                MESSAGES.switches(MESSAGES.uid()).put("push", open);
                return true;
            });
        }

        @Override
        public void getPushStatusByType(PushType type, IThingDataCallback<Boolean> callback) {
            // Marketing push stays off until the user switches it on; the others start on.
            Calls.data(callback, () -> MESSAGES.switches(MESSAGES.uid()).getOrDefault(type.getType(), type != PushType.PUSH_MARKETING));
        }

        @Override
        public void setPushStatusByType(PushType type, boolean open, IThingDataCallback<Boolean> callback) {
            Calls.data(callback, () -> {
                MESSAGES.switches(MESSAGES.uid()).put(type.getType(), open);
                return true;
            });
        }

        @Override
        public void getMarketingStatus(IThingDataCallback<Boolean> callback) {
            getPushStatusByType(PushType.PUSH_MARKETING, callback);
        }

        @Override
        public void registerMQPushListener(IThingGetBeanCallback<MQCompensationBean> listener) {
            // No push channel runs here, so there are no missed push messages to make up for.
        }

        @Override
        public void unRegisterMQPushListener(IThingGetBeanCallback<MQCompensationBean> listener) {
        }

        @Override
        public void onDestroy() {
        }
    };
}
