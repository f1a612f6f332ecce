/*
 * Shows the device's current network link and offers actions to switch Wi-Fi or manage backup
 * Wi-Fi networks. onCreate inflates the layout, builds a DeviceNetInfoPresenter with this activity
 * as both context and view, sets up the agreement link text, finds the rows and attaches click
 * handlers that forward to the presenter. showCurrentWifiInfo, from the view interface, stores the
 * network type and sets which rows are visible or enabled. That stored type later decides which
 * tip the info dialog shows. showFailure shows a dialog whose confirm button closes the screen.
 */
package com.calverex.smart.device.net.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.view.IDeviceNetInfoView;
import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.AgreementDialog;
import unnamed.BaseActivity;
import unnamed.ColorAlphaUtils;
import unnamed.DeviceNetInfoPresenter;
import unnamed.DevInfoDialog;
import unnamed.ToolbarIconType;

/**
 * Activity side of the network-info screen. It holds view references found after setContentView
 * and delegates user actions to the presenter.
 */
public class DeviceNetInfoActivity extends BaseActivity implements IDeviceNetInfoView{

    private DeviceNetInfoPresenter presenter;
    private LinearLayout backupWifiLayout;
    private LinearLayout switchWifiLayout;
    private LinearLayout infoLayout;
    private TextView signalText;
    private TextView ssidText;
    private ImageView wifiIcon;
    private TextView linkText;
    private String linkPrefix = "";
    private String linkSuffix = "";
    /**
     * Stays -1 until showCurrentWifiInfo runs, and onInfoClick ignores taps while it is negative.
     */
    private int networkType = -1;

    /**
     * Builds one line of text from two string resources, where only the suffix part is a clickable
     * link. For a prefix of length 5 and a suffix of length 3, both spans cover indices 5 to 8.
     * Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not included
     * in the span.
     */
    private void initAgreementText() {
        this.linkPrefix = getString(R.string.p);
        this.linkSuffix = getString(R.string.q);
        this.linkText = (TextView) findViewById(R.id.L);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(this.linkPrefix + this.linkSuffix);
        int linkEnd = this.linkPrefix.length() + this.linkSuffix.length();

        spannableStringBuilder.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                new AgreementDialog(DeviceNetInfoActivity.this).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline, so the link is shown only by the color span
                // added below.
                ds.setUnderlineText(false);
            }
        }, this.linkPrefix.length(), linkEnd, 33);
        linkText.setText(spannableStringBuilder);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(ThingTheme.INSTANCE.getM4()), this.linkPrefix.length(), linkEnd, 33);
        // LinkMovementMethod is what sends touches to the ClickableSpan; without it, tapping the
        // link does nothing.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again after the color span is added, so the view shows the clickable
        // span and the color together.
        linkText.setText(spannableStringBuilder);
        // A transparent highlight stops the link from flashing a colored background when it is
        // pressed.
        linkText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void onSwitchWifiClick(View view) {
        if (presenter != null) {
            presenter.onSwitchWifi();
        }
    }

    private void onBackupWifiClick(View view) {
        if (presenter != null){
            presenter.onBackupWifi();
        }
    }

    /**
     * A network type of 0 shows tip string b, and any other non-negative type shows tip string a.
     * A negative type means no connection info has arrived yet, so the tap does nothing.
     */
    private void onInfoClick(View view) {
        if (networkType>=0) {
            String tips;
            if (networkType == 0){
                tips = getString(R.string.b);
            }else {
                tips = getString(R.string.a);
            }
            showInfoDialog(DeviceNetInfoActivity.this, tips);
        }
    }

    /**
     * The clicked view is ignored; the dialog is only dismissed.
     */
    private static void dismissDialog(DevInfoDialog dialog, View v){
        dialog.dismiss();
    }

    /**
     * R$style here is the uispecs class, per the imports, not this module's com.calverex.smart.uispecs.R.style.
     */
    private void showInfoDialog(Context context, String tips) {
        DevInfoDialog wifiTipsDialog = new DevInfoDialog(context, com.calverex.smart.uispecs.R.style.a);
        // Inflated without a parent because the dialog receives the view through setContentView.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.a, null);
        TextView replacingView = dialogView.findViewById(R.id.u);
        TextView confirmTextView = dialogView.findViewById(R.id.t);
        replacingView.setText(tips);
        wifiTipsDialog.setContentView(dialogView);
        confirmTextView.setOnClickListener(v -> {
            dismissDialog(wifiTipsDialog, v);
        });
        Window window = wifiTipsDialog.getWindow();
        if (window != null) {
            // The dim amount comes from the alpha channel of the theme's N8 color scaled to 0..1.
            // For example, an alpha of 128 gives about 0.5.
            window.setDimAmount(ColorAlphaUtils.INSTANCE.alphaOf(ThingTheme.INSTANCE.B1().getN8()) / 255.0F);
            window.setWindowAnimations(com.calverex.smart.uispecs.R.style.g);
            window.setGravity(Gravity.CENTER);
        }
        // The user can close the tip by tapping outside it or pressing back, as well as by using
        // the confirm button.
        wifiTipsDialog.setCanceledOnTouchOutside(true);
        wifiTipsDialog.setCancelable(true);
        wifiTipsDialog.show();
    }

    @Override
    protected String getPageName() {
        return DeviceNetInfoActivity.class.getName();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.k));
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
    }

    private void initPresenter() {
        // The activity is passed both as the Context and as the IDeviceNetInfoView, and the
        // launching intent carries the extras given to the router.
        presenter = new DeviceNetInfoPresenter(this,this, this.getIntent());
    }

    private void initView() {
        backupWifiLayout = (LinearLayout) findViewById(R.id.n);
        switchWifiLayout = (LinearLayout) findViewById(R.id.m);
        infoLayout = (LinearLayout) findViewById(R.id.l);
        signalText = (TextView) findViewById(R.id.D);
        ssidText = (TextView) findViewById(R.id.E);
        wifiIcon = (ImageView) findViewById(R.id.g);
    }

    private void bindClickListeners() {
        backupWifiLayout.setOnClickListener(this::onBackupWifiClick);
        switchWifiLayout.setOnClickListener(this::onSwitchWifiClick);
        infoLayout.setOnClickListener(this::onInfoClick);
    }

    /**
     * setContentView must run first because every findViewById in the init methods reads from that
     * layout. linkText is found in initAgreementText and the other rows in initView, and
     * showCurrentWifiInfo needs all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);
        initToolbar();
        initPresenter();
        initAgreementText();
        initView();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers the case where onCreate did not reach initPresenter.
        if (this.presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.presenter != null) {
            presenter.onResume();
        }
    }

    /**
     * Title and cancel text are empty strings. Confirm finishes the activity, and cancel only
     * returns true.
     */
    @Override
    public void showFailure() {
        FamilyDialogUtils.p(this,
                "",
                getString(R.string.s),
                getString(R.string.g),
                "",
                false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object o) {
                        finish();
                        return true;
                    }
                });
    }

    @Override
    protected void setDisplayHomeAsUpEnabled(){
        // An mTitleBarColor of -1 selects the BACK_WHITE icon; any other value selects BACK.
        if (-1 == mTitleBarColor) {
            setDisplayHomeAsUpEnabled(ToolbarIconType.BACK_WHITE.getResId(), null);
        } else {
            setDisplayHomeAsUpEnabled(ToolbarIconType.BACK.getResId(), null);
        }
    }

    /**
     * Stores the network type for onInfoClick and then updates the rows by type. Types 1 and 2
     * show a fixed label in place of the SSID and ask wifiHelper whether switching and backup-list
     * updates are allowed. Type 1 also hides the info row. Type 0 shows the real SSID and enables
     * everything. Any other value leaves the views unchanged. The signal text is shown in dBm, so
     * a signal of -60 shows as "-60dbm".
     */
    @Override
    public void showCurrentWifiInfo(CurrentWifiInfoBean currentWifiInfoBean) {
        networkType = currentWifiInfoBean.network;
        switch (currentWifiInfoBean.network) {
            case 1:
                boolean canSwitch1 = presenter.wifiHelper.canSwitchDeviceWiFi(currentWifiInfoBean);
                wifiIcon.setVisibility(canSwitch1 ? View.VISIBLE : View.GONE);
                ssidText.setText(getString(R.string.D));
                switchWifiLayout.setEnabled(presenter.wifiHelper.canSwitchDeviceWiFi(currentWifiInfoBean));
                infoLayout.setVisibility(View.GONE);
                boolean canUpdate1 = presenter.wifiHelper.canUpdateDeviceBackupWiFiList(currentWifiInfoBean);
                // The agreement link and the backup row are shown or hidden together, so the link
                // appears only when the backup list can be updated.
                if (canUpdate1) {
                    linkText.setVisibility(View.VISIBLE);
                    backupWifiLayout.setVisibility(View.VISIBLE);
                } else {
                    linkText.setVisibility(View.GONE);
                    backupWifiLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                boolean canSwitch2 = presenter.wifiHelper.canSwitchDeviceWiFi(currentWifiInfoBean);
                wifiIcon.setVisibility(canSwitch2 ? View.VISIBLE : View.GONE);
                ssidText.setText(getString(R.string.c));
                switchWifiLayout.setEnabled(presenter.wifiHelper.canSwitchDeviceWiFi(currentWifiInfoBean));
                infoLayout.setVisibility(View.VISIBLE);
                signalText.setText(currentWifiInfoBean.signal + "dbm");

                boolean canUpdate2 = presenter.wifiHelper.canUpdateDeviceBackupWiFiList(currentWifiInfoBean);
                if (canUpdate2) {
                    linkText.setVisibility(View.VISIBLE);
                    backupWifiLayout.setVisibility(View.VISIBLE);
                } else {
                    linkText.setVisibility(View.GONE);
                    backupWifiLayout.setVisibility(View.GONE);
                }
                break;
            case 0:
                wifiIcon.setVisibility(View.VISIBLE);
                ssidText.setText(currentWifiInfoBean.ssid);
                switchWifiLayout.setEnabled(true);
                infoLayout.setVisibility(View.VISIBLE);
                signalText.setText(currentWifiInfoBean.signal + "dbm");
                linkText.setVisibility(View.VISIBLE);
                backupWifiLayout.setVisibility(View.VISIBLE);
                break;
            default: break;
        }
    }
}
