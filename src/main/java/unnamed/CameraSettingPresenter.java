/*
 * Drives a camera's settings page. It builds the settings model with the base presenter's handler,
 * fills the view's list from the model's display items, and turns each message code received in
 * handleMessage into a page jump, a confirm dialog, a toast or a list refresh. Public methods
 * called by the view, such as updateSetting, onClickWithIntercept and handleAssistantSupport,
 * forward user actions to the model, to a panel action intercept, or to router and web pages.
 * Analytics events go through a StatService looked up at construction and are tagged with the
 * device's product name. startExposureReport attaches a RecyclerView exposure reporter, which
 * onDestroy releases; the resumed flag kept by onResume and onPause decides whether a new reporter
 * is started.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.camera.base.business.HBusiness;
import com.calverex.smart.camera.base.intercept.IPanelActionIntercept;
import com.calverex.smart.camera.base.intercept.InterceptCallback;
import com.calverex.smart.camera.base.intercept.PanelActionIntercept;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack;
import com.calverex.smart.device.net.usecase.api.service.AbsNetSettingService;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;
import com.calverex.smart.ipc.panel.api.cloud.CameraCloudPanelManager;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panelmore.activity.CameraAutoLockScreenActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraCollisionAlertActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraIPCGateWayActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraIPCPIRActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraIndoorReceiverSetActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraMsgPushActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraOnVifActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraParkingModeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraRecordSettingActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingCommonEnumActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSingleRecordingTimeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSoundCheckActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraStationDetectionActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraStationDoorbellSetActivity;
import com.calverex.smart.ipc.panelmore.activity.DoorbellMessageActivity;
import com.calverex.smart.ipc.panelmore.activity.DoorbellNotDisturbSetActivity;
import com.calverex.smart.ipc.panelmore.activity.PlayBackSettingActivity;
import com.calverex.smart.ipc.panelmore.activity.RingToneSettingActivity;
import com.calverex.smart.ipc.panelmore.activity.ScreenSettingActivity;
import com.calverex.smart.ipc.panelmore.model.ICameraSettingModel;
import com.calverex.smart.ipc.panelmore.view.ICameraSettingView;
import com.calverex.smart.login.plug.api.AbsLoginPlugService;
import com.calverex.smart.login.plug.api.IPlugLoginApi;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;
import com.calverex.smart.personalcenter.api.PersonalService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.api.AbsDeviceShareService;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.exposure.api.AbsItemViewReporterService;
import com.calverex.smart.widget.exposure.api.ItemViewReporterApi;
import com.calverex.smart.widget.exposure.api.OnExposeCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@ThingOptionalApi
@ThingRequireApi
public class CameraSettingPresenter extends BasePanelPresenter {

    /**
     * View the presenter drives; every page jump, loading indicator, toast and list update made by
     * this class goes through it.
     */
    private ICameraSettingView view;
    /**
     * Settings model created in the constructor and registered with the base presenter; it
     * supplies the display items and carries out setting changes, refreshes, reset and cache
     * clearing.
     */
    private ICameraSettingModel model;
    private Context context;
    /**
     * Gate for clicks that may be intercepted; onClickWithIntercept and onThirdSupportClick run
     * their action only from its onContinue callback.
     */
    private IPanelActionIntercept actionIntercept;

    /**
     * Device id given at construction; a null value is only logged. Some message cases use this
     * field and others use model.getDevId().
     */
    private String devId;
    /**
     * Released in onDestroy when non-null: its pending work is cancelled before it is destroyed.
     */
    private CancelableBusiness cancelableBusiness;

    private String emptyText = "";

    /**
     * Written into the result intent by setFormatResult under the key extra_has_formart_sdcard.
     */
    private boolean hasFormatSdcard = false;
    /**
     * Package-visible helper; when set, onDestroy destroys it and clears the reference.
     */
    HBusiness business = null;

    /**
     * May be null when the locator has no such service; every report method checks it first and
     * then sends nothing.
     */
    private StatService statService;
    /**
     * Product UI name of the device, sent as the position value of every stat event; stays null
     * when the device, its product or its UI info is missing.
     */
    private String productName;

    /**
     * Order matters here: the model must exist before registerModel and before the first list
     * fill. showLoading runs before updateSettingList, so the view starts in a loading state
     * showing whatever items the model already holds. The loading state ends with the first
     * handled message, because handleMessage hides it for every code.
     */
    public CameraSettingPresenter(Context context, ICameraSettingView view, String devId) {
        super(context);
        this.devId = devId;
        // A null id goes to the error logger but construction continues, so later device lookups
        // by this id may find nothing.
        if (devId == null)
            CameraErrorLogger.onNullDevId();

        this.context = context;
        this.view = view;
        actionIntercept = new PanelActionIntercept();
        // The model is built with the same context and device id plus the base presenter's
        // handler.
        model = new CameraSettingModel(context, mHandler, devId);
        registerModel(model);
        view.showLoading();
        view.updateSettingList(model.getDisplayItems());

        // Looked up by class name; a null result makes every stat report a no-op instead of an
        // error.
        statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // Each link of the chain is checked, so a device without product or UI info leaves
        // productName null instead of throwing.
        if (deviceBean != null && deviceBean.getProductBean() != null && deviceBean.getProductBean().getUiInfo() != null) {
            productName = deviceBean.getProductBean().getUiInfo().getName();
        }
        // Used only by startExposureReport; if it is null, no exposure reporter is ever created.
        reporterService = (AbsItemViewReporterService) ServiceManager.getInstance()
                .getService(AbsItemViewReporterService.class.getName());
    }

    /**
     * Reads the app_id integer resource as a decimal string for the appId query parameter. Any
     * failure, such as a missing resource, is printed and yields an empty string, so the URL is
     * still built with an empty appId.
     */
    private static String getIntegerResourceString() {
        try {
            String appId = String.valueOf(ServiceLocator.getApplication().getResources().getInteger(R.integer.app_id));
            return appId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Cleared by codes 1205 and 2070; on 2070 a true value first shows the setting-updated toast
     * once.
     */
    private boolean reminderPending;

    /**
     * 注册监听
     */
    private void setupCloudClick() {
        // The cloud URL fetch runs inside the debounce helper's click callback. It requests the
        // cloud storage URL config for the current home and the cloud device id, then opens the
        // result in the cloud web container.
        RXClickUtils.debounceClick(new RXClickUtils.IViewClick() {
            @Override
            public void onClick() {
                AbsCameraBizService service = (AbsCameraBizService) ServiceLocator
                        .findService(AbsCameraBizService.class.getName());
                // When the camera business service is absent nothing happens and the user gets no
                // feedback.
                if (null != service) {
                    // getDevIdForCloudUrl is called twice, once to create the cloud camera and
                    // once for the request; for an NVR sub-device both calls resolve to the parent
                    // id. The home id becomes a string by prefixing an empty string, and the
                    // language comes from the app context.
                    service.createCloudCameraInside(getDevIdForCloudUrl())
                            .getCloudStorageUrlConfig(true,
                            "" + FamilyManagerUtils.getCurrentHomeId(), getDevIdForCloudUrl(),
                            "", ThingUtil.getLang(AppContext.getContext()),
                            new Business.ResultListener<JSONObject>() {
                                @Override
                                public void onFailure(BusinessResponse bizResponse,
                                                      JSONObject jsonObject, String s) {
                                    // Shows the localized load-failed text followed by the server
                                    // error code in parentheses, for example the text then
                                    // "(500)".
                                    IconToastUtils.showText(AppContext.getContext(),
                                            AppContext.getContext().getString(
                                                    com.calverex.smart.camera.panelimpl.R.string.cloud_storage_load_failed) +
                                                    "(" + bizResponse.getErrorCode() + ")");
                                }

                                @Override
                                public void onSuccess(BusinessResponse bizResponse,
                                                      JSONObject jsonObject, String s) {
                                    // The stat event is sent only after the jump to the web
                                    // container has been started, so a failed fetch is never
                                    // counted.
                                    CameraCloudPanelManager.getInstance()
                                            .jumpToCloudWebContainer(context, jsonObject, null);
                                    reportStatEvent("thing_sv04kqrqmmbe68wgkmsk0pchamk49fpg");
                                }
                            });
                }
            }
        });
    }

    /**
     * Opens the auto lock screen page for this presenter's device through the view.
     */
    private void gotoAutoLockScreen() {
        view.gotoActivity(CameraAutoLockScreenActivity.createIntent(getDevId(), context));
    }

    /**
     * Looks up the network setting service by its fixed name and opens the backup network page for
     * this device. A route failure is only logged with its message; the user sees no toast.
     */
    private void gotoBackupNetwork() {
        ((AbsNetSettingService) ServiceManager.getInstance()
                .getService("com.calverex.smart.device.net.AbsNetSettingService"))
                .openBackupNetwork(context, getDevId(),
                new RouteCallBack() {
                    @Override
                    public void onFail(int i, @NonNull String s) {
                        CameraLogger.error("CameraSettingPresenter", "gotoBackupNetwork error:" + s);
                    }
                });
    }

    /**
     * Dispatches the completeInformation route with an empty mobile value and view type 7; reached
     * when the user confirms the missing-mobile dialog.
     */
    private void gotoCompleteInformation() {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", "");
        bundle.putInt("viewType", 7);

        Router.dispatch(Router.createWithExtras(context, "completeInformation", bundle));
    }

    /**
     * Shared by code 1332 (phone, checkMobile true) and code 1333 (SMS, false). The panel event is
     * reported before any check, so it is counted even when the dialog blocks the page. A user
     * with an empty mobile number gets a confirm dialog whose message depends on checkMobile. In
     * every other case, including when no user is returned, a non-empty String in data opens in
     * the web container.
     */
    private void checkMobileAndOpen(boolean checkMobile, Object data) {
        reportPanelEvent(checkMobile);
        User user = ThingIPCSdk.getHomeProxy().getUserInstance().getUser();
        if (user != null && TextUtils.isEmpty(user.getMobile())) {
            DialogManager.getInstance()
                    .getConfirmAndCancelDialog(context,
                            ServiceLocator.getApplication().getString(R.string.mobile_missing_title),
                            checkMobile ? ServiceLocator.getApplication()
                                    .getString(R.string.mobile_missing_phone_tip) : ServiceLocator
                                    .getApplication().getString(R.string.mobile_missing_sms_tip),
                            ServiceLocator.getApplication().getString(
                                    com.calverex.smart.base.R.string.mobile_dialog_confirm),
                            ServiceLocator.getApplication().getString(R.string.mobile_dialog_cancel),
                            false, false,
                            (dialog, type) -> onMobileDialogClick(dialog, type));
        } else {
            // data comes from msg.obj; anything that is not a non-empty String is ignored
            // silently.
            if (data instanceof String) {
                String url = (String) data;
                if (!TextUtils.isEmpty(url)) {
                    Router.dispatch(Router.create(context, "thingweb").
                            putString("Uri", url));
                }
            }
        }
    }

    /**
     * Opens the generic enum setting page for one data point: dpName is the page title, dpId goes
     * in as dpCode, and the String map is put as a Serializable extra under dp_language.
     */
    private void gotoCommonEnumSetting(String devId, String dpId, String dpName,
                                       HashMap<String, String> displayMapping) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", dpName);
        bundle.putString("extra_camera_uuid", devId);
        bundle.putString("dpCode", dpId);
        bundle.putSerializable("dp_language", displayMapping);
        view.gotoActivity(CameraSettingCommonEnumActivity.createIntent(context, bundle));
    }

    private void gotoDoorbellNotDisturb() {
        view.gotoActivity(DoorbellNotDisturbSetActivity.newIntent(devId, context));
    }

    private void gotoIndoorReceiverSet() {
        view.gotoActivity(CameraIndoorReceiverSetActivity.newIntent(devId, context));
    }

    /**
     * Dispatches the miniApp route with a fixed url extra; no device id is passed.
     */
    private void openMiniApp() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "godzilla://tyq8nalrlllmjatoer");
        Router.dispatch(new RouteBuilder(context, "miniApp").putExtras(bundle));
    }

    /**
     * Used by code 1339; unlike case 1324 it sets no Title and records nothing for the device.
     */
    private void openWebUri(Message msg) {
        Object data = msg.obj;
        if (data instanceof String) {
            String url = (String) data;
            if (!TextUtils.isEmpty(url)) {
                Router.dispatch(Router
                        .create(context, "thingweb").putString("Uri", url));
            }
        }
    }

    /**
     * Code 1223 routes here; each call runs setupCloudClick again.
     */
    private void startCloudClick() {
        setupCloudClick();
    }

    /**
     * Code 1030. An arg1 of 0 means the request succeeded. A bean whose status is true shows its
     * warning text in a confirm dialog with an empty title, a status of false shows nothing, and a
     * null bean counts as failure. Any non-zero arg1 shows the failure toast.
     */
    private void handleOfflineUpdate(Message msg) {
        if (msg.arg1 == 0) {
            UpdateOffLineBean offLineBean = (UpdateOffLineBean) msg.obj;
            if (offLineBean != null) {
                if (offLineBean.isStatus()) {
                    String warn = offLineBean.getWarnText();
                    DialogManager.getInstance().getConfirmDialog(context, "",
                            warn, context.getString(R.string.confirm),
                            true, false, null).show();
                }
            } else {
                IconToastUtils.showRes(context, R.string.offline_update_failed);
            }
        } else {
            IconToastUtils.showRes(context, R.string.offline_update_failed);
        }
    }

    /**
     * 手机号未设置确认框
     */
    private boolean onMobileDialogClick(DialogBuilder dialog, DialogBuilder.CLICK type) {
        // Returns true for every click type; only confirm goes on to the complete-information
        // page.
        if (type == DialogBuilder.CLICK.TYPE_CONFIRM) {
            gotoCompleteInformation();
        }
        return true;
    }

    /**
     * Code 1201. The toast joins the error code and the message with no separator, so code "11"
     * with message "fail" shows as "11fail". A null result falls back to the generic
     * operation-failed text.
     */
    private void showResultError(Message msg) {
        Result result = (Result) msg.obj;
        if (result != null) {
            IconToastUtils.showText(context, result.getErrorCode()
                    + result.getError());
        } else {
            IconToastUtils.showRes(context, R.string.operation_failed);
        }
    }

    /**
     * Code 1305; it only asks the model to refresh and does not update the view itself.
     */
    private void refreshSettings() {
        model.refreshSettings();
    }

    /**
     * Mode 0 applies the primary mode and any other value applies the secondary one. The view is
     * then told of change 11103 right away, without waiting for any model message.
     */
    private void applyRecordMode(int mode) {
        if (mode == 0) {
            model.applyPrimaryMode();
        } else {
            model.applySecondaryMode();
        }
        view.onSettingChanged(11103);
    }

    /**
     * Code 1401 passes msg.obj cast to Boolean; the unboxing needs a non-null Boolean in that
     * message.
     */
    private void setPushEnabled(boolean enabled) {
        model.setNotificationEnabled(enabled);
    }

    /**
     * Asks for confirmation before applyRecordMode: code 1225 passes mode 0 and code 1310 passes
     * mode 1. The dialog message is empty. Any click other than confirm applies nothing, and the
     * handler returns true for every click type.
     */
    private void confirmAndApply(int mode) {
        DialogManager.getInstance()
                .getConfirmAndCancelDialog(context,
                        context.getString(R.string.switch_confirm_title), ""
                        , context.getString(R.string.confirm), context.getString(R.string.cancel),
                        true, false,
                        new DialogBuilder.DialogClick() {
                            @Override
                            public boolean onClick(DialogBuilder dialog,
                                                   DialogBuilder.CLICK type) {
                                switch (type) {
                                    case TYPE_CONFIRM:
                                        applyRecordMode(mode);
                                        break;
                                    default:
                                        break;
                                }
                                return true;
                            }
                        }).show();
    }

    /**
     * Code 1216. Checks run in order. An AP direct device that is locally online gets an
     * unsupported toast and stops. A user without the manage role goes to FamilyDialogUtils.p with
     * the no-permission strings and a listener that only returns true. A user whose admin
     * permission is restricted goes to FamilyDialogUtils.v with empty handlers. Only the remaining
     * case shows the remove confirmation.
     */
    private void checkAndShowDialog() {
        DeviceBean homeBean = ThingIPCSdk.getHomeProxy().getDataInstance()
                .getDeviceBean(getDevId());
        // A null device bean skips this check, so an unknown device goes on to the role checks.
        if (homeBean != null && DeviceInfoUtils
                .isApDirectDev(getDevId()) && homeBean.getIsLocalOnline()) {
            IconToastUtils.showText(context, context.getString(R.string.ap_direct_unsupported));
            return;
        }
        if (!FamilyManagerUtils.isCurrentHomeManageRole()) {
            FamilyDialogUtils.p(context, context.getString(com.calverex.smart.base.R
                            .string.no_manage_permission_title),
                    context.getString(com.calverex.smart.base.R.string.no_manage_permission_message),
                    context.getString(R.string.confirm), "", false,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onCancel(Object obj) {
                            return true;
                        }

                        @Override
                        public boolean onConfirm(Object obj) {
                            return true;
                        }
                    });
        } else if (FamilyManagerUtils.isAdminPermissionRestricted()) {
            FamilyDialogUtils.v(
                    context, context.getString(R.string.permission_restricted_title), context.getString(R
                            .string.permission_restricted_message),
                    context.getString(R.string.permission_restricted_confirm),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onConfirmClick() {
                        }
                    });
        } else {
            DialogManager.getInstance()
                    .getConfirmAndCancelDialog(context, context.getString(R.string.remove_device_title), context
                                    .getString(R.string.remove_device_message),
                            context.getString(R.string.confirm), context.getString(R.string.cancel),
                            true, false,
                            new DialogBuilder.DialogClick() {
                                @Override
                                public boolean onClick(DialogBuilder dialog,
                                                       DialogBuilder.CLICK type) {
                                    switch (type) {
                                        case TYPE_CONFIRM:
                                            // Confirm is the only click type that leads to
                                            // removeDevice; the handler returns true for every
                                            // type.
                                            removeDevice();
                                            break;
                                        default:
                                            break;
                                    }
                                    return true;
                                }
                            })
                    .show();
        }
    }

    /**
     * Code 1217. Unlike removal, only the admin restriction is checked here, not the manage role
     * or the AP direct state. Confirming the title-only dialog calls resetDevice.
     */
    private void confirmRemoveDevice() {
        if (FamilyManagerUtils.isAdminPermissionRestricted()) {
            FamilyDialogUtils.v(
                    context, context.getString(R.string.permission_restricted_title), context.getString(R
                            .string.permission_restricted_message),
                    context.getString(R.string.permission_restricted_confirm),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onConfirmClick() {
                        }
                    });
        } else {
            DialogManager.getInstance()
                    .getConfirmAndCancelDialog(context, context.getString(com.calverex.smart.base.R.string
                                    .reset_device_title),
                            "",
                            context.getString(R.string.confirm), context.getString(R.string.cancel),
                            true, false,
                            new DialogBuilder.DialogClick() {
                                @Override
                                public boolean onClick(DialogBuilder dialog,
                                                       DialogBuilder.CLICK type) {
                                    switch (type) {
                                        case TYPE_CONFIRM:
                                            resetDevice();
                                            break;
                                        default:
                                            break;
                                    }
                                    return true;
                                }
                            })
                    .show();
        }
    }

    /**
     * Sends one event whose only field is the product name as position; used for the cloud entry
     * click and the cloud item exposure. A null productName is stored as a null value, which
     * HashMap accepts.
     */
    private void reportStatEvent(final String linkCode) {
        if (statService != null) {
            Map<String, String> map = new HashMap<>();
            map.put("position", productName);
            statService.event(linkCode, map);
        }
    }

    /**
     * Current exposure reporter; replaced by each startExposureReport that gets past its item
     * checks, and reset, released and cleared in onDestroy.
     */
    private ItemViewReporterApi exposureReporter;
    private AbsItemViewReporterService reporterService;

    /**
     * 删除设备
     */
    private void removeDevice() {
        // Runs on confirm of the remove dialog and only calls the model's requestSettings; unlike
        // resetDevice, it shows no loading indicator.
        model.requestSettings();
    }

    /**
     * Delegates the NVR/DVR sub-device test to CameraConstant; used to choose the parent id for
     * cloud URLs.
     */
    private boolean isNvrSubDevice(DeviceBean bean) {
        return CameraConstant.isNvrDVRSubDevice(bean);
    }

    /**
     * 重置设备
     */
    private void resetDevice() {
        // Loading is shown before the model call so the wait is visible; the next handled message
        // hides it again.
        view.showLoading();
        model.resetDevice();
    }

    /**
     * Code 1402; the message content is not read, and the list is rebuilt from the model's current
     * items.
     */
    private void refreshSettingList(Message msg) {
        view.updateSettingList(model.getDisplayItems());
    }

    /**
     * Code 1236; passes the presenter's devId and context on to UrlOpener.
     */
    private void openUrl(String deviceId, Context context) {
        UrlOpener.open(context, deviceId);
    }

    /**
     * Code 1230; opens the IR night vision page through UrlRouterUtils for this device.
     */
    private void gotoIrNightVision() {
        UrlRouterUtils.gotoIRNightVision(context, getDevId());
    }

    private void gotoNightVersionMode() {
        UrlRouterUtils.gotoActivityWithDevId(context, getDevId(), "camera_night_version_mode");
    }

    /**
     * Fires a fixed event for the phone or SMS notification entry with a fresh recommend id on
     * each call, so two clicks give two different utm_rtid values. category_code is
     * phone_notify_serve when checkMobile is true, else sms_notification.
     */
    private void reportPanelEvent(boolean checkMobile) {
        if (statService != null) {
            Map<String, String> map = new HashMap<>();
            map.put("position", productName);
            map.put("container_type", "native");
            map.put("utm_rtid", RecommendIdGenerator.generate());
            map.put("utm_source", "app");
            map.put("utm_medium", "panel_organic");
            map.put("category_code", checkMobile ? "phone_notify_serve" : "sms_notification");
            map.put("devId", model.getDevId());
            statService.event("thing_AM5JOMARBArqZjJBbdlOBHJOk8uJO57C", map);
        }
    }

    private static void openDeviceWebUrl(Context context, String webUrl, String deviceId) {
        Uri json = Uri.parse(webUrl);
        Uri.Builder uriBuilder = json.buildUpon();
        long homeId = FamilyManagerUtils.getCurrentHomeId();
        uriBuilder.appendQueryParameter("clientId", ClientConstants.CLIENT_ID)
                .appendQueryParameter("appId", getIntegerResourceString())
                .appendQueryParameter("homeId", String.valueOf(homeId))
                .appendQueryParameter("lang", Locale.getDefault().getLanguage());
        // The built URI is parsed again before deviceId is appended, so deviceId always comes
        // after the other added parameters.
        uriBuilder = Uri.parse(uriBuilder.build().toString())
                .buildUpon().appendQueryParameter("deviceId", deviceId);
        Router.openUrl(context, uriBuilder.toString());
    }

    /**
     * Same fields as reportPanelEvent, but with a caller-chosen event code; used from the exposure
     * callback for the call and SMS service items.
     */
    private void reportEvent(final String linkCode, boolean checkMobile) {
        if (statService != null) {
            Map<String, String> map = new HashMap<>();
            map.put("position", productName);
            map.put("container_type", "native");
            map.put("utm_rtid", RecommendIdGenerator.generate());
            map.put("utm_source", "app");
            map.put("utm_medium", "panel_organic");
            map.put("category_code", checkMobile ? "phone_notify_serve" : "sms_notification");
            map.put("devId", model.getDevId());
            statService.event(linkCode, map);
        }
    }

    /**
     * Every message first hides loading, and codes 1325 and 1326 show it again at once. Codes not
     * listed reach default and do nothing here. Every message is then passed to the base
     * presenter, whose result is returned. Several routes pass the current theme id from
     * CameraUIThemeUtils along with the device id.
     */
    @Override
    public boolean handleMessage(Message msg) {
        view.hideLoading();
        switch (msg.what) {
            case 1025:
                UrlRouterUtils.gotoOTAPanel(context, devId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1030:
                handleOfflineUpdate(msg);
                break;
            case 1111:
                UrlRouterUtils.gotoActivityWithDevId(context, devId, "camera_display_adjust");
                break;
            case 1112:
                UrlRouterUtils.gotoActivityWithDevId(context, devId, "camera_siren_adjust");
                break;
            case 1113:
                UrlRouterUtils.gotoActivityWithDevId(context, devId, "camera_video_layout");
                break;
            case 1114:
                UrlRouterUtils.gotoCameraPresetPointActivity(context, devId);
                break;
            case 1200:
                view.onSettingChanged(11102);
                break;
            case 1201:
                showResultError(msg);
                break;
            // Both codes rebuild the list from the model's display items.
            case 1203:
            case 2071:
                view.updateSettingList(model.getDisplayItems());
                break;
            case 1205:
                reminderPending = false;
                break;
            case 1206:
                UrlRouterUtils.gotoDeviceRename(context, getDevId());
                break;
            case 1207:
                shareDevice();
                break;
            case 1208:
                UrlRouterUtils.gotoDeviceInfo(context, model.getDevId());
                break;
            // The personal service builds the page URL for the personal_service_page string;
            // nothing happens when the service is missing.
            case 1209: {
                PersonalService personalService = (PersonalService) ServiceManager.getInstance()
                        .getService(PersonalService.class.getName());
                if (personalService != null) {
                    Router.openUrl(context,
                            personalService.getPageUrl(context.getString(com.calverex.smart.base.R.string
                                    .personal_service_page)));
                }
                break;
            }
            case 1210:
                UrlRouterUtils.gotoBaseSetting(context, model.getDevId(),
                        CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1211:
                // 30001 is the request code passed with the motion page; case 1410 uses the same
                // value for the ONVIF page.
                UrlRouterUtils.gotoCameraMotionActivity(context,
                        devId, CameraUIThemeUtils.
                                getCurrentThemeId(), 30001);
                break;
            case 1212:
                UrlRouterUtils.gotoOldCameraMotionActivity(context,
                        model.getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1213:
                UrlRouterUtils.gotoActivityWithDevId(context,
                        devId, "camera_storage");
                break;
            // Opens the help center for feedback with the model's device id and device name;
            // hdType 2 and key categorieLast are fixed, and hdMsg is empty.
            case 1214: {
                Bundle bundle = new Bundle();
                bundle.putString("hdId", model.getDevId());
                bundle.putString("title", model.getDeviceName());
                bundle.putString("extra_from", "choose_feedback");
                bundle.putInt("hdType", 2);
                bundle.putString("key", "categorieLast");
                bundle.putString("hdMsg", "");
                UrlRouterUtils.gotoActivity(context, bundle, "helpCenter");
                break;
            }
            case 1215:
                UrlRouterUtils.gotoCameraApPanel(context, devId,
                        CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1216:
                checkAndShowDialog();
                break;
            case 1217:
                confirmRemoveDevice();
                break;
            case 1218:
                // Started through startSettingPage with request code 30002; most pages in this
                // switch go through gotoActivity instead.
                view.startSettingPage(CameraSoundCheckActivity.createIntent(devId, context), 30002);
                break;
            case 1219:
                UrlRouterUtils.gotoActivityWithDevId(context, devId, "camera_electric");
                break;
            case 1220:
                UrlRouterUtils.gotoActivityWithDevId(context, devId, "camera_pir");
                break;
            case 1223:
                startCloudClick();
                break;
            case 1225:
                confirmAndApply(0);
                break;
            case 1226:
                UrlRouterUtils.gotoActivityWithDevId(context, devId, "camera_bell_settings");
                break;
            case 1229:
                UrlRouterUtils.gotoFaceRecogition(context, getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1230:
                gotoIrNightVision();
                break;
            case 1231:
                UrlRouterUtils.gotoActivityWithDevId(context, devId, "camera_work_mode");
                break;
            case 1232:
                UrlRouterUtils.gotoSceneManual(context, model.getDevId());
                break;
            case 1233:
                UrlRouterUtils.gotoWifiSwitch(context, devId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1234:
                gotoNightVersionMode();
                break;
            case 1235:
                UrlRouterUtils.gotoActivityWithDevId(context, model.getDevId(), "camera_volume_adjust");
                break;
            case 1236:
                openUrl(devId, context);
                break;
            case 1237:
                UrlRouterUtils.gotoActivityWithDevId(context, devId, "camera_private_zone");
                break;
            case 1238:
                view.gotoActivity(CameraSingleRecordingTimeActivity.newIntent(devId, context));
                break;
            case 1239:
                view.gotoActivity(CameraParkingModeActivity.createIntent(devId, context));
                break;
            case 1240:
                view.gotoActivity(CameraCollisionAlertActivity.createIntent(devId, context));
                break;
            case 1241:
                view.gotoActivity(CameraMsgPushActivity.createIntent(model.getDevId(), context));
                break;
            case 1242:
                // Both enum pages get the same status options from CameraFrameOptions; only the
                // data point code and the title differ.
                gotoCommonEnumSetting(model.getDevId(), "record_speaker_vol",
                        context.getString(R.string.record_speaker_volume),
                        CameraFrameOptions.INSTANCE.getStatusOptions(context));
                break;
            case 1243:
                gotoCommonEnumSetting(model.getDevId(), "video_sensitivity",
                        context.getString(R.string.video_sensitivity),
                        CameraFrameOptions.INSTANCE.getStatusOptions(context));
                break;
            case 1244:
                gotoIndoorReceiverSet();
                break;
            case 1302:
                UrlRouterUtils.gotoCameraStationStorageActivity(context, devId);
                break;
            case 1305:
                refreshSettings();
                break;
            case 1310:
                confirmAndApply(1);
                break;
            case 1320:
                view.gotoActivity(CameraStationDetectionActivity.createIntent(devId, context));
                break;
            case 1321:
                view.gotoActivity(CameraStationDoorbellSetActivity.createIntent(devId, context));
                break;
            case 1322:
                view.gotoActivity(ScreenSettingActivity.newIntent(devId, context));
                break;
            case 1323:
                view.gotoActivity(RingToneSettingActivity.newIntent(devId, context));
                break;
            // A non-empty String URL opens in the web container with a single-space title, and the
            // device id is then recorded with RecommendGoodsItem; any other payload is ignored.
            case 1324: {
                Object data = msg.obj;
                if (data instanceof String) {
                    String url = (String) data;
                    if (!TextUtils.isEmpty(url)) {
                        Router.dispatch(Router.create(context, "thingweb").putString("Uri", url)
                                .putString("Title", " "));
                        RecommendGoodsItem.record(devId);
                    }
                }
                break;
            }
            case 1325:
            case 1326:
                view.showLoading();
                break;
            // Hides loading again, which handleMessage already did, then rebuilds the list.
            case 1327:
            case 1328:
                view.hideLoading();
                view.updateSettingList(model.getDisplayItems());
                break;
            case 1329:
                view.gotoActivity(CameraRecordSettingActivity.newIntent(devId, context));
                break;
            case 1330:
                view.gotoActivity(PlayBackSettingActivity.newIntent(devId, context));
                break;
            case 1331:
                //doorbell消息管理设置
                view.gotoActivity(DoorbellMessageActivity.createIntent(devId, context));
                break;
            case 1332:
                checkMobileAndOpen(true, msg.obj);
                break;
            case 1333:
                checkMobileAndOpen(false, msg.obj);
                break;
            case 1334:
                openMiniApp();
                break;
            case 1336:
                gotoBackupNetwork();
                break;
            case 1337:
                gotoDoorbellNotDisturb();
                break;
            case 1338:
                gotoAutoLockScreen();
                break;
            case 1339:
                openWebUri(msg);
                break;
            case 1401:
                setPushEnabled((Boolean) msg.obj);
                break;
            case 1402:
                refreshSettingList(msg);
                break;
            case 1403:
                view.showToast(com.calverex.smart.base.R.string.request_failed);
                break;
            case 1404:
                view.showToast(R.string.operation_failed);
                break;
            case 1405:
            // Both codes reload through the public reloadSettingListPublic method.
            case 1407:
                reloadSettingListPublic();
                break;
            case 1408:
                view.gotoActivity(CameraIPCGateWayActivity.newIntent(devId, context));
                break;
            case 1409:
                UrlRouterUtils.gotoCameraCloudDiskActivity(context, getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1410:
                view.startSettingPage(CameraOnVifActivity.createIntent(model.getDevId(), context), 30001);
                break;
            case 1413:
                UrlRouterUtils.gotoCameraTimeZoneSettingActivity(context, devId);
                break;
            case 1414:
                UrlRouterUtils.gotoDoorbellRemoteUnlockActivity(context, devId);
                break;
            case 1421:
                //pir
                view.gotoActivity(CameraIPCPIRActivity.newIntent(devId, context));
                break;
            // The toast shows only when reminderPending is true and then clears it; the model is
            // destroyed for this code whatever the flag holds.
            case 2070:
                if (reminderPending) {
                    IconToastUtils.showRes(context, R.string.setting_updated);
                    reminderPending = false;
                }
                model.destroy();
                break;
            case 2086:
                view.finishActivity();
                break;
            // arg1 carries the string resource id that the toast shows.
            case 1000001:
                IconToastUtils.showRes(context, msg.arg1);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 刷新设置列表
     */
    public void reloadSettingListPublic() {
        // Public entry for the view to rebuild the list; has the same effect as codes 1203, 2071,
        // 1405 and 1407.
        view.updateSettingList(model.getDisplayItems());
    }

    /**
     * Releases helpers before the base class. business is destroyed and cleared;
     * cancelableBusiness has its work cancelled and is then destroyed; the exposure reporter is
     * reset, released and set to null, so later checks see no reporter.
     */
    @Override
    public void onDestroy() {
        if (null != business) {
            business.onDestroy();
            business = null;
        }
        if (null != cancelableBusiness) {
            cancelableBusiness.cancelAll();
            cancelableBusiness.onDestroy();
        }
        if (exposureReporter != null) {
            exposureReporter.reset();
            exposureReporter.release();
            exposureReporter = null;
        }
        super.onDestroy();
    }

    /**
     * True between onResume and onPause; startExposureReport sets up a new reporter only while
     * this is true.
     */
    private boolean resumed;

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * The model's cache is cleared on every resume, so cached values are dropped each time the
     * page comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (model != null) {
            model.clearCache();
        }
    }

    /**
     * 分享
     */
    protected void shareDevice() {
        // Code 1207. Stops when ensureLoggedIn has sent the user to login; otherwise starts
        // sharing for the presenter's devId, or does nothing if the share service is absent.
        if (ensureLoggedIn(context)) {
            return;
        }
        AbsDeviceShareService service = (AbsDeviceShareService)
                ServiceLocator.findService(AbsDeviceShareService.class.getName());
        if (null != service) {
            service.startShareDevice(context, getDevId());
        }
    }

    /**
     * 判断用户是否登陆，未登陆跳转至登陆页面
     */
    public boolean ensureLoggedIn(Context context) {
        // Returns true only when the login service exists, reports that login is needed and has
        // been told to open the login page. A missing service counts as logged in.
        IPlugLoginApi api = (AbsLoginPlugService) ServiceManager.getInstance()
                .getService(AbsLoginPlugService.class.getName());
        if ((api != null) && (api.needLogin())) {
            api.gotoLogin(context);
            return true;
        }
        return false;
    }

    /**
     * The code string is passed to the model's setDeviceName, but only when the intercept lets the
     * click continue.
     */
    public void onClickWithIntercept(String code) {
        actionIntercept.isInterceptClick(code, new InterceptCallback() {
            @Override
            public void onContinue() {
                model.setDeviceName(code);
            }
        });
    }

    /**
     * 更新设置
     */
    public void updateSetting(String code, boolean isOpen) {
        // Forwards a switch change straight to the model, with no intercept or login check.
        model.setSettingOption(code, isOpen);
    }

    /**
     * The intercept key is the fixed string onThirdSupportClick; on continue the uri opens as an
     * H5 page.
     */
    public void onThirdSupportClick(String uri) {
        actionIntercept.isInterceptClick("onThirdSupportClick", new InterceptCallback() {
            @Override
            public void onContinue() {
                UrlRouterUtils.gotoH5(uri);
            }
        });
    }

    /**
     * 第三方语音助手
     */
    public void handleAssistantSupport(String type, String uri, String bizType) {
        // Checks run in order and each can end the call: login redirect, empty uri, then an
        // ApiRequest intercept for bizType. ECHO_SUPPORT and GOOGLE_HOME_SUPPORT first ask the
        // voice assistant service; its success callback does nothing, and only an error opens the
        // device web URL. Any other type opens the URL at once. The two checked types cast context
        // to Activity, so the presenter must be built with an Activity for them.
        if (ensureLoggedIn(context)) {
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (new ApiRequest().intercept(context, bizType)) {
            return;
        }

        if (TextUtils.equals(type, "ECHO_SUPPORT")) {
            VoiceAssistantService.Companion.getInstance().checkEchoSupport((Activity) context, "" + FamilyManagerUtils
                    .getCurrentHomeId(), new IThingResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(String s, String s1) {
                    // Falls back to the device web page with the uri captured from the call.
                    openDeviceWebUrl(context, uri, getDevId());
                }
            });
        } else if (TextUtils.equals(type, "GOOGLE_HOME_SUPPORT")) {
            VoiceAssistantService.Companion.getInstance().checkGoogleHomeSupport((Activity) context, "" + FamilyManagerUtils
                    .getCurrentHomeId(), new IThingResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(String s, String s1) {
                    openDeviceWebUrl(context, uri, getDevId());
                }
            });
        } else {
            openDeviceWebUrl(context, uri, getDevId());
        }
    }

    /**
     * 开启RecyclerView曝光上报
     */
    public void startExposureReport(RecyclerView recyclerView) {
        // Synchronized on the presenter, so two calls cannot swap exposureReporter at the same
        // time. The adapter's item list is taken once as a snapshot, and the callback resolves
        // exposed positions against that snapshot, not against later adapter contents.
        synchronized (CameraSettingPresenter.this) {
            final List<IDisplayableItem> snapshot;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof DisplayableItemAdapter) {
                snapshot = ((DisplayableItemAdapter) adapter).getItems();
            } else {
                snapshot = null;
            }
            // Nothing is reported when the adapter is not an DisplayableItemAdapter, its list is empty, or
            // it has no "FuncVideoCloudStore" item. In those cases any existing reporter is left
            // as it is.
            if (snapshot == null || snapshot.size() == 0) {
                return;
            }
            // Reporting is set up only when a cloud storage item is present, even though the
            // callback also reports the call and SMS service items.
            boolean exist = false;

            for (int i = 0; i < snapshot.size(); i++) {
                if (TextUtils.equals(snapshot.get(i).getId(), "FuncVideoCloudStore")) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                return;
            }
            CameraLogger.debug("CameraSettingPresenter", "startRVExposure:" + snapshot);
            // Any earlier reporter is reset and released before a new one is made, so this
            // presenter keeps at most one.
            if (exposureReporter != null) {
                exposureReporter.reset();
                exposureReporter.release();
                exposureReporter = null;
            }
            if (reporterService != null) {
                exposureReporter = reporterService.createItemViewReporter(recyclerView);
            }
            // When the presenter is not resumed, the new reporter is kept but is not resumed and
            // gets no intervals or callback.
            if (exposureReporter != null && resumed) {
                exposureReporter.onResume();
                // Intervals are in milliseconds: 1000 after resume and 2000 after touch.
                exposureReporter.setResumeInterval(1000L);
                exposureReporter.setTouchInterval(2000L);
                exposureReporter.setExposeCallback(new OnExposeCallback() {
                    @Override
                    public void onExpose(List<Integer> integers, List<View> views) {
                        CameraLogger.debug("CameraSettingPresenter", "onExpose" + integers.size());
                        for (Integer index : integers) {
                            // Positions outside the snapshot are skipped; for example, index 5
                            // with four items is ignored.
                            if (snapshot == null || index < 0 || index >= snapshot.size()) {
                                continue;
                            }
                            final IDisplayableItem item = snapshot.get(index);
                            if (TextUtils.equals(item.getId(), "FuncVideoCloudStore")) {
                                // A position is reported only while its expose count is at most 1:
                                // position 2 counted once sends the event, and counted again later
                                // it is skipped.
                                if (exposureReporter.getViewPositionExposeCount(index) > 1) {
                                    continue;
                                }
                                reportStatEvent("thing_p7uu0q1l6h7ws9x4zi8fjqvmvlcub2oh");
                            } else if (TextUtils.equals(item.getId(), "FuncCallService")) {
                                if (exposureReporter.getViewPositionExposeCount(index) > 1) {
                                    continue;
                                }
                                reportEvent("thing_p7uu0q1l6h7ws9x4zi8fjqvmvlcub2oh", true);
                            } else if (TextUtils.equals(item.getId(), "FuncSMSService")) {
                                if (exposureReporter.getViewPositionExposeCount(index) > 1) {
                                    continue;
                                }
                                reportEvent("thing_p7uu0q1l6h7ws9x4zi8fjqvmvlcub2oh", false);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the constructor's devId, which may be null.
     */
    public String getDevId() {
        return devId;
    }

    /**
     * 获取用于获取 云存储URL的devId，会将NVR子设备id转成nvr id
     */
    public String getDevIdForCloudUrl() {
        // For an NVR or DVR sub-device the parent's id is returned. Any other device, or one not
        // found in the home data, keeps the model's id.
        String nvrSubDevId = model.getDevId();
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(nvrSubDevId);
        if (deviceBean != null && isNvrSubDevice(deviceBean)) { //nvr子设备
            return deviceBean.getParentDevId();
        }
        return nvrSubDevId;
    }

    /**
     * Sets RESULT_OK with the SD card format flag on the given activity, so the caller must pass
     * the activity whose result should carry it.
     */
    public void setFormatResult(Activity actContext) {
        Intent intent = new Intent();
        intent.putExtra("extra_has_formart_sdcard", hasFormatSdcard);
        actContext.setResult(Activity.RESULT_OK, intent);
    }
}
