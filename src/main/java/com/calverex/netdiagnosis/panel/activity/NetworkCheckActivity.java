/*
 * Runs a device network check screen and lets the user fetch and upload the device log. Four
 * presenters are built from the launching Intent, and the overriding view methods below take their
 * results. updateCheckStatus and showCheckList drive the spinner, the result panel and the check
 * list. onObtainDeviceLog receives a log file plus an int type, and either uploads it directly or
 * opens the confirm dialog, whose buttons depend on uploadType. The upload button leads to
 * uploadDeviceLog, which uses a cached file, the cloud channel, the LAN channel or the local panel
 * log, each ending in onObtainDeviceLog.
 */
package com.calverex.netdiagnosis.panel.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.panel.bean.NetworkCheckBean;
import com.calverex.netdiagnosis.panel.presenter.NetworkCheckPresenter;
import com.calverex.netdiagnosis.panel.presenter.ObtainLogByLanPresenter;
import com.calverex.netdiagnosis.panel.presenter.ObtainLogByMQTTPresenter;
import com.calverex.netdiagnosis.panel.presenter.UploadLogPresenter;
import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.base.utils.ThingFileUtils;
import com.calverex.smart.permission.ui.callback.PermissionUIListener;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.loading.api.IThingLoadingToastController;

import java.io.File;
import java.util.List;

import unnamed.DeviceLogUtils;
import unnamed.BaseActivity;
import unnamed.NetworkCheckAdapter;
import unnamed.PermissionDialog;
import unnamed.PermissionUtils;
import unnamed.LoadingToastFactory;
import unnamed.StatusBarUtils;
import unnamed.ToastUtil;
import unnamed.ToolbarIconType;

/**
 * The overriding methods below implement INetworkCheckView, and onDestroy releases all four
 * presenters that initPresenter creates.
 */
public class NetworkCheckActivity extends BaseActivity implements INetworkCheck.INetworkCheckView {

    /**
     * Tag passed to every L.i call in this class.
     */
    private final static String TAG = "DEVICE_LOG";
    /**
     * Read from the "devId" extra in initData, and null if the extra is absent; used to find the
     * local device log path when no log file arrives.
     */
    private String devId;
    private NetworkCheckPresenter networkCheckPresenter;
    private ObtainLogByLanPresenter lanLogPresenter;
    private ObtainLogByMQTTPresenter mqttLogPresenter;
    private UploadLogPresenter uploadLogPresenter;
    private RecyclerView checkRecyclerView;
    private ImageView resultIcon;
    private ImageView loadingIcon;
    private TextView resultText;
    private RelativeLayout rootLayout;
    private RelativeLayout loadingLayout;
    private RelativeLayout resultLayout;
    /**
     * Stays null until onObtainDeviceLog stores a result.
     */
    private File deviceLogFile = null;
    /**
     * Created in initView and recreated by showLoading if null; hideLoading tolerates null.
     */
    private IThingLoadingToastController loadingController;
    private Button retryButton;
    private NetworkCheckAdapter checkAdapter;
    private TextView uploadButton;
    /**
     * Holds the type from the last onObtainDeviceLog call, and is 0 before any call.
     */
    private int uploadType;
    /**
     * Set by showUploadDialog and null until then, so onObtainDeviceLog will not upload a type 2
     * or 3 result before any dialog has been built.
     */
    private Dialog uploadDialog;

    /**
     * Looked up on each call rather than cached; it may be null, which updateCheckStatus and the
     * insets listener check for.
     */
    private View getToolbarView() {
        return this.findViewById(com.calverex.smart.base.R.id.f);
    }


    /**
     * Builds the confirm dialog for logFile and keeps it in uploadDialog. The callbacks read
     * uploadType when clicked, not when built, so they see the type stored by the latest
     * onObtainDeviceLog.
     */
    private void showUploadDialog(File logFile){
        uploadDialog = FamilyDialogUtils.p(this, "", this.getString(R.string.h),
                this.getString(R.string.f),
                this.getString(com.calverex.smart.base.R.string.Y1),
                false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object o) {
                        // Sends the stop order over the same channel uploadDeviceLog would pick:
                        // cloud when both checks pass, else LAN, else nothing is sent.
                        if(mqttLogPresenter.isCloudOnline() && DeviceLogUtils.isMqOnline()) {
                            mqttLogPresenter.putStopReceiveOrder();
                        }else if(lanLogPresenter.isLocalOnline()) {
                            lanLogPresenter.putStopReceiveOrder();
                        }
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object o) {
                        L.i(TAG, "click Confirm");
                        // With type 1, confirming only shows a loading toast. The upload itself
                        // happens when a later type 3 result reaches onObtainDeviceLog.
                        if(uploadType == 1){
                            showLoading(getString(R.string.i));
                        }else {
                            // Example: a cached file reported as type 0 reaches here as
                            // uploadLog(file, 0).
                            uploadLogPresenter.uploadLog(logFile, uploadType);
                        }
                        return true;
                    }
                });
        L.i(TAG, "Dialog is show");
    }

    /**
     * Reuses a log file kept from an earlier onObtainDeviceLog when it still exists. It is
     * reported as type 0 with a non-null file, which falls to the last branch there and opens the
     * confirm dialog without fetching again.
     */
    private void uploadDeviceLog(){
        if(DeviceLogUtils.isFileExists(deviceLogFile)){
            L.i(TAG, "device log file is exist");
            this.onObtainDeviceLog(deviceLogFile,0);
            return;
        }
        L.i(TAG, "isCloudOnline: " + mqttLogPresenter.isCloudOnline() + " isLocalOnline: " + lanLogPresenter.isLocalOnline()+ " isMqOnline: " + DeviceLogUtils.isMqOnline());
        // The cloud path needs both checks to pass. LAN is the fallback. With neither, a null file
        // of type 0 is reported, which leads to the local panel-log check in onObtainDeviceLog.
        if(mqttLogPresenter.isCloudOnline() && DeviceLogUtils.isMqOnline()){
            mqttLogPresenter.startUploadDeviceLog();
        }
        else if(lanLogPresenter.isLocalOnline()){
            lanLogPresenter.isVoluntaryObtainDeviceLog(true);
        }else {
            onObtainDeviceLog(null, 0);
        }
    }
    /**
     * A linear interpolator keeps the animation at a constant rate; if no animation is loaded, the
     * icon is left still.
     */
    private void startLoadingAnimation() {
        Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.a);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        if (loadingAnimation != null) {
            loadingAnimation.setInterpolator(linearInterpolator);
            loadingIcon.startAnimation(loadingAnimation);
        }
    }

    private void stopLoadingAnimation() {
        loadingIcon.clearAnimation();
    }

    /**
     * Runs last in onCreate because it calls lanLogPresenter, which initPresenter creates. It
     * passes false here, while uploadDeviceLog passes true when the user asks for the log over
     * LAN.
     */
    private void initData() {
        devId = getIntent().getStringExtra("devId");
        lanLogPresenter.isVoluntaryObtainDeviceLog(false);
    }

    /**
     * Must run after initView, since it attaches a listener to retryButton, which initView
     * assigns.
     */
    private void initPresenter() {
        Intent intent = getIntent();
        networkCheckPresenter = new NetworkCheckPresenter(this, intent, this);
        lanLogPresenter = new ObtainLogByLanPresenter(this, intent, this);
        mqttLogPresenter = new ObtainLogByMQTTPresenter(this, intent, this);
        uploadLogPresenter = new UploadLogPresenter(this, intent, this);
        // On retry, the toolbar background and status bar colour go back to the values that
        // initToolbar and onCreate set, undoing the failure styling from updateCheckStatus.
        networkCheckPresenter.setRetryListener(new NetworkCheckPresenter.RetryListener() {
            @Override
            public void retry() {
                getToolbarView().setBackground(getResources().getDrawable(R.drawable.panel_check_net_tool_bar_background));
                StatusBarUtils.setColor(NetworkCheckActivity.this, getResources().getColor(R.color.b), false, false);
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkCheckPresenter.onRetry(view.getId());
            }
        });
    }

    /**
     * The screen starts in the loading state, with the loading layout visible and the result
     * layout gone, until updateCheckStatus reports otherwise.
     */
    private void initView() {
        hideTitleBarLine();
        rootLayout = findViewById(R.id.y);
        loadingLayout = findViewById(R.id.x);
        resultIcon = findViewById(R.id.o);
        resultLayout = findViewById(R.id.w);
        retryButton = findViewById(R.id.k);
        checkRecyclerView = findViewById(R.id.z);
        loadingIcon = findViewById(R.id.p);
        resultText = findViewById(R.id.C);
        uploadButton = findViewById(R.id.E);

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.i(TAG, "click upload btn");
                // From API 33 (TIRAMISU) the storage check is skipped and the upload starts at
                // once. Below it, WRITE_EXTERNAL_STORAGE must be held or be requested first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        || PermissionUtils.hasPermission(NetworkCheckActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    uploadDeviceLog();
                } else {
                    L.i(TAG, "no permission");
                    new PermissionDialog.PermissionDialogBuilder(NetworkCheckActivity.this)
                            .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setPermissionListener(new PermissionUIListener() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allAllow) {
                                    // Only a full grant starts the upload; a partial grant or a
                                    // denial leaves the screen as it is.
                                    if(allAllow) {
                                        L.i(TAG, "get permission");
                                        uploadDeviceLog();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                }

                                @Override
                                public void onRequestPermissionsResult(String[] request, int[] grantResult) {

                                }
                            })
                            .build()
                            .show();
                }
            }
        });

        checkAdapter = new NetworkCheckAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        checkRecyclerView.setLayoutManager(linearLayoutManager);
        checkRecyclerView.setAdapter(checkAdapter);
        rootLayout.setBackground(getResources().getDrawable(R.drawable.panel_check_net_background));
        loadingLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        // Created here, and again in showLoading if it is still null by then.
        loadingController = LoadingToastFactory.create();
    }


    @Override
    public void updateCheckStatus(boolean allChecked, boolean result) {
        // When allChecked is true, the spinner runs and the upload button is hidden. Otherwise the
        // result panel is shown, and the MQTT presenter decides the button's visibility through
        // showUploadButton.
        if (allChecked) {
            loadingLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            startLoadingAnimation();
            uploadButton.setVisibility(View.GONE);
        } else {
            stopLoadingAnimation();
            loadingLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            mqttLogPresenter.checkIsShowUploadBtn();
        }
        // The result flag picks success or failure styling apart from allChecked. Only failure
        // changes the toolbar, and the retry listener restores it.
        if (result) {
            StatusBarUtils.setColor(this, getResources().getColor(R.color.b), false, false);
            resultText.setText(getString(com.calverex.smart.base.R.string.u2));
            resultIcon.setBackground(getResources().getDrawable(R.drawable.panel_check_net_result_success));
            resultLayout.setBackground(getResources().getDrawable(R.drawable.panel_check_net_background));
        } else {
            StatusBarUtils.setColor(this, getResources().getColor(R.color.a), false, false);
            resultText.setText(getString(com.calverex.smart.base.R.string.t2));
            resultIcon.setBackground(getResources().getDrawable(R.drawable.panel_check_net_result_failure));
            if(getToolbarView() != null) {
                getToolbarView().setBackground(getResources().getDrawable(R.drawable.panel_check_net_failure_tool_bar_background));
            }
            resultLayout.setBackground(getResources().getDrawable(R.drawable.panel_check_net_failure_background));
        }
    }

    /**
     * Stores the file first, so a later uploadDeviceLog can reuse it, and stores type last, so the
     * uploadType checked in this call is the one from the previous call. Example: a type 1 result
     * opens the dialog and sets uploadType to 1; a following type 3 result then uploads at once if
     * the dialog exists and is not showing. A type 3 result without a prior type 1 falls to the
     * last branch and opens the dialog instead.
     */
    @Override
    public void onObtainDeviceLog(File file, int type) {
        deviceLogFile = file;
        if (type == 2 || (type == 3 && uploadType == 1)) {
            if(uploadDialog != null && !uploadDialog.isShowing()){
                uploadLogPresenter.uploadLog(file, type);
            }
        }else if(type == 0 && file == null){
            // If either check on the device log path fails, there is nothing to upload. The toast
            // is shown and no dialog opens. showResultTip also dismisses the loading toast.
            if(!ThingFileUtils.isPathExists(DeviceLogUtils.getDeviceLogPath(devId))
                || ThingFileUtils.getSize(DeviceLogUtils.getDeviceLogPath(devId)) <= 0){
                L.i(TAG, "Panel and Device Log is empty");
                showResultTip(this.getString(R.string.d));
                return;
            }
            // Reached only when the local device log path exists and is not empty; the dialog then
            // opens with a null file.
            hideLoading();
            // Both dialog paths go through runOnUiThread, so results delivered off the main thread
            // still build the dialog on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadDialog(file);
                }
            });

        }else{
            hideLoading();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadDialog(file);
                }
            });
        }
        uploadType = type;
    }

    @Override
    public void showUploadButton(Boolean visible) {
        uploadButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets the root background on each list update before handing the items and the allChecked
     * flag to the adapter.
     */
    @Override
    public void showCheckList(List<NetworkCheckBean> items, boolean allChecked) {
        rootLayout.setBackground(getResources().getDrawable(R.drawable.panel_check_net_background));
        checkAdapter.updateList(items, allChecked);
    }

    @Override
    protected String getPageName() {
        return NetworkCheckActivity.class.getSimpleName();
    }

    /**
     * Runs before initView in onCreate, and sets the same toolbar background that the retry
     * listener later restores.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled(ToolbarIconType.BACK_WHITE.getResId(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkCheckActivity.this.onBackPressed();
            }
        });
        hideTitleBarLine();
        getToolbarView().setBackground(getResources().getDrawable(R.drawable.panel_check_net_tool_bar_background));
        setReturnTitle(getString(com.calverex.smart.base.R.string.r2)).setTextColor(getResources().getColor(com.calverex.smart.base.R.color.j));
    }

    @Override
    public void hideLoading() {
        if (loadingController != null) {
            loadingController.dismiss();
        }
    }

    /**
     * Recreates the controller if it is null, then sets the message before showing it.
     */
    @Override
    public void showLoading(String message) {
        if (loadingController == null) {
            loadingController = LoadingToastFactory.create();
        }
        loadingController.setMessage(message);
        loadingController.show(this);
    }

    /**
     * Order matters: initView assigns retryButton before initPresenter uses it, and initPresenter
     * creates lanLogPresenter before initData calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.b), false, false);
        initToolbar();
        initView();
        initPresenter();
        initData();
    }

    /**
     * The null checks cover presenters that were never assigned.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkCheckPresenter != null) {
            networkCheckPresenter.onDestroy();
        }
        if (lanLogPresenter != null) {
            lanLogPresenter.onDestroy();
        }
        if (mqttLogPresenter != null) {
            mqttLogPresenter.onDestroy();
        }
        if (uploadLogPresenter != null) {
            uploadLogPresenter.onDestroy();
        }
    }

    /**
     * Only the bottom inset goes to the given view and only the top inset to the toolbar; the left
     * and right padding of both stay unchanged.
     */
    @Override
    protected void setSystemBarsPadding(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // 获取系统安全区域信息
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                // 处理底部导航栏
                v.setPadding(
                        v.getPaddingLeft(),
                        v.getPaddingTop(),
                        v.getPaddingRight(),
                        systemBars.bottom
                );
                // 处理顶部状态栏
                View toolView = getToolbarView();
                if (toolView != null) {
                    toolView.setPadding(
                            toolView.getPaddingLeft(),
                            systemBars.top,
                            toolView.getPaddingRight(),
                            toolView.getPaddingBottom()
                    );
                }
                // Returning CONSUMED stops these insets from being passed on to child views.
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }
    /**
     * Posts to the UI thread so callers off the main thread can use it, and clears the loading
     * toast before showing the tip.
     */
    @Override
    public void showResultTip(String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ToastUtil.show(NetworkCheckActivity.this, content);
            }
        });
    }
}
