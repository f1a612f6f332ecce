/*
 * Shows help text for a device, plus three extra buttons when home management is enabled. One of
 * those buttons opens a page through ShareHelpNavigator for a given home. The home id comes from
 * the current_home_id extra or, when that is absent, from the current home. The description is
 * picked from the protocol attribute and Wi-Fi subtype flags of the device named by the
 * intent_devid extra.
 */
package com.calverex.smart.sharedevice.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;

import unnamed.BaseActivity;
import unnamed.HomeManagementSwitch;
import unnamed.HomeContextUtils;
import unnamed.ShareHelpNavigator;

public class NotSupportShareHelpActivity extends BaseActivity {
    private TextView actionButton;
    private TextView descriptionText;
    private TextView secondaryButton;
    private TextView tertiaryButton;

    private ShareHelpNavigator navigator;
    private void initView() {
        // The navigator is created before any click can reach it.
        navigator = new ShareHelpNavigator();
        actionButton = findViewById(R.id.b);
        descriptionText = findViewById(R.id.Y0);
        secondaryButton = findViewById(R.id.N0);
        tertiaryButton = findViewById(R.id.O0);

        if (HomeManagementSwitch.isEnabled()){
            actionButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
            tertiaryButton.setVisibility(View.VISIBLE);

            // -1 marks a missing extra, in which case the current home is used instead.
            long temp = getIntent().getLongExtra("current_home_id", -1);
            if (temp == -1){
                temp = HomeContextUtils.getCurrentHomeId();
            }
            // Copied into a final local so the click listener can capture it.
            final long homeId = temp;

            // Only the action button gets a click handler here.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigator.open(NotSupportShareHelpActivity.this, homeId);
                }
            });
        } else {
            actionButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            tertiaryButton.setVisibility(View.GONE);
        }

        String devId = getIntent().getStringExtra("intent_devid");

        DeviceBean deviceBean = HomeContextUtils.getDevice(devId);
        // Without a known device, the description keeps its layout text.
        if (deviceBean == null) {
            return;
        }

        // Example: protocol attribute 0 with neither infrared Wi-Fi nor sig mesh Wi-Fi gives
        // string a0; any positive attribute, or either flag, gives b0.
        if (deviceBean.getProtocolAttribute() <= 0 &&
                !deviceBean.isInfraredWifi() &&
                !deviceBean.isSigMeshWifi()){
            descriptionText.setText(R.string.a0);
        } else {
            descriptionText.setText(R.string.b0);
        }

    }

    private void initTitleBar(){
        setTitle(getString(R.string.n));
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected String getPageName() {
        return "NotSupportShareHelpActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m);
        // The toolbar and title are set before initView fills the content.
        initToolbar();
        initTitleBar();
        initView();
    }
}
