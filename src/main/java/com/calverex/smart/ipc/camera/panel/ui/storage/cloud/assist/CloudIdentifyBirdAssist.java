/*
 * Runs bird identification from a button on the cloud playback screen. init looks up the bird
 * identity service and builds an IRecognitionView that forwards presenter results. It then creates
 * and starts the presenter and runs two queries, device capacity and service state, that decide
 * whether the button shows. A click first asks the listener to handle recording; once its callback
 * stops, startIdentify takes a silent snapshot, checks the service again, starts the scan dialog
 * and uploads the snapshot. Results return through recognitionView on the UI thread and open a
 * mini app, show an error toast or offer a purchase. Until init has set birdService, a click does
 * nothing past the permission check.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.uiview.scan.BirdIdentificationScanDialog;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.recognition.AbsCameraBirdIdentityService;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionPresenter;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionView;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ConfirmCancelFooter;

import java.io.File;

import unnamed.PlaybackMaskHelper;
import unnamed.ComposedDialog;
import unnamed.CameraLogger;
import unnamed.PermissionRequestUtils;
import unnamed.Router;
import unnamed.ServiceManager;
import unnamed.TitleContentDialogContent;
import unnamed.IconToastUtils;

/**
 * 识鸟辅助类（管理识鸟相关的presenter、view、service等实例及回调）
 */
public class CloudIdentifyBirdAssist {
    private final String deviceId;
    private View rootView;
    private Activity activity;
    /**
     * Set by init and cleared by release; startIdentify does nothing while it is null.
     */
    private AbsCameraBirdIdentityService birdService = null;
    private IRecognitionPresenter recognitionPresenter;
    private IRecognitionView recognitionView;
    private ImageView birdButton;
    private ICameraCloudPresenter cloudPresenter;
    // 识鸟抓拍路径
    private String capturePath;
    // 当前设备是否支持识鸟服务
    private Boolean supportBirdService = false;
    /**
     * Replaced on every identification start and dismissed when a result or service expiry
     * arrives.
     */
    private BirdIdentificationScanDialog scanDialog;
    private OnBirdIdentityListener listener;


    /**
     * The click handler is bound here, but the service and presenter exist only after init, so
     * init must be called before the button is usable.
     */
    public CloudIdentifyBirdAssist(@NonNull Activity activity,
                                   View rootView,
                                   @NonNull ICameraCloudPresenter presenter,
                                   @NonNull String devId,
                                   @NonNull OnBirdIdentityListener listener) {
        this.activity = activity;
        this.rootView = rootView;
        this.birdButton = rootView.findViewById(R.id.u0);
        this.cloudPresenter = presenter;
        this.deviceId = devId;
        this.listener = listener;
        bindClickListener();
    }


    /**
     * Chain of asynchronous steps: silent snapshot, then service-state query, then scan plus
     * upload; each step starts only from the success callback of the one before.
     */
    private void startIdentify(){
        // 重置抓拍路径
        capturePath = "";
        // Dismisses any dialog left from an earlier run so two scan dialogs never stack.
        if (scanDialog != null) {
            scanDialog.dismiss();
        }
        // Theme id 1 selects style h; any other theme id selects style i.
        int theme = CameraUIThemeUtils.getCurrentThemeResId() == 1
                ? com.calverex.smart.ipc.camera.ui.R.style.h
                : com.calverex.smart.ipc.camera.ui.R.style.i;
        scanDialog = new BirdIdentificationScanDialog(activity, theme);
        // 取消识鸟
        scanDialog.setOnDialogClickListener(this::cancelIdentify);

        // Requires both the service found by init and the storage permission; if either is
        // missing, the new dialog is built but nothing else happens.
        if (birdService != null && PermissionRequestUtils.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 10)) {

            // 静默抓拍
            cloudPresenter.snapshotSilence(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    // The mask raised here is lowered by handleResult, handleServiceExpire or
                    // cancelIdentify, and every branch below ends in one of them.
                    PlaybackMaskHelper.showMask(activity);
                    // Service state is checked again on each start rather than reusing the result
                    // from init.
                    recognitionPresenter.getBirdIdentityService("bird_identify", new Business.ResultListener<RecognitionServiceEnum>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, RecognitionServiceEnum result, String apiName) {
                            // A query failure becomes result code -1301, which handleResult shows
                            // as an error toast because it is negative.
                            recognitionView.onRecognitionEnd(-1301, null);
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, RecognitionServiceEnum result, String apiName) {
                            if (result != null) {
                                if (result == RecognitionServiceEnum.RUNNING) {
                                    scanDialog.startScan(data);
                                    // capturePath must be set before onRecognitionStart, because
                                    // that callback calls uploadCapture, which builds the upload
                                    // file from capturePath.
                                    capturePath = data;
                                    recognitionView.onRecognitionStart();

                                } else {
                                    // Any state other than RUNNING, such as an expired service,
                                    // leads to the purchase dialog.
                                    recognitionView.onServiceExpire();
                                }
                            } else {
                                recognitionView.onRecognitionEnd(-1301, null);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    // When the snapshot fails, identification still starts, with a null file; its
                    // outcome arrives through recognitionView.
                    recognitionPresenter.startBirdIdentity(System.currentTimeMillis() + "", null);
                }
            });
        }
    }


    /**
     * 更新识鸟的入口
     */
    private void updateBirdButton() {
        CameraLogger.e("CloudIdentifyBirdAssist", "isSupportBirdService:" + supportBirdService);
        // Button shows only when supportBirdService is true; otherwise it is removed from layout.
        int visibility = supportBirdService ? View.VISIBLE : View.GONE;
        birdButton.setVisibility(visibility);
    }

    /**
     * 识鸟的购买弹窗
     */
    private void showBuyDialog() {
        BooleanConfirmAndCancelListener confirmListener = new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                // Confirming starts the cloud storage purchase for this device; cancel does
                // nothing else.
                recognitionPresenter.buyCloudStorage(deviceId);
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        };

        ConfirmCancelFooter booleanConfirmAndCancelListener = new ConfirmCancelFooter(activity, activity.getString(R.string.P1), activity.getString(R.string.O1), confirmListener);
        booleanConfirmAndCancelListener.setButtonColors(ContextCompat.getColor(activity, R.color.a), ContextCompat.getColor(activity, com.calverex.smart.uispecs.R.color.z));
        ComposedDialog.Builder.create()
                .setContent(new TitleContentDialogContent(activity, activity.getString(R.string.R1), activity.getString(R.string.c), true))
                .setFooter(booleanConfirmAndCancelListener)
                .setCancelable(true)
                .build()
                .show(activity);
    }


    /**
     * 绑定识鸟入口的点击事件
     */
    private void bindClickListener() {
        // The click never starts identification directly; it waits for the listener's
        // RecordCallback.onStop, so the flow stalls if that callback is never invoked.
        birdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // 先处理录像，停止后回调
                    listener.requestRecord(new RecordCallback() {
                        @Override
                        public void onStop() {
                            // 回调后继续开始识鸟
                            startIdentify();
                        }
                    });
                }
            }
        });
    }


    /**
     * 取消识鸟
     */
    private void cancelIdentify() {
        // Tells the presenter to stop and lowers the mask raised in startIdentify.
        recognitionPresenter.cancelBirdIdentity();
        PlaybackMaskHelper.hideMask(activity);
    }

    /**
     * 使用抓拍图片开始识鸟
     */
    private void uploadCapture() {
        // Looks the service up again if it was cleared; the upload itself still runs only while
        // recognitionPresenter exists.
        if (birdService == null) {
            birdService = (AbsCameraBirdIdentityService) ServiceManager.getInstance().findService(AbsCameraBirdIdentityService.class.getName());
        }
        if (recognitionPresenter != null) {
            // The current time in milliseconds, as a string, serves as the request id.
            recognitionPresenter.startBirdIdentity(System.currentTimeMillis() + "", new File(capturePath));
        }
    }

    public void init() {
        birdService = (AbsCameraBirdIdentityService) ServiceManager.getInstance().findService(AbsCameraBirdIdentityService.class.getName());
        // Presenter callbacks may arrive off the UI thread, so every callback that touches views
        // posts its work with runOnUiThread.
        recognitionView = new IRecognitionView() {

            @Override
            public Context getRecognitionContext() {
                return activity;
            }

            @Override
            public void onRecognitionStart() {
                uploadCapture();
            }

            @Override
            public void onServiceExpire() {
                activity.runOnUiThread(() -> {
                    handleServiceExpire();
                });
            }

            @Override
            public void onRecognitionEnd(int resultCode, JSONObject data) {
                activity.runOnUiThread(() -> {
                    handleResult(resultCode, data);
                });
            }

            /**
             * 处理识别结果及其错误
             *
             * @param code 识别结果码，2为识别成功，小于0为异常
             * @param data 识别结果数据
             */
            private void handleResult(int code, JSONObject data) {
                // Example: code 2 opens the mini app with the result under "data"; code -1301
                // shows the error text followed by "(-1301)"; other non-negative codes only close
                // the dialog and mask.
                if (scanDialog != null) {
                    scanDialog.dismiss();
                }
                PlaybackMaskHelper.hideMask(activity);

                if (code == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    bundle.putString("url", "godzilla://tyicbdtz3h6jt2hu1p");

                    Router.open(Router.makeBuilder(activity, "miniApp", bundle));
                } else if (code < 0) {
                    showToast(activity.getString(R.string.z) + "(" + code + ")");
                }
            }

            /**
             * 服务过期，关闭扫描并弹出购买弹窗
             */
            private void handleServiceExpire() {
                if (scanDialog != null) {
                    scanDialog.dismiss();
                }
                PlaybackMaskHelper.hideMask(activity);
                showBuyDialog();
            }

            // Loading and finish requests from the presenter are ignored here.
            @Override public void showLoading() {}
            @Override public void showLoading(int resId) {}
            @Override public void hideLoading() {}
            @Override public void finishActivity() {}

            @Override
            public void showToast(String hint) {
                activity.runOnUiThread(() -> showToastText(hint));
            }

            @Override
            public void showToast(int resId) {
                activity.runOnUiThread(() -> showToastRes(resId));
            }

            private void showToastText(String hint) {
                IconToastUtils.showText(activity, hint);
            }
            private void showToastRes(int resId) {
                IconToastUtils.showToastRes(activity, resId);
            }
        };


        // The view must be registered with initPresenter before getPresenter is called, and
        // onCreate must run before the queries below.
        birdService.initPresenter(deviceId, recognitionView);
        recognitionPresenter = birdService.getPresenter();
        recognitionPresenter.onCreate();
        // 判断设备是否支持识鸟服务
        recognitionPresenter.getBirdIdentityCapacity(deviceId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                // supportBirdService only ever changes from false to true: once either query
                // reports support, later results leave it true. A failure leaves it unchanged, and
                // the button is refreshed after every answer.
                if (!supportBirdService)
                    supportBirdService = false;
                updateBirdButton();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                // Example: capacity answers false and the service query answers RUNNING; whichever
                // arrives second, the value ends true and the button shows.
                if (!supportBirdService) {
                    supportBirdService = result;
                }
                updateBirdButton();

            }
        });

        // 判断账号识鸟服务是否过期
        recognitionPresenter.getBirdIdentityService("bird_identify", new Business.ResultListener<RecognitionServiceEnum>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, RecognitionServiceEnum result, String apiName) {
                if (!supportBirdService)
                    supportBirdService = false;
                updateBirdButton();

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, RecognitionServiceEnum result, String apiName) {
                if (!supportBirdService) {
                    // Only a RUNNING state counts as support; any other state leaves the value
                    // false.
                    supportBirdService = (RecognitionServiceEnum.RUNNING == result);
                }
                updateBirdButton();
            }
        });

    }

    /**
     * 销毁识鸟相关实例
     */
    public void release() {
        // Clearing both references makes later clicks stop at the birdService null check in
        // startIdentify.
        if (recognitionPresenter != null) {
            recognitionPresenter.onDestroy();
            recognitionPresenter = null;
            birdService = null;
        }
    }

    /**
     * 识鸟前的录像处理回调
     */
    public interface OnBirdIdentityListener {
        /**
         * Implementations must call the callback's onStop for identification to continue.
         */
        void requestRecord(RecordCallback recordCallback);
    }

    /**
     * Passing true does not force the button on; it restores the visibility that
     * supportBirdService allows.
     */
    public void setBirdEntryVisible(boolean visible){
        if (visible) {
            updateBirdButton();
        } else {
            birdButton.setVisibility(View.GONE);
        }
    }

}
