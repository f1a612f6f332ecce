/*
 * Static helpers that check whether a device has firmware to upgrade, then either report the
 * result through ICheckResult or act on it themselves by showing a prompt, an error or a version
 * list, or by opening the OTA page. autoCheck runs quietly through the cached DeviceBean and the
 * shared IOtaUseCase. The check variants show a loading dialog and query through a short-lived
 * OtaNormalModel, destroyed after either result. The prompt shown by autoCheck is kept in a static
 * field, which handleUpdating closes when status 3 arrives and onDestroy closes on request.
 * Several paths cast the Context to Activity, so callers pass an Activity.
 */
package com.calverex.smart.panel.newota.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.base.R;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.panel.newota.view.IUpdateInfoParse;
import com.calverex.smart.panel.ota.api.IOtaUseCase;
import com.calverex.smart.panel.ota.listener.IOtaStatusListener;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.LoadingDialogHelper;
import unnamed.OtaNormalModel;
import unnamed.OtaPageNavigator;
import unnamed.OtaUseCaseManager;
import unnamed.EventTracker;
import unnamed.UpgradeInfoUtils;

public final class OTABaseCheckManager {
    /**
     * Set only by autoCheck when no callback is given and is shared by all callers, so each such
     * prompt replaces the previous reference.
     */
    private static Dialog dialog;

    /**
     * Result codes 1 to 4 passed to ICheckResult.onSuccess.
     */
    public enum CheckStatusEnum {
        NO_NEW_VERSION(1),
        READY(2),
        UPDATING(3),
        NEW_VERSION_DIALOG(4);

        private int type;

        CheckStatusEnum(int type) {
            this.type = type;
        }

        /**
         * Linear search over the constants; an unknown code returns null.
         */
        public static CheckStatusEnum to(int type) {
            for (CheckStatusEnum checkStatusEnum : values()) {
                if (checkStatusEnum.type == type) {
                    return checkStatusEnum;
                }
            }
            return null;
        }

        public int getType() {
            return this.type;
        }

        /**
         * Changes the code of the constant itself, so every user and every later to() lookup sees
         * the new value.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * When a caller passes one, results go to it, and the helpers skip the dialogs or navigation
     * they would otherwise perform.
     */
    public interface ICheckResult {
        void onError(String errorCode, String errorMsg);

        void onSuccess(List<UpgradeInfoBean> list, CheckStatusEnum checkStatusEnum);
    }

    private OTABaseCheckManager() {
    }

    public static void autoCheck(Context context, String devId) {
        autoCheck(context, devId, null);
    }

    public static void check(Context context, String devId) {
        check(context, devId, false);
    }

    /**
     * Returns null when the device plugin service is missing or the device is not in the cached
     * device list.
     */
    private static DeviceBean getDeviceBean(String devId) {
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin == null) {
            return null;
        }
        return iThingDevicePlugin.getDevListCacheManager().getDev(devId);
    }

    /**
     * Builds the message only from entries with upgrade status 1, each as type description, colon,
     * newline, description, newline. For example, entries (status 1, "A", "fix") and (status 0,
     * "B", "x") give "A:\nfix\n". The list must be non-null. Cancel finishes the host activity
     * when any entry is forced. Confirm sends NEW_VERSION_DIALOG with a null list to the callback,
     * or, with no callback, logs the device's ids and opens the OTA page.
     */
    public static Dialog getShowUpgradeInfoDialog(final Context context, final String devId, final List<UpgradeInfoBean> list, final ICheckResult iCheckResult, final boolean isNightTheme) {
        if (context == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<UpgradeInfoBean> it = list.iterator();
        while (it.hasNext()) {
            UpgradeInfoBean next = it.next();
            if (next.getUpgradeStatus() == 1) {
                sb.append(next.getTypeDesc());
                sb.append(":");
                sb.append("\n");
                sb.append(next.getDesc());
                sb.append("\n");
            }
        }
        Dialog upgradeDialog = FamilyDialogUtils.showCustomConfirmAndCancelDialog(context, context.getString(R.string.h0), sb.toString(), context.getString(R.string.k0), context.getString(R.string.s), false, false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object obj) {
                if (OTABaseCheckManager.isForceUpdate(list)) {
                    ((Activity) context).finish();
                    return true;
                }
                return true;
            }

            @Override
            public boolean onConfirm(Object obj) {
                ICheckResult result = iCheckResult;
                if (result != null) {
                    result.onSuccess(null, CheckStatusEnum.NEW_VERSION_DIALOG);
                    return true;
                }
                DeviceBean deviceBean = OTABaseCheckManager.getDeviceBean(devId);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("devId", devId);
                if (deviceBean != null) {
                    hashMap.put("pid", deviceBean.getProductId());
                    hashMap.put("category", deviceBean.getCategory());
                    hashMap.put("category_code", deviceBean.getCategoryCode());
                }
                EventTracker.getInstance().trackEvent("thing_3it8wx7ufta65sqghi6mvp5epae59mvv", hashMap);
                OtaPageNavigator.openOtaPage(context, devId, isNightTheme);
                return true;
            }
        });
        if (upgradeDialog != null) {
            // Key code 4 is the Android back key, and only its first press counts, with repeat
            // count 0. A forced update finishes the activity. The listener always returns false,
            // so the dialog still handles back itself.
            upgradeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode != 4 || keyEvent.getRepeatCount() != 0) {
                        return false;
                    }
                    if (OTABaseCheckManager.isForceUpdate(list)) {
                        ((Activity) context).finish();
                        return false;
                    }
                    return false;
                }
            });
        }
        return upgradeDialog;
    }

    /**
     * Watches the device's OTA status and closes the prompt once status 3 arrives while it is
     * showing. When the host activity is already finishing, the prompt is left alone.
     */
    private static void handleUpdating(final Context context, final Dialog upgradeDialog, String devId) {
        IOtaUseCase otaUseCase = OtaUseCaseManager.getInstance().getOtaUseCase();
        if (otaUseCase == null) {
            return;
        }
        otaUseCase.forDevice(devId).setStatusListener(new IOtaStatusListener() {
            @Override
            public void onStatusChanged(int status, int code, String msg, Object data) {
                Dialog shownDialog;
                if (status != 3 || (shownDialog = upgradeDialog) == null || !shownDialog.isShowing()) {
                    return;
                }
                Context hostContext = context;
                if (hostContext instanceof Activity) {
                    if (((Activity) hostContext).isFinishing()) {
                        return;
                    }
                    upgradeDialog.dismiss();
                    return;
                }
                upgradeDialog.dismiss();
            }
        });
    }

    /**
     * False as soon as any entry has upgrade status 2 with control type 0; true otherwise,
     * including for an empty list.
     */
    public static boolean isControl(List<UpgradeInfoBean> list) {
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (upgradeInfoBean.getUpgradeStatus() == 2 && upgradeInfoBean.getControlType() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True if any entry is a forced upgrade according to UpgradeInfoUtils; false for an empty
     * list.
     */
    public static boolean isForceUpdate(List<UpgradeInfoBean> list) {
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (UpgradeInfoUtils.isForceUpgrade(upgradeInfoBean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dismisses the shared prompt only when it is showing and still has a window. The static
     * reference is then cleared.
     */
    public static void onDestroy() {
        Dialog current = dialog;
        if (current != null && current.isShowing() && dialog.getWindow() != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Lists every entry as type description, colon, current version, whatever its upgrade status.
     * Nothing is shown once the activity is finishing.
     */
    protected static void showCurrentVersionDialog(Context context, List<UpgradeInfoBean> list) {
        StringBuilder sb = new StringBuilder();
        for (UpgradeInfoBean upgradeInfoBean : list) {
            sb.append(upgradeInfoBean.getTypeDesc());
            sb.append(":");
            sb.append(upgradeInfoBean.getCurrentVersion());
            sb.append("\n");
        }
        if (!((Activity) context).isFinishing()) {
            FamilyDialogUtils.showConfirmDialog(context, context.getString(R.string.i0), sb.toString(), new FamilyDialogUtils.ConfirmListener() {
                @Override
                public void onConfirmClick() {
                }
            });
        }
    }

    public static void showUpgradeInfoDialog(Context context, String devId, List<UpgradeInfoBean> list) {
        showUpgradeInfoDialog(context, devId, list, null);
    }

    public static void autoCheck(Context context, String devId, ICheckResult iCheckResult) {
        autoCheck(context, devId, iCheckResult, false);
    }

    /**
     * On error, shows the message unless the activity is finishing. On success, the returned list
     * is not inspected and the OTA page opens directly. Both paths dismiss the loading dialog and
     * destroy the model.
     */
    public static void check(final Context context, final String devId, final boolean isNight) {
        LoadingDialogHelper.showLoading(context);
        final OtaNormalModel otaNormalModel = new OtaNormalModel(context, devId);
        otaNormalModel.requestUpgradeInfo(new IUpdateInfoParse() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (!((Activity) context).isFinishing()) {
                    FamilyDialogUtils.showConfirmDialog(context, "", errorMsg, new FamilyDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                        }
                    });
                }
                LoadingDialogHelper.dismissLoading();
                otaNormalModel.onDestroy();
            }

            @Override
            public void onReceivedInfo(List<UpgradeInfoBean> list) {
                LoadingDialogHelper.dismissLoading();
                OtaPageNavigator.openOtaPage(context, devId, isNight);
                otaNormalModel.onDestroy();
            }
        });
    }

    public static void showUpgradeInfoDialog(Context context, String devId, List<UpgradeInfoBean> list, ICheckResult iCheckResult) {
        showUpgradeInfoDialog(context, devId, list, iCheckResult, false);
    }

    /**
     * Stops silently when the device is not cached, has no OTA upgrade modes, or no use case is
     * registered. Errors reach only the callback. On success the checks run in order: upgrading or
     * waiting, then a new version, then already latest. Any other list produces no action.
     */
    public static void autoCheck(final Context context, final String devId, final ICheckResult iCheckResult, final boolean isNightTheme) {
        final DeviceBean deviceBean = getDeviceBean(devId);
        if (deviceBean == null) {
            return;
        }
        if (deviceBean.getOtaUpgradeModes() == null || deviceBean.getOtaUpgradeModes().isEmpty()) {
            return;
        }
        IOtaUseCase otaUseCase = OtaUseCaseManager.getInstance().getOtaUseCase();
        if (otaUseCase == null) {
            return;
        }
        otaUseCase.forDevice(devId).getUpgradeInfo(new IThingDataCallback<List<UpgradeInfoBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ICheckResult result = iCheckResult;
                if (result != null) {
                    result.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                // With a callback this reports UPDATING. Without one, the OTA page opens with the
                // night flag false when the list is not under control or any entry is forced.
                if (UpgradeInfoUtils.isUpgrading(list) || UpgradeInfoUtils.isWaitingUpgrade(list)) {
                    ICheckResult result = iCheckResult;
                    if (result != null) {
                        result.onSuccess(list, CheckStatusEnum.UPDATING);
                        return;
                    } else if (!OTABaseCheckManager.isControl(list) || OTABaseCheckManager.isForceUpdate(list)) {
                        OtaPageNavigator.openOtaPage(context, devId, false);
                        return;
                    } else {
                        return;
                    }
                }
                if (UpgradeInfoUtils.hasNewVersion(list)) {
                    // A new version is acted on only when UpgradeInfoUtils says to remind or a
                    // forced upgrade exists.
                    if (!UpgradeInfoUtils.shouldRemindUpgrade(list) && !UpgradeInfoUtils.hasForceUpgrade(list)) {
                        return;
                    }
                    ICheckResult result = iCheckResult;
                    if (result != null) {
                        result.onSuccess(list, CheckStatusEnum.READY);
                    } else if (deviceBean.isCloudOnline()) {
                        // Exceptions from the Activity cast or from building the dialog are
                        // printed and dropped.
                        try {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                            OTABaseCheckManager.dialog = OTABaseCheckManager.getShowUpgradeInfoDialog(context, devId, list, null, isNightTheme);
                            OTABaseCheckManager.handleUpdating(context, OTABaseCheckManager.dialog, devId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (UpgradeInfoUtils.isLatestVersion(list)) {
                    ICheckResult result = iCheckResult;
                    if (result != null) {
                        result.onSuccess(list, CheckStatusEnum.NO_NEW_VERSION);
                    }
                }
            }
        });
    }

    /**
     * The created dialog is discarded; use getShowUpgradeInfoDialog to keep a handle to it.
     */
    public static void showUpgradeInfoDialog(Context context, String devId, List<UpgradeInfoBean> list, ICheckResult iCheckResult, boolean isNightTheme) {
        getShowUpgradeInfoDialog(context, devId, list, iCheckResult, isNightTheme);
    }

    /**
     * Shows loading with text string P0. On error, it shows the message unless the activity is
     * finishing, then forwards the error. On success it reports NO_NEW_VERSION when the list is
     * already latest and READY otherwise, so without a callback a success has no visible effect
     * beyond closing the loading dialog.
     */
    public static void check(final Context context, final String devId, final ICheckResult iCheckResult) {
        LoadingDialogHelper.showLoadingWithText(context, context.getString(R.string.P0));
        final OtaNormalModel otaNormalModel = new OtaNormalModel(context, devId);
        otaNormalModel.requestUpgradeInfo(new IUpdateInfoParse() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (!((Activity) context).isFinishing()) {
                    FamilyDialogUtils.showConfirmDialog(context, "", errorMsg, new FamilyDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                        }
                    });
                }
                LoadingDialogHelper.dismissLoading();
                ICheckResult result = iCheckResult;
                if (result != null) {
                    result.onError(errorCode, errorMsg);
                }
                otaNormalModel.onDestroy();
            }

            @Override
            public void onReceivedInfo(List<UpgradeInfoBean> list) {
                LoadingDialogHelper.dismissLoading();
                if (UpgradeInfoUtils.isLatestVersion(list)) {
                    ICheckResult result = iCheckResult;
                    if (result != null) {
                        result.onSuccess(list, CheckStatusEnum.NO_NEW_VERSION);
                    }
                } else {
                    ICheckResult result = iCheckResult;
                    if (result != null) {
                        result.onSuccess(list, CheckStatusEnum.READY);
                    }
                }
                otaNormalModel.onDestroy();
            }
        });
    }
}
