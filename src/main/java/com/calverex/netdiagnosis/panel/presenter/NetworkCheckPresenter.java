/*
 * Runs a three-step network diagnosis for one device and shows it as a list. The presenter builds
 * the check items from the model, fetches an RSSI threshold and starts a CheckTask that shares the
 * same list object. The task checks the device locally first, using the cached local-online flag
 * or LAN discovery. It then checks either the device's Wi-Fi signal or cloud reachability, and
 * then the server, by ping with a trace-route fallback. Each step runs on a timer or pool thread
 * and posts an integer code through publishProgress, which onProgressUpdate applies to item 0, 1
 * or 2 on the main thread. Code 555 ends the run: it trims the list, reports a result code to
 * StatService and releases the timers and listeners.
 */
package com.calverex.netdiagnosis.panel.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.calverex.netdiagnosis.LDNetDiagnoService.LDNetTraceRoute;
import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.TraceRouteHelper;
import com.calverex.netdiagnosis.panel.bean.NetworkCheckBean;
import com.calverex.netdiagnosis.panel.bean.NetworkCheckModel;
import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.user.bean.Domain;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.panel.usecase.panelmore.bean.RssiExtremityBean;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingSearchDeviceListener;
import com.calverex.smart.sdk.api.WifiSignalListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.enums.DeviceActiveEnum;
import com.calverex.smart.statapi.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DeviceCacheAccessor;
import unnamed.ServiceManager;
import unnamed.ThreadPools;
import unnamed.UrlUtils;

/**
 * Holds state shared across runs: the static threshold, resultCode, lastCheckPassed, signalGood
 * and signalWarning are written from CheckTask's handlers. onRetry replaces the list and the task
 * but keeps the model, view and callback.
 */
public class NetworkCheckPresenter extends BasePresenter {
    // RSSI信号阈值
    private static int rssiThreshold = -70;
    /**
     * Final status flag passed to updateCheckStatus when the fetched result list is shown; code
     * 555 sets it to signalGood && networkOk.
     */
    boolean signalWarning = false;
    /**
     * Error code reported at the end; -1 until a step sets it, and a later step overwrites an
     * earlier one, e.g. a weak signal sets 7 and a failed trace route then sets 1.
     */
    private int resultCode = -1;
    private INetworkCheck.INetworkCheckModelView model;
    private INetworkCheck.INetworkCheckView view;
    /**
     * Same list object that CheckTask receives, so the task's removals and clear in code 555
     * change it here too.
     */
    private List<NetworkCheckBean> checkItems = new ArrayList<>();
    private Context context;
    /**
     * Not changed anywhere in this class, so the presenter's showCheckList calls pass false.
     */
    private boolean showProgress = false;
    private INetworkCheck.GetRssiExtremityCallback rssiCallback;
    private CheckTask checkTask;
    private String deviceId;
    /**
     * Set true only by code 4 and false by codes 5 and 6; while false, code 555 takes the
     * early-finish branch.
     */
    private boolean lastCheckPassed = false;
    private RetryListener retryListener;
    /**
     * Written by requestSignal from the RSSI comparison and combined with networkOk in code 555.
     */
    private boolean signalGood = true;

    /**
     * Order matters: the list must exist and be shown before the task starts, because the first
     * progress code marks item 0 of that list as loading.
     */
    public NetworkCheckPresenter(Context context, Intent intent, INetworkCheck.INetworkCheckView iNetWorkCheckView) {
        model = new NetworkCheckModel(context);
        view = iNetWorkCheckView;
        this.context = context;
        // The devId extra is used unchanged for the model calls and the task.
        deviceId = intent.getStringExtra("devId");
        checkItems = model.getCheckData();
        // onError leaves rssiThreshold as it was; onSuccess with a non-null bean replaces it. The
        // field is static, so the value carries over to retries and later presenters.
        rssiCallback = new INetworkCheck.GetRssiExtremityCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(RssiExtremityBean rssiExtremityBean) {
                if (rssiExtremityBean != null) {
                    rssiThreshold = rssiExtremityBean.getValue();
                }
            }
        };
        // requestSignal reads rssiThreshold only when the signal reply arrives, so an update
        // received before then applies to this run.
        model.getRssiExtremity(deviceId, rssiCallback);
        view.showCheckList(checkItems, showProgress);
        checkTask = new CheckTask(deviceId);
        // doInBackground reads these back by index: 0 context, 1 view, 2 list.
        checkTask.execute(this.context, view, checkItems);
    }

    /**
     * An AsyncTask instance runs only once, so a retry builds a fresh list and a new CheckTask.
     * resultCode is reset here. lastCheckPassed is a presenter field and keeps its value from the
     * previous run until a step overwrites it.
     */
    public void onRetry(int id) {
        // Any other view id is ignored.
        if (id == R.id.btn_retry) {
            resultCode = -1;
            checkItems = model.getCheckData();
            view.showCheckList(checkItems, showProgress);
            model.getRssiExtremity(deviceId, rssiCallback);
            checkTask = null;
            checkTask = new CheckTask(deviceId);
            checkTask.execute(context, view, checkItems);

            // The listener is notified after the new task has already started.
            if (null != retryListener) {
                retryListener.retry();
            }
        }
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, onRetry hands null to getRssiExtremity as the callback.
        rssiCallback = null;
    }

    /**
     * Lets an outside component react each time the retry button starts a new run.
     */
    public interface RetryListener {
        void retry();
    }

    /**
     * One diagnosis run. doInBackground only starts the first step, and the rest continues on
     * Timer threads and the ThreadPools executor. Every step reports through publishProgress, so
     * list changes happen in onProgressUpdate on the main thread; fields written elsewhere and
     * read there are volatile.
     */
    class CheckTask extends AsyncTask {
        /**
         * Placeholder only; doInBackground replaces it with the presenter's list.
         */
        private List<NetworkCheckBean> checkItems = new ArrayList<>();
        private IThingSearchDeviceListener deviceSearchListener;
        private volatile boolean deviceFound;  //发现设备线程锁
        /**
         * Network state used as the early-finish status; written from pool and timer threads, read
         * on the main thread.
         */
        private volatile boolean networkOk = true;
        /**
         * Cleared by code 9 (device offline at the signal step); code 555 then drops the server
         * item and finishes early.
         */
        private boolean canContinue = true;
        private volatile boolean canSchedule = true;
        private TimerTask timerTask;
        private Timer timer;
        private Context context;
        private INetworkCheck.INetworkCheckView view;
        /**
         * Passed to every showCheckList call; becomes true in code 555 once the list holds at
         * least one item.
         */
        private boolean resultsReady = false;
        private TraceRouteHelper traceRouteHelper;
        private IThingDevice deviceInstance;
        private String deviceId;
        private IThingDevicePlugin devicePlugin;
        /**
         * Last RSSI reading; 0 means no reading was stored, and the server steps then publish 9.
         */
        private int wifiSignal = 0;
        private int stage = 0;
        /**
         * Makes only the first signal reply in stage 2 count.
         */
        private boolean signalRequested = false;
        /**
         * Guards checkCloudReachable so that LAN discovery and the 2 s timer start it at most once
         * per task.
         */
        private AtomicBoolean atomicFlag = new AtomicBoolean();

        /**
         * Builds the LAN discovery listener and the device handle; deviceInstance stays null when
         * PluginManager returns no device plugin.
         */
        public CheckTask(String deviceId) {
            deviceSearchListener = new IThingSearchDeviceListener() {
                @Override
                public void onDeviceFind(String devId, DeviceActiveEnum active) {
                    // Discovery reports other devices too; only the checked id counts.
                    if (deviceId.equals(devId)) {
                        if (atomicFlag.compareAndSet(false, true)) {
                            deviceFound = true;
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    checkCloudReachable();
                                }
                            };
                            // checkCloudReachable does network I/O, so it is moved to a pool
                            // thread instead of the callback thread.
                            ThreadPools.getExecutor().execute(runnable);
                        }
                    }
                }
            };
            devicePlugin = PluginManager.service(IThingDevicePlugin.class);
            if (devicePlugin != null) {
                deviceInstance = devicePlugin.newDeviceInstance(deviceId);
            }
            this.deviceId = deviceId;
            signalRequested = false;
        }

        /**
         * Server step, reached from scheduleMessage after the signal step. A ping result of 1
         * marks item 2 passed and ends the run here with 555. A result of 0 or -1 hands the rest
         * of the run to runTraceRoute, which publishes its own outcome and 555.
         */
        private void checkServerConnection() {
            IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
            if (userPlugin == null) {
                return;
            }
            Domain domain = userPlugin.getUserInstance().getUser().getDomain();
            // Only the host part of the mobile API URL is pinged.
            String url = UrlUtils.extractHost(domain.getMobileApiUrl());
            int value = measurePing(url);
            if (value == 1) {
                publishProgress(4);
            } else if (value == 0) {
                runTraceRoute();
                networkOk = false;
                return;
            } else if (value == -1) {
                networkOk = false;
                runTraceRoute();
                return;
            }
            // With no stored signal reading the Wi-Fi item is marked offline, which also makes
            // code 555 finish early.
            if (wifiSignal == 0) {
                publishProgress(9);
            }
            publishProgress(555);
        }

        /**
         * First step. A device that the cache marks local-online goes, after 2 s, to the Wi-Fi
         * path (item 0 passed, stage 2). Otherwise LAN discovery starts, and the cloud path runs
         * whether the device is found or the 2 s timer fires first. With no cached DeviceBean
         * nothing is scheduled, and item 0 stays in its loading state.
         */
        private void checkDeviceConnection() {
            DeviceBean deviceBean = DeviceCacheAccessor.getInstance().getDataInstance().getDeviceBean(deviceId);
            if (deviceBean != null) {
                if (deviceBean.getIsLocalOnline()) {
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            publishProgress(0);
                            setStage(2);
                            runWifiCheck();
                        }
                    };
                    timer = new Timer();
                    timer.schedule(timerTask, 2000);
                } else {
                    deviceFound = false;
                    if (devicePlugin != null) {
                        devicePlugin.getThingSmartDeviceInstance().discoveredLanDevice(deviceSearchListener);
                    }
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // The timer and the discovery callback race; compare-and-set lets only
                            // the first caller continue.
                            if (atomicFlag.compareAndSet(false, true)) {
                                deviceFound = true;
                                checkCloudReachable();
                            }
                        }
                    };
                    timer = new Timer();
                    timer.schedule(timerTask, 2000);
                }
            }
        }

        /**
         * Cloud path: reachability of the API host picks the message for item 0. It is code 2
         * (device offline) when the host answers and code 1 (network error) when it does not.
         * Either way networkOk ends false and the run finishes.
         */
        private void checkCloudReachable() {
            IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
            if (userPlugin == null) {
                return;
            }
            Domain domain = userPlugin.getUserInstance().getUser().getDomain();
            String url = UrlUtils.extractHost(domain.getMobileApiUrl());
            if (UrlUtils.isReachable(url)) {
                publishProgress(2);
            } else {
                publishProgress(1);
            }
            networkOk = false;
            // Stage 1 must be set before 555, which then keeps only item 0 and takes the
            // early-finish branch.
            setStage(1);
            publishProgress(555);
        }

        /**
         * Returns 0 at once if any ping gives 0, and -1 on the third -1 result or when the
         * five-ping average is over 500. Otherwise it returns 1. Example: 100, 200, -1, 300, 400
         * sums to 999, and 999/5 = 199, so the result is 1; five pings of 600 average 600, so the
         * result is -1.
         */
        private int measurePing(String host) {
            //开始ping域名
            publishProgress(333);
            int pingStuff = 0;
            int triPing_failCount = 0;
            for (int tryTime = 0; tryTime < 5; tryTime++) {
                int pingTime = UrlUtils.pingTime(host);
                // The counter only rises for -1, and the && skips the increment otherwise; fewer
                // than three such values are still added into the sum.
                if (pingTime == -1 && ++triPing_failCount >= 3) {
                    return -1;
                }
                if (pingTime == 0) {
                    return 0;
                }
                pingStuff += pingTime;
            }
            // Integer division: a sum of 2504 gives 500, which is not over the limit and returns
            // 1.
            if (pingStuff / 5 > 500)
                return -1;
            return 1;
        }

        /**
         * Wi-Fi path: marks item 1 loading, asks the device for its signal, and arms a 5 s
         * fallback that reports the device offline if no signal reply wins first.
         */
        private void runWifiCheck() {
            //开始检查路由信息
            publishProgress(222);
            requestSignal();
            scheduleMessage(9, 5000);
        }

        /**
         * Cancels and drops the timer references, removes the LAN discovery listener
         * and unregisters this task from the SDK event bus.
         */
        private void releaseResources() {
            if (timer != null) {
                timer.cancel();
            }
            timer = null;
            timerTask = null;
            if (devicePlugin != null) {
                devicePlugin.getThingSmartDeviceInstance().unRegisterDiscoveredLanDeviceListener(deviceSearchListener);
            }
            ThingSdk.getEventBus().unregister(this);
        }

        /**
         * Whichever of these timers fires first wins: canSchedule lets only one of them publish
         * its message and start the server check. On the Wi-Fi path a signal reply schedules 7 or
         * 8 at once, and the 5000 ms fallback started by runWifiCheck then does nothing. With no
         * reply within 5 s, 9 (device offline) is shown instead. Each call replaces timerTask and
         * reuses the task's timer, so releasing it cancels the fallback too.
         */
        private void scheduleMessage(final int msg, int seconds) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (canSchedule) {
                        canSchedule = false;
                        publishProgress(msg);
                        // Runs on the Timer thread, so the ping and any trace route stay off the
                        // main thread.
                        checkServerConnection();
                    }
                }
            };
            // On the local-online path the timer from checkDeviceConnection is reused; it is
            // created here only if none exists.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(timerTask, seconds);
        }

        /**
         * 0 -> checkDeviceConnection  1 -> checkCloudReachable  2 -> runWifiCheck
         */
        private int getStage() {
            return stage;
        }

        private void setStage(int stage) {
            this.stage = stage;
        }

        /**
         * 测试网络状况
         */
        private void runTraceRoute() {
            // Fallback after a ping result of 0 or -1: up to three trace routes to the API host on
            // a pool thread. The first success marks the server passed (4) and sets networkOk back
            // to true, and an exception stops the attempts. With no success, item 2 shows a
            // network error (6); the same no-signal check follows, and 555 ends the run.
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    // The update and finish callbacks do nothing; only traceRoute's return value
                    // is used.
                    traceRouteHelper = new TraceRouteHelper(new LDNetTraceRoute.LDNetTraceRouteListener() {
                        @Override
                        public void onNetTraceFinish() {

                        }

                        @Override
                        public void onNetTraceUpdate(String log) {

                        }
                    }, true);
                    IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
                    if (userPlugin == null) {
                        return;
                    }
                    Domain domain = userPlugin.getUserInstance().getUser().getDomain();
                    // The host comes from Uri here, while the ping uses UrlUtils.extractHost.
                    Uri uri = Uri.parse(domain.getMobileApiUrl());
                    boolean traced = false;
                    for (int i = 0; i < 3; i++) {
                        try {
                            boolean bool = traceRouteHelper.traceRoute(uri.getHost());
                            if (bool) {
                                publishProgress(4);
                                networkOk = true;
                                traced = true;
                                break;
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                            break;
                        }
                    }
                    if (!traced) {
                        networkOk = false;
                        publishProgress(6);
                    }
                    if (wifiSignal == 0) {
                        publishProgress(9);
                    }
                    publishProgress(555);
                }
            };
            ThreadPools.getExecutor().execute(run);
        }

        /**
         * Sends one StatService event with a fixed event id. Device fields and the result go into
         * the map only when the cached DeviceBean exists; otherwise the map is empty.
         */
        private void reportResult(int result) {
            DeviceBean deviceBean = DeviceCacheAccessor.getInstance().getDataInstance().getDeviceBean(deviceId);
            Map<String, String> map = new HashMap<>();
            if (deviceBean != null) {
                map.put("devId", deviceId);
                map.put("pid", deviceBean.getProductId());
                map.put("category", deviceBean.getCategory());
                map.put("category_code", deviceBean.getCategoryCode());
                map.put("result", String.valueOf(result));
            }
            StatService statService = (StatService) ServiceManager.getInstance().findServiceByName(StatService.class.getName());
            if (statService != null) {
                statService.event("thing_8duscetpzfmdmc9svm42f89teky6y8z0", map);
            }
        }

        public void requestSignal() {
            deviceInstance.requestWifiSignal(new WifiSignalListener() {
                @Override
                public void onError(String errCode, String errMsg) {
                    // Errors are only logged and schedule nothing, so the 5 s fallback from
                    // runWifiCheck publishes 9.
                    String err = "error" + errCode + "," + errMsg;
                    L.i("requestWifiSignal", err);
                }

                @Override
                public void onSignalValueFind(String s) {
                    // Replies outside stage 2, or after the first accepted one, are ignored.
                    if (getStage() == 2 && !signalRequested) {
                        signalRequested = true;
                        wifiSignal = Integer.parseInt(s);
                        // Strictly greater: with threshold -70, a reading of -65 gives code 7
                        // (normal), while -70 or -80 gives 8 (weak). The 0 ms delay lets this win
                        // over the 5 s fallback through canSchedule.
                        if (wifiSignal > rssiThreshold) {
                            signalGood = true;
                            scheduleMessage(7, 0);
                        } else {
                            signalGood = false;
                            scheduleMessage(8, 0);
                        }
                    }
                }
            });
        }

        /**
         * Returns right after starting the first step, while the run goes on in other threads, so
         * the task's own completion does not mark the end of the diagnosis.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            context = (Context) params[0];
            view = (INetworkCheck.INetworkCheckView) params[1];
            checkItems = (List<NetworkCheckBean>) params[2];
            publishProgress(111);
            checkDeviceConnection();
            return "";
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
            int type = (int) values[0];
            switch (type) {
                // Start: puts the status view into its checking state and spins item 0.
                case 111: {
                    view.updateCheckStatus(true, true);
                    checkItems.get(0).setResBackId(R.drawable.panel_rotate_loading);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                case 0: {
                    NetworkCheckBean networkCheckBean = checkItems.get(0);
                    networkCheckBean.setResBackId(0);
                    networkCheckBean.setFinishedCheck(true);
                    networkCheckBean.setChecked(true);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                // API host not reachable on the cloud path: network error with resultCode 1.
                case 1: {
                    resultCode = 1;
                    NetworkCheckBean networkCheckBean = checkItems.get(0);
                    networkCheckBean.setResId(R.drawable.panel_error);
                    networkCheckBean.setResBackId(0);
                    networkCheckBean.setResultCheckName(context.getString(com.calverex.smart.base.R.string.net_check_network_error));
                    networkCheckBean.setCheckTips(context.getString(com.calverex.smart.base.R.string.net_check_network_error_tips));
                    networkCheckBean.setFinishedCheck(true);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                // Host reachable but the device was not found locally, so it is shown as offline.
                case 2: {
                    resultCode = 3;
                    NetworkCheckBean networkCheckBean = checkItems.get(0);
                    networkCheckBean.setResId(R.drawable.panel_error);
                    networkCheckBean.setResBackId(0);
                    networkCheckBean.setCheckTips(context.getString(com.calverex.smart.base.R.string.net_check_device_offline_tips));
                    networkCheckBean.setResultCheckName(context.getString(com.calverex.smart.base.R.string.net_check_device_offline));
                    networkCheckBean.setFinishedCheck(true);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                case 222: {
                    NetworkCheckBean networkCheckBean = checkItems.get(1);
                    networkCheckBean.setResBackId(R.drawable.panel_rotate_loading);
                    networkCheckBean.setChecked(true);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                // Weak signal: resultCode 7, which a later server failure overwrites.
                case 8: {
                    resultCode = 7;
                    NetworkCheckBean networkCheckBean = checkItems.get(1);
                    networkCheckBean.setResBackId(0);
                    networkCheckBean.setResultCheckName(context.getString(com.calverex.smart.base.R.string.net_check_signal_weak));
                    networkCheckBean.setCheckTips(context.getString(com.calverex.smart.base.R.string.net_check_signal_weak_tips));
                    networkCheckBean.setFinishedCheck(true);
                    networkCheckBean.setChecked(true);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                case 7: {
                    NetworkCheckBean networkCheckBean = checkItems.get(1);
                    networkCheckBean.setResBackId(0);
                    networkCheckBean.setResultCheckName(context.getString(R.string.net_check_signal_normal));
                    networkCheckBean.setFinishedCheck(true);
                    networkCheckBean.setChecked(true);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                // Device offline at the Wi-Fi step: clearing canContinue makes 555 drop the server
                // item and finish early.
                case 9: {
                    resultCode = 3;
                    canContinue = false;
                    networkOk = false;
                    NetworkCheckBean networkCheckBean = checkItems.get(1);
                    networkCheckBean.setResId(R.drawable.panel_error);
                    networkCheckBean.setResBackId(0);
                    networkCheckBean.setCheckTips(context.getString(com.calverex.smart.base.R.string.net_check_device_offline_tips));
                    networkCheckBean.setResultCheckName(context.getString(com.calverex.smart.base.R.string.net_check_device_offline));
                    networkCheckBean.setFinishedCheck(true);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                case 333: {
                    NetworkCheckBean networkCheckBean = checkItems.get(2);
                    networkCheckBean.setResBackId(R.drawable.panel_rotate_loading);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                // Server reached; this is the only place lastCheckPassed becomes true, which the
                // normal finish in 555 needs.
                case 4: {
                    lastCheckPassed = true;
                    NetworkCheckBean networkCheckBean = checkItems.get(2);
                    networkCheckBean.setResBackId(0);
                    networkCheckBean.setResultCheckName(context.getString(com.calverex.smart.base.R.string.net_check_server_success));
                    networkCheckBean.setChecked(true);
                    networkCheckBean.setFinishedCheck(true);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                // Trace route did not succeed: network error on item 2 with resultCode 1.
                case 6: {
                    resultCode = 1;
                    lastCheckPassed = false;
                    NetworkCheckBean networkCheckBean = checkItems.get(2);
                    networkCheckBean.setResId(R.drawable.panel_error);
                    networkCheckBean.setResBackId(0);
                    networkCheckBean.setResultCheckName(context.getString(com.calverex.smart.base.R.string.net_check_network_error));
                    networkCheckBean.setCheckTips(context.getString(com.calverex.smart.base.R.string.net_check_network_error_tips));
                    networkCheckBean.setFinishedCheck(true);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                // Server error text on item 2 with resultCode 2.
                case 5: {
                    resultCode = 2;
                    lastCheckPassed = false;
                    NetworkCheckBean networkCheckBean = checkItems.get(2);
                    networkCheckBean.setResId(R.drawable.panel_error);
                    networkCheckBean.setResBackId(0);
                    networkCheckBean.setResultCheckName(context.getString(com.calverex.smart.base.R.string.net_check_server_error));
                    networkCheckBean.setCheckTips(context.getString(com.calverex.smart.base.R.string.net_check_server_error_tips));
                    networkCheckBean.setFinishedCheck(true);
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
                // Trims the list by path: stage 1 keeps only item 0, and stage 2 drops item 0 and,
                // when canContinue is false, the server item too. For example, stage 2 with the
                // device offline turns [device, wifi, server] into [wifi].
                case 555: {
                    if (!canContinue) {
                        checkItems.remove(2);
                    }
                    if (1 == getStage()) {
                        checkItems.remove(2);
                        checkItems.remove(1);
                    } else if (2 == getStage()) {
                        checkItems.remove(0);
                    }
                    // resultsReady becomes true only if at least one item remains; each remaining
                    // item shows its left icon and loses its spinner.
                    for (int i = 0; i < checkItems.size(); i++) {
                        resultsReady = true;
                        checkItems.get(i).setShowLeft(true);
                        checkItems.get(i).setResBackId(0);
                    }
                    // Early finish covers the cloud path, a failed server check, or an offline
                    // device. The status shows networkOk, and this branch reports resultCode.
                    if (1 == getStage() || !lastCheckPassed || !canContinue) {
                        view.updateCheckStatus(false, networkOk);
                        releaseResources();
                        reportResult(resultCode);
                        // On a failed run with more than one row left, the first row's result text
                        // moves into its name and the result text is cleared.
                        if (!lastCheckPassed && checkItems.size() > 1) {
                            NetworkCheckBean networkCheckBean = checkItems.get(0);
                            networkCheckBean.setCheckName(networkCheckBean.getResultCheckName());
                            networkCheckBean.setResultCheckName("");
                        }
                        view.showCheckList(checkItems, resultsReady);
                        break;
                    } else {
                        // Otherwise the fetched result list replaces the check items. The status
                        // flag is true only when the signal was good and the network is up. This
                        // branch reports the run: 0 on success, resultCode on error.
                        if (signalGood && networkOk) {
                            signalWarning = true;
                        } else {
                            signalWarning = false;
                        }

                        // The list is cleared before the fetch so the callback refills the same
                        // list object the view was given.
                        checkItems.clear();
                        model.getCheckResultData(deviceId, new INetworkCheck.CheckResultCallback() {
                            @Override
                            public void onError() {
                                // On error the empty list is shown, with networkOk as the status.
                                resultsReady = true;
                                view.updateCheckStatus(false, networkOk);
                                releaseResources();
                                reportResult(resultCode);
                                view.showCheckList(checkItems, resultsReady);
                            }

                            @Override
                            public void onSuccess(List<NetworkCheckBean> list) {
                                // Items come from the model; this list is also the presenter's
                                // checkItems.
                                checkItems.addAll(list);
                                resultsReady = true;
                                view.updateCheckStatus(false, signalWarning);
                                releaseResources();
                                reportResult(0);
                                view.showCheckList(checkItems, resultsReady);
                            }
                        });
                        break;
                    }
                }
                // Redraws the list without changing it.
                case 444: {
                    view.showCheckList(checkItems, resultsReady);
                    break;
                }
            }
        }
    }
}
