/*
 * Shows a device's information list and handles taps on its rows, including a Zigbee channel
 * change done over MQTT. The presenter feeds rows through updateItems, which applies the
 * replacement, extra, hidden and custom-flag lists of an optional AbsDeviceInfoCustomService
 * before handing them to the adapter. Choosing a channel sends a protocol 64 message tagged with a
 * fresh transaction id, shows a loading toast and starts a countdown. The protocol 65 reply
 * listener, the send error callback and the countdown share pendingTid, loadingToast and the timer
 * fields, and whichever reacts first dismisses the toast and stops the countdown. The listener is
 * registered in onCreate and removed in onDestroy, together with the timer.
 */
package com.calverex.smart.device.info.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.android.mqtt.IThingMqttInterceptListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.device.info.R;
import com.calverex.smart.device.info.api.bean.BaseDeviceInfo;
import com.calverex.smart.device.info.api.bean.IThingItem;
import com.calverex.smart.device.info.api.custom.AbsDeviceInfoCustomService;
import com.calverex.smart.device.info.view.IDevInfoView;
import com.calverex.smart.device.info.view.OnOperationClickListener;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.loading.api.IThingLoadingToastController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BaseActivity;
import unnamed.ColorUtils;
import unnamed.DeviceCacheAccessor;
import unnamed.DevInfoAdapter;
import unnamed.DevInfoDialog;
import unnamed.DevInfoPresenter;
import unnamed.LoadingToastFactory;
import unnamed.RecyclerViewUtils;
import unnamed.ServiceManager;
import unnamed.SingleChooseDialogUtils;
import unnamed.ToastUtil;

/**
 * Serves as both the presenter's view and the adapter's row click listener, since both are built
 * with this activity.
 */
public class DevInfoActivity extends BaseActivity implements IDevInfoView, OnOperationClickListener {

    private DevInfoPresenter presenter;
    private RecyclerView recyclerView;
    private DevInfoAdapter adapter;
    private IThingLoadingToastController loadingToast;

    /**
     * Read from the "intent_devid" extra; it names the target of channel requests and the key for
     * device cache lookups.
     */
    String deviceId;

    /**
     * Holds the id of the latest channel request and is overwritten on each send, so a reply is
     * acted on only when its tId equals the most recent request.
     */
    private String pendingTid;

    // Handles the gateway's reply (protocol 65) to a Zigbee channel change request
    private final IThingMqttInterceptListener mqttListener = new IThingMqttInterceptListener() {
        @Override
        public boolean onMessageIntercept(MqttMessageBean t) {
            return false;
        }

        @Override
        public void onMessageReceived(MqttMessageBean t) {
            // Only channel change replies use protocol 65; every other message on the retained
            // channel is ignored here.
            if (t != null && t.getProtocol() == 65) {

                try {
                    // Re-parses the nested "data" object; a missing key or a value of the wrong
                    // type throws on the casts below and is swallowed by the catch, leaving the
                    // toast and countdown running until timeout.
                    JSONObject body = JSON.parseObject(t.getData().getJSONObject("data").toJSONString());
                    int retCode = (int) body.get("retCode");
                    String tId = (String) body.get("tId");
                    if (TextUtils.equals(pendingTid, tId)) {
                        loadingToast.dismiss();
                        cancelCountdown();
                        // retCode 0 writes the new channel into the list row, 1 shows the same
                        // notice used when sub-devices exist, and any other code shows the failure
                        // toast.
                        if (retCode == 0) {

                            int channel = (int) body.get("channel");
                            presenter.updateItemValue("zig_channel_communication", String.valueOf(channel));
                            ToastUtil.show(DevInfoActivity.this, getString(com.calverex.smart.base.R.string.operationSucceeded));
                        } else if (retCode == 1) {
                            showConfirmDialog();
                        } else {
                            ToastUtil.show(DevInfoActivity.this, getString(com.calverex.smart.device.info.R.string.channelFailedMessage));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };


    /**
     * Looks the custom service up on every call and, with no service, returns all items in their
     * order. Flags are set on the items themselves before the hidden check, so hidden items are
     * flagged too. Example: targets a, b, c with b hidden gives a, c.
     */
    private List<IThingItem> filterItems(List<IThingItem> items) {
        List<IThingItem> unhiddenItems = new ArrayList<>();
        AbsDeviceInfoCustomService service = (AbsDeviceInfoCustomService) ServiceManager.getInstance().findService(AbsDeviceInfoCustomService.class.getName());
        if (service != null) {
            List<String> hiddenTargets = service.getHiddenTargets();
            List<String> customClickTargets = service.getCustomClickTargets();
            List<String> customUiTargets = service.getCustomUiTargets();

            for (IThingItem item : items) {
                if (customClickTargets != null && customClickTargets.contains(item.target)) {
                    item.customClick = true;
                }
                if (customUiTargets != null && customUiTargets.contains(item.target)) {
                    item.isCustomUI = true;
                }
                if (hiddenTargets != null && hiddenTargets.contains(item.target)) {
                    continue;
                }
                unhiddenItems.add(item);
            }
        } else {
            unhiddenItems.addAll(items);
        }

        return unhiddenItems;
    }

    private void setupTitleBar() {
        hideTitleBarLine();
        setDisplayHomeAsUpEnabled();
    }

    private void setupTitle() {
        setTitle(com.calverex.smart.base.R.string.deviceInfoTitle);
    }



    /**
     * If the device plugin is absent, nothing is registered, so channel replies never arrive and a
     * pending request ends by timeout.
     */
    private void registerMqttListener() {
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin == null) {
            return;
        }
        iThingDevicePlugin.getMqttChannelInstance().registerMqttRetainChannelListener(mqttListener);
    }

    /**
     * Builds a one-page seek bar dialog, and only a confirmed choice sends a request.
     */
    private void showChannelPicker(int currentChannel) {
        List<ContentViewPagerBean> beanList = new ArrayList();
        ContentViewPagerBean singleChooseBeanIOSScrollTimeSelect = new ContentViewPagerBean();
        singleChooseBeanIOSScrollTimeSelect.setContentType(ContentTypeEnum.TYPE_SEEKBAR);
        singleChooseBeanIOSScrollTimeSelect.setTitle(getString(com.calverex.smart.device.info.R.string.channelTitle) + "(11-26)");
        singleChooseBeanIOSScrollTimeSelect.setShowFooter(true);
        ContentTypeSeekBarBean bean = new ContentTypeSeekBarBean();

        // Seek bar positions 0..15 map to Zigbee channels 11..26
        bean.setCurrent(currentChannel - 11);
        bean.setMin(0);
        bean.setMax(15);
        bean.setUnit("");
        bean.setType(0);
        bean.setTargetUnit("");
        ArrayList<Object> options = new ArrayList<Object>();

        // Fills sixteen options, 11 through 26, one per seek bar position 0 through 15.
        for (int i = 11; i < 27; i++) {
            options.add(i);
        }
        bean.setOptionList(options);
        singleChooseBeanIOSScrollTimeSelect.setContentTypeViewBean(bean);

        beanList.add(singleChooseBeanIOSScrollTimeSelect);
        SingleChooseDialogUtils.show(
                this,
                beanList,
                new FamilyDialogUtils.SingleChooseConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object contentTypeViewBean) {

                        // The dialog hands back the seek bar position, so position 4 becomes
                        // channel 15; in the other direction, a current channel of 20 is shown at
                        // position 9.
                        int newValue = (int) contentTypeViewBean;
                        sendChannelRequest(newValue + 11);

                        return true;
                    }

                    @Override
                    public boolean onCancel(Object contentTypeViewBean) {
                        return true;
                    }

                    @Override
                    public void onChoose(Object contentTypeViewBean) {

                    }
                }
        );
    }



    private static void dismissDialog(DevInfoDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Shows the given text in a custom dialog with a single button that closes it; tapping outside
     * or pressing back also closes it.
     */
    private void showSignalDialog(Context ctx,String value) {
        DevInfoDialog dialog = new DevInfoDialog(ctx, com.calverex.smart.uispecs.R.style.dialogTheme);
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.dialogLayout, null);
        TextView contentTextView = contentView.findViewById(R.id.titleText);
        TextView negativeButton = contentView.findViewById(R.id.confirmButton);
        contentTextView.setText(value);
        dialog.setContentView(contentView);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog, v);
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // Takes the dim level from the alpha of the theme's N8 colour scaled to 0..1, so an
            // alpha of 128 dims to about 0.5. The window can be null, hence the guard.
            window.setDimAmount(ColorUtils.instance.alphaOf(ThingTheme.INSTANCE.B1().getN8()) / 255f);
            window.setWindowAnimations(com.calverex.smart.uispecs.R.style.dialogWindowAnimation);
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }



    /**
     * Only informs the user: both callbacks just return true and start no action. It is shown for
     * a retCode 1 reply and when the device has sub-devices.
     */
    private void showConfirmDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
                this,
                "",
                getString(com.calverex.smart.device.info.R.string.confirmChannelMessage),
                getString(com.calverex.smart.device.info.R.string.confirmText),
                "",
                true,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                }
        );
    }

    /**
     * Countdown state shared by startCountdown, cancelCountdown, the reply listener and the send
     * error callback.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private int retryCountdown = 10;

    // Times out the pending channel request after about ten seconds
    private void startCountdown() {
        // Stops any earlier countdown first so only one timer runs, then resets the counter.
        cancelCountdown();
        retryCountdown = 10;
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            private void showTimeoutAndDismiss() {
                loadingToast.dismiss();
                ToastUtil.show(DevInfoActivity.this, getString(com.calverex.smart.device.info.R.string.timeoutMessage));
            }
            @Override
            public void run() {
                // Runs on the Timer's own thread, which is why the dialog and toast work is posted
                // with runOnUiThread.
                retryCountdown--;
                if (retryCountdown == 0) {
                    cancelCountdown();
                    runOnUiThread(() -> {
                        showTimeoutAndDismiss();
                    });
                }
            }
        };
        // With no initial delay and a 1000 ms period, the first run takes the counter from 10 to 9
        // at once, so it reaches 0 on the tenth run, about nine seconds after the start.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    /**
     * Safe to call repeatedly: each field is nulled after cancelling, so a second call finds
     * nothing to cancel.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    private void unregisterMqttListener() {
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin == null) {
            return;
        }
        iThingDevicePlugin.getMqttChannelInstance().unRegisterMqttRetainChannelListener(mqttListener);
    }

    /**
     * The presenter gets this activity both as its context and as its view.
     */
    private void initPresenter() {
        presenter = new DevInfoPresenter(this, this);
        presenter.loadData();

        deviceId = getIntent().getStringExtra("intent_devid");
    }

    /**
     * The adapter is created before the presenter exists, so the presenter's updateItems callbacks
     * find an adapter to fill; the loading toast is created only once.
     */
    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DevInfoAdapter(this, this, null);
        recyclerView.setAdapter(adapter);
        RecyclerViewUtils.setup(recyclerView);
        if (loadingToast == null) {
            loadingToast = LoadingToastFactory.create();
        }
    }

    /**
     * Sends a set_zig_channel request for the given channel, for example 15. The outcome comes
     * from the protocol 65 reply handled by mqttListener; onSuccess does nothing to the UI, and
     * only onError ends the request here.
     */
    public void sendChannelRequest(int newValue) {
        IResultCallback t = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                loadingToast.dismiss();
                cancelCountdown();
                ToastUtil.show(DevInfoActivity.this, getString(com.calverex.smart.device.info.R.string.channelFailedMessage));
            }

            @Override
            public void onSuccess() {
                System.out.println();
            }
        };
        // The id is "tid" followed by the current millisecond count, so each send gets a new id
        // and replies to older sends stop matching.
        pendingTid = "tid" + System.currentTimeMillis();
        HashMap m = new HashMap<>(); m.put("reqType", "set_zig_channel"); m.put("channel", newValue); m.put("tId", pendingTid);

        IThingMqttChannel mqttChannelInstance = PluginManager.service(IThingDevicePlugin.class).getMqttChannelInstance();
        // The toast and countdown start before sending so that an immediate error callback finds
        // them to dismiss; if no channel is available, nothing is shown or sent.
        if (mqttChannelInstance != null) {
            loadingToast.show(this);
            startCountdown();
            mqttChannelInstance.sendDeviceMqttMessage(deviceId, m, 64, t);
        }
    }

    /**
     * Mutates the presenter's list in place: a non-empty replacement list replaces all of it, then
     * extra items not already present (by equals) are appended, then hidden targets are filtered
     * out. Example: items a, b with extras b, c gives a, b, c, and hiding a leaves b, c.
     */
    @Override
    public void updateItems(List<IThingItem> items) {
        L.e("DevInfoActivity", "update origin data:" + items.size());
        AbsDeviceInfoCustomService service = (AbsDeviceInfoCustomService) ServiceManager.getInstance().findService(AbsDeviceInfoCustomService.class.getName());
        if (service != null) {
            List<IThingItem> replacedItems = service.getReplacedItems();
            if (replacedItems != null && replacedItems.size() != 0) {
                items.clear();
                items.addAll(replacedItems);
            }
            List<IThingItem> extraItems = service.getExtraItems();
            if (extraItems != null && extraItems.size() != 0) {
                for (IThingItem item : extraItems) {
                    if (!items.contains(item)) {
                        items.add(item);
                    }
                }
            }
        }
        List<IThingItem> unhiddenItems  = filterItems(items);
        L.e("DevInfoActivity", "update data:" + unhiddenItems.size());
        adapter.setItems(unhiddenItems);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected String getPageName() {
        return "DevInfoActivity";
    }


    /**
     * Views and the loading toast are set up before the presenter starts loading, and the MQTT
     * listener is registered last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityDevInfo);
        initToolbar();

        setupTitleBar();
        setupTitle();
        initView();
        initPresenter();
        registerMqttListener();
    }

    /**
     * Removes the listener and cancels the timer so that neither a late reply nor the countdown
     * acts after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        unregisterMqttListener();
        cancelCountdown();
    }

    /**
     * Dispatches on the row's target through separate checks; the targets differ, so at most one
     * branch runs per click.
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    @Override
    public void onDeviceItemClick(BaseDeviceInfo item) {
        // These three rows copy the displayed subtitle at once, while the IP row below copies the
        // raw subtitle only after the user confirms.
        if (TextUtils.equals(item.target, "virtual_dev_id") || TextUtils.equals(item.target, "iccid") ||
                TextUtils.equals(item.target, "mac_address")) {
            presenter.copyToClipboard(item.getSubTitle());
            ToastUtil.show(this, getString(com.calverex.smart.device.info.R.string.copySuccessMessage));
        }
        if (TextUtils.equals(item.target, "ip_address")) {
            BooleanConfirmAndCancelListener listener = new BooleanConfirmAndCancelListener() {

                @Override
                public boolean onConfirm(Object contentTypeViewBean) {
                    presenter.copyToClipboard(item.getRawSubTitle());
                    ToastUtil.show(DevInfoActivity.this, getString(com.calverex.smart.device.info.R.string.copySuccessMessage));
                    return true;
                }

                @Override
                public boolean onCancel(Object contentTypeViewBean) {
                    return true;
                }
            };

            FamilyDialogUtils.showConfirmAndCancelDialog(this, getString(com.calverex.smart.device.info.R.string.ipAddressTitle),
                    String.format(getString(com.calverex.smart.device.info.R.string.ipAddressFormat), item.getRawSubTitle()),
                    getString(com.calverex.smart.base.R.string.dialogConfirm), getString(com.calverex.smart.base.R.string.dialogCancel), true, listener);

        }
        if (TextUtils.equals(item.target, "signal_strength_desc")) {

            DeviceBean bean = DeviceCacheAccessor.getInstance().getDataManager().getDeviceBean(deviceId);
            StringBuilder b = new StringBuilder();
            b.append(getString(com.calverex.smart.device.info.R.string.signalStrengthDesc));

            // Capability bits 0, 3 and 20 each append their own paragraph, separated by a blank
            // line, to the signal explanation; with no cached device, only the base text is shown.
            if (bean != null && (bean.getProductBean().getCapability() & 1) == 1) {
                b.append("\n\n").append(getString(com.calverex.smart.device.info.R.string.capabilityBitOneDesc));
            }
            if (bean != null && (bean.getProductBean().getCapability() & 8) == 8) {
                b.append("\n\n").append(getString(com.calverex.smart.device.info.R.string.capabilityBitEightDesc));
            }
            if (bean != null && ((bean.getProductBean().getCapability() >> 20) & 1) == 1) {
                b.append("\n\n").append(getString(com.calverex.smart.device.info.R.string.capabilityBitTwentyDesc));
            }

            showSignalDialog(this, b.toString());

        }

        // Blocks the channel change when the device is known to be cloud-offline or has
        // sub-devices; when the device is not in the cache, the online check is skipped. The
        // subtitle must hold the current channel number.
        if (TextUtils.equals(item.target, "zig_channel_communication")) {
            IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);

            if (iThingDevicePlugin == null) {
                return;
            }
            if (iThingDevicePlugin.getDevListCacheManager() != null) {
                DeviceBean dev = iThingDevicePlugin.getDevListCacheManager().getDev(deviceId);

                if (dev != null) {

                    boolean cloudOnline = dev.isCloudOnline();
                    if (!cloudOnline) {
                        ToastUtil.show(this, getString(com.calverex.smart.device.info.R.string.cloudOfflineMessage));
                        return;
                    }
                }
                List<DeviceBean> subDevList = iThingDevicePlugin.getDevListCacheManager().getSubDevList(deviceId);

                if (subDevList != null && subDevList.size() > 0) {
                    showConfirmDialog();
                    return;
                }

                showChannelPicker(Integer.parseInt(item.getSubTitle()));
            }


        }
    }
}
