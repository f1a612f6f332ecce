/*
 * Holds the data for the notification switch screen: push-type states cached in NoDisturbPrefs, a
 * do-not-disturb status string, and menu lists built from both. Construction starts a chain of
 * steps. PushStatusModel checks the global push switch, then ThirdIntegrationModel reports which
 * phone and SMS alarm services are shown. Next, each push type's status is fetched from the push
 * SDK and stored, and refreshDndStatus recomputes the status text. Stored results are announced
 * through resultSuccess with code 100, and a switch change through code 102 or resultError with
 * -100. The menu getters only read the cached state, so they reflect whatever answers have arrived
 * so far.
 */
package com.calverex.smart.message.base.model.nodisturb;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.utils.MenuUtils;
import com.calverex.smart.personal.message.core.bean.AlarmTimesCount;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.stencil.bean.IMenuBean;
import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AlarmTimesManager;
import unnamed.HomeManagementSwitch;
import unnamed.NoDisturbPrefs;
import unnamed.NotifyChannel;
import unnamed.PackageStatus;
import unnamed.ServiceLinkHelper;
import unnamed.ServiceLocator;

public class NodisturbSwitchModelImpl extends BaseModel implements INodisturbSwitchModel {
    /**
     * Subtitle for the TAG_ALARM_DND menu entry; it starts as the R.string.e0 text and is replaced
     * whenever refreshDndStatus gets a result.
     */
    private String nodisturbStatus;
    private PushStatusModel pushStatusModel;
    private ThirdIntegrationModel thirdIntegrationModel;
    /**
     * The constructor's ctx; refreshDndStatus formats the end-time text with this one, while the
     * plain status strings come from the inherited mContext.
     */
    private Context context;

    public NodisturbSwitchModelImpl(Context ctx, SafeHandler handler) {
        super(ctx, handler);
        this.nodisturbStatus = this.mContext.getString(R.string.e0);
        this.pushStatusModel = new PushStatusModel();
        this.thirdIntegrationModel = new ThirdIntegrationModel();
        this.context = ctx;
        // init must run after both helper models are assigned, because its callback chain uses
        // them.
        this.init();
    }

    public void init() {
        // The reported boolean is ignored, so loading continues whether the global push check
        // answers true or false.
        this.pushStatusModel.checkPushStatus((enabled) -> {
            this.loadPushStatuses();
        });
    }

    private void loadPushStatuses() {
        // The four core types are always synced; third-party types are appended to this same list
        // once fetchPushTypes answers.
        List<PushType> pushTypes = new ArrayList<>();
        pushTypes.add(PushType.PUSH_ALARM);
        pushTypes.add(PushType.PUSH_ALARM_SYSTEM);
        pushTypes.add(PushType.PUSH_FAMILY);
        pushTypes.add(PushType.PUSH_NOTIFY);
        this.thirdIntegrationModel.fetchPushTypes((thirdTypes) -> {
            this.onThirdIntegrationLoaded(pushTypes, thirdTypes);
        });
    }

    private void onThirdIntegrationLoaded(List<PushType> coreTypes, List<PushType> thirdTypes) {
        // For example, [ALARM, ALARM_SYSTEM, FAMILY, NOTIFY] plus [ALARM_PHONE] gives five types
        // to sync; an empty third-party list keeps the four.
        coreTypes.addAll(thirdTypes);
        // The availability flags decide whether getAlarmMenus shows the phone and SMS entries, so
        // they are set from the third-party list before any status arrives.
        this.applyCallAndSmsFlags(thirdTypes);
        this.syncPushStatuses(coreTypes);
        // The do-not-disturb refresh starts right after the status requests are sent, without
        // waiting for their answers.
        this.refreshDndStatus();
    }

    private void applyCallAndSmsFlags(List<PushType> thirdTypes) {
        NoDisturbPrefs.setAlarmPhoneAvailable(thirdTypes.contains(PushType.PUSH_ALARM_PHONE));
        NoDisturbPrefs.setAlarmSmsAvailable(thirdTypes.contains(PushType.PUSH_ALARM_SMS));
    }

    private void syncPushStatuses(List<PushType> pushTypes) {
        for (PushType type : pushTypes) {
            // One request per type; answers can arrive in any order and each one stores only its
            // own result.
            ThingHomeSdk.getPushInstance().getPushStatusByType(type, new IThingDataCallback<Boolean>() {
                public void onSuccess(Boolean enabled) {
                    // Phone and SMS states are not stored directly; their reported value first
                    // passes the package check in checkAlarmQuota.
                    if (type != PushType.PUSH_ALARM_PHONE && type != PushType.PUSH_ALARM_SMS) {
                        NodisturbSwitchModelImpl.this.applyPushStatus(type, enabled);
                        NodisturbSwitchModelImpl.this.resultSuccess(100, null);
                    } else {
                        NodisturbSwitchModelImpl.this.checkAlarmQuota(type, enabled);
                    }
                }

                public void onError(String code, String msg) {
                }
            });
        }

    }

    // Phone and SMS alarms stay off unless the service package is still usable.
    private void checkAlarmQuota(PushType type, boolean enabled) {
        // Each branch fetches the usage count for its channel, then stores either the reported
        // state or false, and reports code 100 either way.
        if (type == PushType.PUSH_ALARM_PHONE) {
            AlarmTimesManager.getInstance().requestPhoneTimesCount(new Business.ResultListener<AlarmTimesCount>() {
                public void onSuccess(BusinessResponse response, AlarmTimesCount count, String name) {
                    PackageStatus status = PackageStatus.Companion.fromValue(count.getPackageStatus());
                    // Any package status other than NOT_PURCHASED, EXPIRED or USED_UP keeps the
                    // server's value; for example, enabled true with EXPIRED is stored as false.
                    if (status != PackageStatus.NOT_PURCHASED && status != PackageStatus.EXPIRED && status != PackageStatus.USED_UP) {
                        NodisturbSwitchModelImpl.this.applyPushStatus(type, enabled);
                    } else {
                        NodisturbSwitchModelImpl.this.applyPushStatus(type, false);
                    }

                    NodisturbSwitchModelImpl.this.resultSuccess(100, null);
                }

                public void onFailure(BusinessResponse response, AlarmTimesCount count, String error) {
                }
            });
        } else if (type == PushType.PUSH_ALARM_SMS) {
            // SMS uses the generic count request with the SMS channel value, while phone has its
            // own request method.
            AlarmTimesManager.getInstance().requestTimesCount(NotifyChannel.SMS.getValue(), new Business.ResultListener<AlarmTimesCount>() {
                public void onSuccess(BusinessResponse response, AlarmTimesCount count, String name) {
                    PackageStatus status = PackageStatus.Companion.fromValue(count.getPackageStatus());
                    if (status != PackageStatus.NOT_PURCHASED && status != PackageStatus.EXPIRED && status != PackageStatus.USED_UP) {
                        NodisturbSwitchModelImpl.this.applyPushStatus(type, enabled);
                    } else {
                        NodisturbSwitchModelImpl.this.applyPushStatus(type, false);
                    }

                    NodisturbSwitchModelImpl.this.resultSuccess(100, null);
                }

                public void onFailure(BusinessResponse response, AlarmTimesCount count, String error) {
                }
            });
        }

    }

    /**
     * Maps a push type to its NoDisturbPrefs setter; a type without a branch here changes nothing.
     */
    private void applyPushStatus(PushType type, boolean enabled) {
        if (type == PushType.PUSH_ALARM) {
            NoDisturbPrefs.setAlarmEnabled(enabled);
        } else if (type == PushType.PUSH_ALARM_SYSTEM) {
            NoDisturbPrefs.setAlarmSystemEnabled(enabled);
        } else if (type == PushType.PUSH_ALARM_PHONE) {
            NoDisturbPrefs.setAlarmPhoneEnabled(enabled);
        } else if (type == PushType.PUSH_ALARM_SMS) {
            NoDisturbPrefs.setAlarmSmsEnabled(enabled);
        } else if (type == PushType.PUSH_FAMILY) {
            NoDisturbPrefs.setFamilyEnabled(enabled);
        } else if (type == PushType.PUSH_NOTIFY) {
            NoDisturbPrefs.setNotifyEnabled(enabled);
        }

    }

    @Override
    public void refreshDndStatus() {
        // Fetches every DND entry and splits them by whether their loops string equals "0000000".
        ThingHomeSdk.getMessageInstance().getAllDNDList(new IThingDataCallback<ArrayList<DeviceAlarmNotDisturbVO>>() {
            public void onSuccess(ArrayList<DeviceAlarmNotDisturbVO> all) {
                // Despite the names, inactive collects the all-zero entries and active collects
                // the rest.
                ArrayList<DeviceAlarmNotDisturbVO> inactive = new ArrayList<>();
                ArrayList<DeviceAlarmNotDisturbVO> active = new ArrayList<>();
                Iterator<DeviceAlarmNotDisturbVO> iterator = all.iterator();

                // Entries whose loops are all zero are one-off schedules.
                while (iterator.hasNext()) {
                    DeviceAlarmNotDisturbVO item = iterator.next();
                    if (!TextUtils.equals(item.getLoops(), "0000000")) {
                        active.add(item);
                    } else {
                        inactive.add(item);
                    }
                }

                // Only the first all-zero entry's end timestamp is used; with none, endTime stays
                // empty and hasSchedule stays false, so no end-time text can be shown.
                String endTime = "";
                boolean hasSchedule = false;
                if (!inactive.isEmpty()) {
                    endTime = inactive.get(0).getEndTimeStamp();
                    hasSchedule = true;
                }

                // With no repeating entries, the device setting is not queried and the status
                // starts from the R.string.e0 text.
                if (active.isEmpty()) {
                    NodisturbSwitchModelImpl.this.nodisturbStatus = NodisturbSwitchModelImpl.this.mContext.getString(R.string.e0);
                    // An end time that ServiceLinkHelper accepts replaces the base text with
                    // R.string.z, formatted around the end time that ServiceLinkHelper renders.
                    if (hasSchedule && ServiceLinkHelper.isValidEndTime(endTime)) {
                        NodisturbSwitchModelImpl.this.nodisturbStatus = String.format(
                                NodisturbSwitchModelImpl.this.context.getString(R.string.z),
                                ServiceLinkHelper.formatEndTime(NodisturbSwitchModelImpl.this.context, endTime)
                        );
                    }

                    // Reported with the same code 100 as the push status updates, so a listener
                    // cannot tell the two apart by code.
                    NodisturbSwitchModelImpl.this.resultSuccess(100, null);
                } else {
                    // These copies are needed because hasSchedule and endTime are reassigned
                    // above, so the anonymous callback cannot capture them directly.
                    boolean finalHasSchedule = hasSchedule;
                    String finalEndTime = endTime;
                    // With repeating entries, the device DND setting picks the base text:
                    // R.string.A when true and R.string.e0 when false. The same end-time override
                    // then applies in both cases.
                    ThingHomeSdk.getMessageInstance().getDeviceDNDSetting(new IThingDataCallback<Boolean>() {
                        public void onSuccess(Boolean enabled) {
                            if (enabled) {
                                NodisturbSwitchModelImpl.this.nodisturbStatus = NodisturbSwitchModelImpl.this.mContext.getString(R.string.A);
                                if (finalHasSchedule && ServiceLinkHelper.isValidEndTime(finalEndTime)) {
                                    NodisturbSwitchModelImpl.this.nodisturbStatus = String.format(
                                            NodisturbSwitchModelImpl.this.context.getString(R.string.z),
                                            ServiceLinkHelper.formatEndTime(NodisturbSwitchModelImpl.this.context, finalEndTime)
                                    );
                                }

                                NodisturbSwitchModelImpl.this.resultSuccess(100, null);
                            } else {
                                NodisturbSwitchModelImpl.this.nodisturbStatus = NodisturbSwitchModelImpl.this.mContext.getString(R.string.e0);
                                if (finalHasSchedule && ServiceLinkHelper.isValidEndTime(finalEndTime)) {
                                    NodisturbSwitchModelImpl.this.nodisturbStatus = String.format(
                                            NodisturbSwitchModelImpl.this.context.getString(R.string.z),
                                            ServiceLinkHelper.formatEndTime(NodisturbSwitchModelImpl.this.context, finalEndTime)
                                    );
                                }

                                NodisturbSwitchModelImpl.this.resultSuccess(100, null);
                            }

                        }

                        public void onError(String errorCode, String errorMessage) {
                        }
                    });
                }
            }

            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public List<MenuBean> getAlarmMenus() {
        // Builds one group, which is empty while alarms are disabled. With alarms enabled, the
        // system entry always appears, and the phone and SMS entries follow only when their
        // availability flags are set, giving one to three items.
        List<List<IMenuBean>> dataList = new ArrayList<>();
        List<IMenuBean> items = new ArrayList<>();
        IMenuBean item;
        if (NoDisturbPrefs.isAlarmEnabled()) {
            item = new IMenuBean();
            item.setTag("TAG_ALARM_SYSTEM");
            item.setTitle(ServiceLocator.getAppContext().getString(R.string.W0));
            if (NoDisturbPrefs.isAlarmSystemEnabled()) {
                // The subtitle is R.string.f0 for an enabled type and R.string.e0 for a disabled
                // one; phone and SMS use the same pair.
                item.setSubTitle(this.mContext.getString(R.string.f0));
            } else {
                item.setSubTitle(this.mContext.getString(R.string.e0));
            }

            item.setTitleDesc(ServiceLocator.getAppContext().getString(R.string.y0));
            item.setTarget("");
            // These entries get a click value and a subtitle instead of a switch mode, unlike the
            // entries from getPushMenus and the TAG_ALARM entry.
            item.setClick("1");
            items.add(item);
            if (NoDisturbPrefs.isAlarmPhoneAvailable()) {
                item = new IMenuBean();
                item.setTag("TAG_ALARM_PHONE");
                item.setTitle(ServiceLocator.getAppContext().getString(R.string.G0));
                if (NoDisturbPrefs.isAlarmPhoneEnabled()) {
                    item.setSubTitle(this.mContext.getString(R.string.f0));
                } else {
                    item.setSubTitle(this.mContext.getString(R.string.e0));
                }

                item.setTarget("");
                item.setClick("1");
                items.add(item);
            }

            if (NoDisturbPrefs.isAlarmSmsAvailable()) {
                item = new IMenuBean();
                item.setTag("TAG_ALARM_MESSAGE");
                item.setTitle(ServiceLocator.getAppContext().getString(R.string.O0));
                if (NoDisturbPrefs.isAlarmSmsEnabled()) {
                    item.setSubTitle(this.mContext.getString(R.string.f0));
                } else {
                    item.setSubTitle(this.mContext.getString(R.string.e0));
                }

                item.setTarget("");
                item.setClick("1");
                items.add(item);
            }
        }

        dataList.add(items);
        return MenuUtils.toMenuBeans(dataList);
    }

    // Skips the request when the stored state already matches.
    @Override
    public void setPushEnabled(final PushType type, final boolean enabled) {
        // A request goes out only when the clause for the given type finds a change. For example,
        // PUSH_FAMILY with enabled true while isFamilyEnabled is true fails its clause, so nothing
        // is sent or reported. PUSH_MARKETING is compared with the nodisturb_switch_other
        // preference, which reads as true when unset. Types with no clause pass every test and are
        // always sent.
        if ((type != PushType.PUSH_ALARM || enabled != NoDisturbPrefs.isAlarmEnabled())
                && (type != PushType.PUSH_ALARM_SYSTEM || enabled != NoDisturbPrefs.isAlarmSystemEnabled())
                && (type != PushType.PUSH_ALARM_PHONE || enabled != NoDisturbPrefs.isAlarmPhoneEnabled())
                && (type != PushType.PUSH_ALARM_SMS || enabled != NoDisturbPrefs.isAlarmSmsEnabled())
                && (type != PushType.PUSH_FAMILY || enabled != NoDisturbPrefs.isFamilyEnabled())
                && (type != PushType.PUSH_NOTIFY || enabled != NoDisturbPrefs.isNotifyEnabled())
                && (type != PushType.PUSH_MARKETING || enabled != PreferencesUtil.getBoolean("nodisturb_switch_other", true))) {

            // Local state is written only after the server accepts the change, which is then
            // reported with code 102 and the SDK's boolean. A failure goes to resultError with
            // -100 and the server's code and message, and local state stays as it was.
            ThingHomeSdk.getPushInstance().setPushStatusByType(type, enabled, new IThingDataCallback<Boolean>() {
                public void onSuccess(Boolean success) {
                    NodisturbSwitchModelImpl.this.applyPushStatus(type, enabled);
                    NodisturbSwitchModelImpl.this.resultSuccess(102, success);
                }

                public void onError(String errorCode, String errorMessage) {
                    NodisturbSwitchModelImpl.this.resultError(-100, errorCode, errorMessage);
                }
            });
        }

    }

    @Override
    public List<MenuBean> getPushMenus() {
        // Always returns one group of two switch entries, family and notify, each with switch mode
        // 1 when its stored flag is on and 2 when it is off.
        List<List<IMenuBean>> dataList = new ArrayList<>();
        boolean localNotify = NoDisturbPrefs.isFamilyEnabled();
        boolean pushNotify = NoDisturbPrefs.isNotifyEnabled();
        List<IMenuBean> items = new ArrayList<>();
        IMenuBean item = new IMenuBean();
        item.setTag("TAG_FAMILY");
        // The family title depends on HomeManagementSwitch: R.string.m0 when it is enabled,
        // otherwise R.string.k0.
        if (HomeManagementSwitch.isEnabled()) {
            item.setTitle(ServiceLocator.getAppContext().getString(R.string.m0));
        } else {
            item.setTitle(ServiceLocator.getAppContext().getString(R.string.k0));
        }

        if (localNotify) {
            item.setSwitchMode(1);
        } else {
            item.setSwitchMode(2);
        }

        item.setTitleDesc(ServiceLocator.getAppContext().getString(R.string.C0));
        item.setTarget("");
        items.add(item);
        item = new IMenuBean();
        item.setTag("TAG_NOTIFY");
        item.setTitle(ServiceLocator.getAppContext().getString(R.string.u0));
        if (pushNotify) {
            item.setSwitchMode(1);
        } else {
            item.setSwitchMode(2);
        }

        item.setTitleDesc(ServiceLocator.getAppContext().getString(R.string.C0));
        item.setTarget("");
        items.add(item);
        dataList.add(items);
        return MenuUtils.toMenuBeans(dataList);
    }

    @Override
    public void onDestroy() {
        // Cancels pending message-SDK requests, such as those started by refreshDndStatus, and
        // calls onDestroy on the push instance that syncPushStatuses and setPushEnabled use.
        ThingHomeSdk.getMessageInstance().cancelAll();
        ThingHomeSdk.getPushInstance().onDestroy();
    }

    @Override
    public List<MenuBean> getAlarmSwitchMenus() {
        // Returns the TAG_ALARM switch alone when alarms are off, or followed by a TAG_ALARM_DND
        // entry when they are on. That entry's subtitle is the latest nodisturbStatus, which is
        // the R.string.e0 text from the constructor until refreshDndStatus answers.
        List<List<IMenuBean>> dataList = new ArrayList<>();
        boolean alarmOn = NoDisturbPrefs.isAlarmEnabled();
        List<IMenuBean> items = new ArrayList<>();
        IMenuBean item = new IMenuBean();
        item.setTag("TAG_ALARM");
        item.setTitle(ServiceLocator.getAppContext().getString(R.string.X0));
        if (alarmOn) {
            item.setSwitchMode(1);
        } else {
            item.setSwitchMode(2);
        }

        item.setTarget("");
        items.add(item);
        if (alarmOn) {
            item = new IMenuBean();
            item.setTag("TAG_ALARM_DND");
            item.setTitle(ServiceLocator.getAppContext().getString(R.string.C));
            item.setClick("1");
            item.setSubTitle(this.nodisturbStatus);
            item.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.b));
            item.setTarget("");
            items.add(item);
        }

        dataList.add(items);
        return MenuUtils.toMenuBeans(dataList);
    }
}
