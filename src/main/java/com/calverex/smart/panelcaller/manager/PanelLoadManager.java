/*
 * Shows a themed loading dialog while a device panel downloads, tracks the download through
 * event-bus messages and reports a timing statistic when it ends. loadPanel registers this object
 * on the SDK event bus, then, only when a UiInfo is given, shows the dialog, fills statParams,
 * records startTime and hands the UiInfo to an info-aware listener. Each PanelDownloadMessage is
 * checked with the listener's shouldHandleEvent, then updates progress, completes or fails. Fields
 * written in loadPanel are read by the later callbacks, so loadPanel must run before any message
 * arrives.
 */
package com.calverex.smart.panelcaller.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.panelcaller.R;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.ProgressView;
import com.calverex.stencil.event.PanelDownloadEvent;

import java.util.HashMap;
import java.util.Map;

import unnamed.ServiceLocator;
import unnamed.PanelProgressUtils;
import unnamed.ErrorMessageUtils;
import unnamed.UiInfoUtils;
import unnamed.PanelDownloadMessage;

public class PanelLoadManager<T extends PanelLoadManager.OnPanelLoadListener> implements PanelDownloadEvent {
    /**
     * The panel being loaded decides which download messages are its own and hears when loading
     * has finished.
     */
    public interface OnPanelLoadListener {
        // 判断下载事件是否属于当前面板
        boolean shouldHandleEvent(@NonNull String devId, @NonNull Long time, int loadType);

        void onPanelLoaded();
    }

    /**
     * Called once from loadPanel, only when a UiInfo is given, after the dialog is shown.
     */
    public interface OnInfoPanelLoadListetener extends OnPanelLoadListener {
        void onPanelInfoReady(@NonNull String devId, long time, @NonNull UiInfo uiInfo);
    }

    /**
     * Shared by loadPanel and both report paths; keys put earlier, such as errorCode, stay in the
     * map.
     */
    private Map<String, String> statParams = new HashMap<>();

    private String uiId = "";

    /**
     * Joined with uiId to build the preference keys read for the size and split values.
     */
    private String phase = "";

    private long startTime;

    /**
     * True only when loadPanel got a non-null UiInfo; it decides who finishes a completed
     * download.
     */
    private boolean progressShown;

    private Activity activity;

    private T listener;

    public PanelLoadManager(@NonNull T listener, @NonNull Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Runs once the dialog's finish animation ends, so the panel opens only after the bar has
     * shown 100.
     */
    private ProgressView.OnAnimationFinishListener animationFinishListener = new ProgressView.OnAnimationFinishListener() {
        @Override
        public void onAnimationFinish() {
            release();
            listener.onPanelLoaded();
        }
    };

    /**
     * 处理下载状态：完成、进度更新、失败
     *
     */
    private void handleDownloadStatus(int messageLevel, int messageType, int progress, String errorCode, String message) {
        // Only messages with level 1 are acted on; all other levels are ignored.
        if (1 != messageLevel) {
            return;
        }
        switch (messageType) {
            case 1:
                // Completion pins the bar at 100. When a dialog is shown, release and onPanelLoaded
                // come from the animation-finish callback given to create; otherwise they run here.
                PanelProgressUtils.setProgress(activity, 100);
                reportDownloadStats();
                if (!progressShown) {
                    release();
                    listener.onPanelLoaded();
                }
                break;
            case 2:
                // Values outside 0–99 are dropped, so 100 is shown only by the completion message.
                if (progress < 0 || progress >= 100) {
                    break;
                }
                PanelProgressUtils.setProgress(activity, progress);
                break;
            case 3: {
                // Releasing first dismisses the dialog and stops further messages before the error
                // appears.
                release();
                ErrorMessageUtils.showError(activity, message, errorCode);
                statParams.put("errorCode", errorCode);
                reportDownloadStats();
                break;
            }
            default:
        }
    }

    private void reportDownloadStats() {
        StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        if (statService != null) {
            // Elapsed seconds as a decimal string; for example, 2500 ms gives "2.5".
            statParams.put("duration", (System.currentTimeMillis() - startTime) / 1000.0 + "");

            String tarSize = ThingSecurityPreferenceGlobalUtil.getString(uiId + phase + "size");
            // When no size has been stored, the tarFileSize key is left out.
            if (!TextUtils.isEmpty(tarSize)) {
                statParams.put("tarFileSize", tarSize);
            }

            statService.reportEvent("4UpsKDKPIjNZlnoqVNSGx", statParams);
        }
    }

    public void release() {
        // Undoes the register in loadPanel. Reached from the failure path, from completion when no
        // dialog is shown, and from the animation callback.
        ThingSmartSdk.getEventBus().unregister(this);
        PanelProgressUtils.dismiss();
    }

    public void loadPanel(String devId, long time, String pageUrl, UiInfo uiInfo) {
        // Registration happens before the null check, so messages still arrive when no dialog is
        // shown.
        ThingSmartSdk.getEventBus().register(this);
        progressShown = uiInfo != null;
        // uiInfo 为空时不展示加载进度
        if (uiInfo == null) {
            return;
        }

        PanelProgressUtils.create(activity, ThingTheme.INSTANCE.getM1(),
                ThingTheme.INSTANCE.B4().getN1(),
                ThingTheme.INSTANCE.B4().getN7(),
                "",
                activity.getResources().getString(R.string.panel_loading), animationFinishListener);
        PanelProgressUtils.show(activity);

        // The pair is computed twice; first is the id and second is the version.
        uiId = UiInfoUtils.getUiIdAndVersion(uiInfo).first;
        String uiVersion = UiInfoUtils.getUiIdAndVersion(uiInfo).second;
        statParams.put("uiId", "" + uiId);
        statParams.put("uiVersion", "" + uiVersion);
        statParams.put("rnVersion", uiInfo.getAppRnVersion());
        statParams.put("dId", devId);
        statParams.put("pId", pageUrl);
        phase = uiInfo.getPhase();
        // Flag stored under uiId + phase + "split"; a missing value reads as false.
        boolean isBizPack = ThingSecurityPreferenceGlobalUtil.getBoolean(uiId + phase + "split");

        statParams.put("isBizPack", isBizPack + "");

        // The timer starts only after the dialog is shown, so duration excludes dialog setup.
        startTime = System.currentTimeMillis();

        if (listener instanceof OnInfoPanelLoadListetener) {
            ((OnInfoPanelLoadListetener) listener).onPanelInfoReady(devId, time, uiInfo);
        }
    }

    @Override
    public void onEventMainThread(PanelDownloadMessage event) {
        // Messages for other panels, loads or times are ignored here.
        if (listener.shouldHandleEvent(event.getPanelInfo().getDevId(), event.getPanelInfo().getTime(), event.getPanelInfo().getLoadType())) {
            handleDownloadStatus(event.getPanelInfo().getMessageLevel(), event.getMessageType(), event.getProgress(), event.getErrorCode(), event.getErrorMessage());
        }
    }
}
