/*
 * Runs a gateway-driven scan for devices and shows each found device as a small card placed at the
 * position the scan supplies. openLightningConfig marks the source as "panel" and passes the
 * gateway id as the "gateway_id" extra. initData reads that extra and starts the ripple and the
 * presenter scan. LightningConfigPresenter gets this activity as its view and reports back through
 * showScanning, showScanFailure and onDeviceFound. The confirm button stops scanning and calls
 * confirm. A result under request code 2050 carrying "config_status" true and a "scan_device_list"
 * opens the device list; these are the code and extras LightningDeviceBindActivity uses.
 */
package com.calverex.smart.activator.panel.search.lightning.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.activator.panel.search.R;
import com.calverex.smart.activator.panel.search.lightning.view.ILightningConfig;
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.calverex.smart.activator.ui.kit.viewutil.RippleView;
import com.calverex.smart.activator.ui.kit.viewutil.TimeoutPopupWindow;
import com.calverex.smart.common.ktx.imageviewktx.ImageExtKt;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;

import unnamed.ActivatorBaseActivity;
import unnamed.ActivatorManager;
import unnamed.ActivityNavigator;
import unnamed.DeviceListNavigator;
import unnamed.LightningConfigPresenter;
import unnamed.StatusBarUtils;

public class DeviceLightningConfigActivity extends ActivatorBaseActivity implements ILightningConfig.View, TimeoutPopupWindow.OnClickTimeoutListener {
    private String gatewayId;
    private ImageView mBackIcon;
    private Button mConFirmBtn;
    private RelativeLayout mConfigContainer;
    private TextView mHintTxt;
    private LightningConfigPresenter mPresenter;
    private RippleView mRippleView;
    private TextView mScanCountTxt;

    /**
     * An empty list is dropped, so the device list opens only with at least one id; the false and
     * null arguments are passed through unchanged.
     */
    private void showDeviceList(ArrayList<String> arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        DeviceListNavigator.INSTANCE.openDeviceList(this, arrayList, false, null);
    }

    /**
     * Only delegates to the presenter; the confirm click calls stopScan before it.
     */
    private void stopSearch() {
        this.mPresenter.confirm();
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity context.
     */
    public static void openLightningConfig(Context context, String str) {
        ActivatorManager.getInstance().setSource("panel");
        Intent intent = new Intent(context, DeviceLightningConfigActivity.class);
        intent.putExtra("gateway_id", str);
        ActivityNavigator.startActivity((Activity) context, intent, 3, false);
    }

    /**
     * The ripple starts even when the gateway id is empty or no presenter exists; only the
     * presenter scan is skipped in that case.
     */
    private void startScan() {
        this.mRippleView.startRipple();
        if (TextUtils.isEmpty(this.gatewayId) || this.mPresenter == null) {
            return;
        }
        this.mPresenter.startScan(this.gatewayId);
    }

    /**
     * Stops the ripple unconditionally and the presenter scan only if a presenter exists.
     */
    private void stopScan() {
        this.mRippleView.stopRipple();
        LightningConfigPresenter lightningConfigPresenter = this.mPresenter;
        if (lightningConfigPresenter != null) {
            lightningConfigPresenter.stopScan();
        }
    }

    @Override
    public void showScanning() {
        // Forwards the presenter's scannedDeviceIds, which showDeviceList ignores while they are
        // empty.
        showDeviceList(this.mPresenter.scannedDeviceIds);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a;
    }

    /**
     * Invoked from the timeout popup; only the presenter scan restarts, and the ripple is left as
     * it is because showScanFailure never stops it.
     */
    @Override
    public void onTimeoutRetry() {
        if (!TextUtils.isEmpty(this.gatewayId) && this.mPresenter != null) {
            this.mPresenter.startScan(this.gatewayId);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent, gatewayId stays null, so startScan runs the ripple only.
        if (intent != null) {
            this.gatewayId = intent.getStringExtra("gateway_id");
        }
        startScan();
    }

    @Override
    protected void initPresenter() {
        // The activity is passed twice, as the context and as the view that receives callbacks.
        this.mPresenter = new LightningConfigPresenter(this, this);
    }

    @Override
    public void initSystemBarColor() {
        ThingTheme thingTheme = ThingTheme.INSTANCE;
        StatusBarUtils.setStatusBarColor(this, thingTheme.getB1(), true, thingTheme.isLightColor(thingTheme.getB1()));
    }

    @Override
    protected void initView() {
        this.mHintTxt = (TextView) findViewById(R.id.u);
        this.mConFirmBtn = (Button) findViewById(R.id.b);
        this.mConfigContainer = (RelativeLayout) findViewById(R.id.p);
        this.mScanCountTxt = (TextView) findViewById(R.id.t);
        this.mRippleView = (RippleView) findViewById(R.id.n);
        // Hint taps are forwarded to the presenter when one exists.
        this.mHintTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DeviceLightningConfigActivity.this.mPresenter != null) {
                    DeviceLightningConfigActivity.this.mPresenter.onHintClicked();
                }
            }
        });
        // The ripple and scan stop before confirm, so no scan keeps running while the presenter
        // confirms.
        this.mConFirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceLightningConfigActivity.this.stopScan();
                DeviceLightningConfigActivity.this.stopSearch();
            }
        });
        this.mBackIcon = setDisplayLeftFirstIcon(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceLightningConfigActivity.this.onBackPressed();
            }
        });
        hideTitleBarLine();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Ignores other request codes, missing data and any result whose "config_status" is not
        // true.
        if (i != 2050 || intent == null || !intent.getBooleanExtra("config_status", false)) {
            return;
        }
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("scan_device_list");
        // A missing list is skipped here, and an empty one is skipped by showDeviceList.
        if (stringArrayListExtra != null) {
            showDeviceList(stringArrayListExtra);
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the scan stops and the presenter cancels the configuration.
        super.onBackPressed();
        stopScan();
        this.mPresenter.cancelConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LightningConfigPresenter lightningConfigPresenter = this.mPresenter;
        if (lightningConfigPresenter != null) {
            // Lets the presenter release its own work once the activity is destroyed.
            lightningConfigPresenter.onDestroy();
        }
    }

    @Override
    public void showScanFailure() {
        LightningConfigPresenter lightningConfigPresenter = this.mPresenter;
        if (lightningConfigPresenter != null) {
            // The presenter scan stops first. The popup's listener is this activity, so its retry
            // leads to onTimeoutRetry, and the popup is skipped if the activity is finishing.
            lightningConfigPresenter.stopScan();
        }
        if (!isFinishing()) {
            TimeoutPopupWindow.show(this, getString(R.string.i), this);
        }
    }

    @Override
    @SuppressLint({"StringFormatInvalid"})
    public void onDeviceFound(DeviceScanConfigBean deviceScanConfigBean, Rect rect, int i) {
        // A card needs a bean, a non-empty config id and a position; otherwise the found device is
        // not shown.
        if (deviceScanConfigBean == null || TextUtils.isEmpty(deviceScanConfigBean.getDeviceConfigId()) || rect == null) {
            return;
        }
        // -2 is WRAP_CONTENT for both width and height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        View inflate = View.inflate(this, R.layout.h, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.e);
        TextView textView = (TextView) inflate.findViewById(R.id.x);
        // Loads the device icon with config_bitmap as the fallback drawable; an empty name falls
        // back to a fixed string.
        ImageExtKt.loadImage(imageView, deviceScanConfigBean.getDeviceConfigIcon(), R.drawable.config_bitmap);
        if (!TextUtils.isEmpty(deviceScanConfigBean.getDeviceConfigName())) {
            textView.setText(deviceScanConfigBean.getDeviceConfigName());
        } else {
            textView.setText(R.string.b);
        }
        // Place the found device at the position reported by the scan view
        layoutParams.setMargins(rect.left + 10, rect.top, 10, 0);
        // The margins are raw pixels, not dp: a rect at (100, 40) puts the card's left edge at 110
        // and its top at 40.
        this.mConfigContainer.addView(inflate, layoutParams);
        // 0 is VISIBLE and 8 is GONE, so the first found device reveals the confirm button and
        // hides the hint.
        this.mConFirmBtn.setVisibility(0);
        this.mHintTxt.setVisibility(8);
        try {
            // i is the found count shown in the formatted text; if formatting throws, the previous
            // count text stays.
            this.mScanCountTxt.setText(String.format(getString(R.string.n), Integer.valueOf(i)));
        } catch (Exception unused) {
        }
    }

    @Override
    protected void initTitleBar() {
        initToolbar();
        setTitle(R.string.d);
    }
}
