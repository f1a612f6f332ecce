/*
 * Shows the progress of binding a list of scanned devices and returns the bound ones to the
 * caller. start stores the list in DeviceScanConfigCache under a fixed key and launches the screen
 * for result code 2050. initData reads the list back under the same key and hands it to
 * LightningBindPresenter. onCreate builds views, list and motion layout before the presenter and
 * data, because initData uses the presenter and updateProgress writes to views. The presenter
 * calls onBindStateChanged after each change, which refreshes the counts, plays the transition and
 * replaces the adapter's rows.
 */
package com.calverex.smart.activator.panel.search.lightning.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.smart.activator.panel.search.R;
import com.calverex.smart.activator.panel.search.lightning.view.ILightningBindContract;
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.DeviceScanConfigCache;
import unnamed.IpAddressFormatter;
import unnamed.LightningBindEvent;
import unnamed.LightningBindPresenter;
import unnamed.LightningBindDeviceAdapter;
import unnamed.StatusBarUtils;

public class LightningDeviceBindActivity extends BaseActivity implements ILightningBindContract.View {
    private LightningBindDeviceAdapter deviceAdapter;
    private LightningBindPresenter mPresenter;
    private MotionLayout mRoot;
    private TextView mScanCount;
    private RecyclerView mScanList;
    /**
     * Starts true and is cleared when any MotionLayout transition starts, so playAnimation calls
     * transitionToEnd only until the first transition begins.
     */
    private boolean shouldAnimate = true;
    private LottieAnimationView mSuccessAnim;
    private TextView mEnterBtn;

    private void updateProgress() {
        // The text is built from the total and success counts taken from the presenter.
        String b = IpAddressFormatter.format(this, R.string.q, this.mPresenter.getTotalCount(), this.mPresenter.getSuccessCount());
        this.mScanCount.setText(b);
        // All devices have reached a final state
        if (this.mPresenter.getTotalCount() == this.mPresenter.getSuccessCount() + this.mPresenter.getFailureCount() + this.mPresenter.getPartialSuccessCount()) {
            this.mSuccessAnim.setVisibility(4);
            this.mEnterBtn.setText(R.string.f);
        }
    }

    private void initData() {
        // With no intent, updateProgress is skipped and the counts text stays unset.
        if (getIntent() == null) {
            return;
        }
        List<DeviceScanConfigBean> scanConfigs = DeviceScanConfigCache.INSTANCE.getScanConfigs("LightningDeviceBind_ScanFindBeansJson");
        // A null or empty cached list leaves the presenter without configs, but progress is still
        // shown.
        if (scanConfigs != null && !scanConfigs.isEmpty()) {
            this.mPresenter.setScanConfigs(scanConfigs);
        }
        updateProgress();
    }

    private void initPresenter() {
        this.mPresenter = new LightningBindPresenter(this, this);
    }

    private void initView() {
        this.mSuccessAnim = (LottieAnimationView) findViewById(R.id.a);
        this.mScanCount = (TextView) findViewById(R.id.w);
        this.mScanList = (RecyclerView) findViewById(R.id.l);
        TextView textView = (TextView) findViewById(R.id.c);
        this.mEnterBtn = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LightningBindPresenter presenter = LightningDeviceBindActivity.this.mPresenter;
                if (presenter != null) {
                    // With no full or partial success, the screen finishes without setResult, so
                    // the caller gets Android's default RESULT_CANCELED and skips the result.
                    if (presenter.getSuccessCount() == 0 && presenter.getPartialSuccessCount() == 0) {
                        LightningDeviceBindActivity.this.finish();
                    } else {
                        LightningDeviceBindActivity.this.finishWithResult(presenter.getConfigId(), true, presenter.getSuccessUuids());
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        this.deviceAdapter = new LightningBindDeviceAdapter(this, new ArrayList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.mScanList.setLayoutManager(linearLayoutManager);
        this.mScanList.setAdapter(this.deviceAdapter);
        // The decoration sets every item offset to zero, so rows sit with no gaps.
        this.mScanList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                rect.set(0, 0, 0, 0);
            }
        });
    }

    private void initMotionLayout() {
        MotionLayout motionLayout = (MotionLayout) findViewById(R.id.o);
        this.mRoot = motionLayout;
        motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionChange(MotionLayout motionLayout2, int i, int i2, float f) {
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout2, int i) {
            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout2, int i, int i2) {
                LightningDeviceBindActivity.this.shouldAnimate = false;
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout2, int i, boolean z, float f) {
            }
        });
    }

    public static void start(Context context, List<DeviceScanConfigBean> list) {
        Intent intent = new Intent(context, LightningDeviceBindActivity.class);
        // The list goes through the cache rather than the intent. 2050 is the request code
        // DeviceLightningConfigActivity.onActivityResult accepts, and the 0 and false arguments
        // are passed through as given.
        DeviceScanConfigCache.INSTANCE.putScanConfigs("LightningDeviceBind_ScanFindBeansJson", list);
        ActivityNavigator.startForResult((Activity) context, intent, 2050, 0, false);
    }

    /**
     * The result carries the config id, the status and the success uuids.
     */
    public void finishWithResult(String str, boolean z, ArrayList<String> arrayList) {
        Intent intent = new Intent();
        intent.putExtra("config_id", str);
        intent.putExtra("config_status", z);
        intent.putStringArrayListExtra("config_successUuids", arrayList);
        // "scan_device_list" is added only when the presenter has bound devices and holds each
        // device's devId; without it the caller opens no device list.
        if (!this.mPresenter.boundDevices.isEmpty()) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            for (DeviceBean deviceBean : this.mPresenter.boundDevices) {
                arrayList2.add(deviceBean.devId);
            }
            intent.putStringArrayListExtra("scan_device_list", arrayList2);
        }
        // -1 is RESULT_OK. The event is posted after finish is called.
        setResult(-1, intent);
        finish();
        ThingSmartSdk.getEventBus().post(new LightningBindEvent());
    }

    @Override
    protected String getPageName() {
        return "LightningDeviceBindActivity";
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        // On API 26 leave the orientation unspecified
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(-1);
            return false;
        }
        // Every API level other than 26 returns true.
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.b);
        ThingTheme thingTheme = ThingTheme.INSTANCE;
        StatusBarUtils.setStatusBarColor(this, thingTheme.getB4(), true, thingTheme.isLightColor(thingTheme.getB4()));
        initView();
        initRecyclerView();
        initMotionLayout();
        initPresenter();
        initData();
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
    }

    @Override
    public void onBindStateChanged() {
        LightningBindPresenter lightningBindPresenter = this.mPresenter;
        if (lightningBindPresenter == null) {
            return;
        }
        updateProgress();
        playAnimation();
        // Counts and animation are refreshed before the rows are replaced with the presenter's
        // current device list.
        this.deviceAdapter.setData(lightningBindPresenter.getDeviceList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LightningBindPresenter lightningBindPresenter = this.mPresenter;
        if (lightningBindPresenter != null) {
            lightningBindPresenter.onDestroy();
        }
    }

    public void playAnimation() {
        if (this.shouldAnimate) {
            // Plays the MotionLayout transition to its end state; once any transition has started,
            // later calls do nothing.
            this.mRoot.transitionToEnd();
        }
    }
}
