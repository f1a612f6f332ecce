/*
 * Screen where the user enters a sub-device code to continue a gateway migration. It shows the
 * device name from the dev_name extra, builds a MigrationPresenter from the launching intent and
 * loads the migration info. It then wires the input and buttons to the presenter: confirm starts
 * migration with the typed code, and the two other buttons open the help page or the gateway
 * chooser. A code picked on another screen comes back through onActivityResult and fills the
 * input.
 */
package com.calverex.smart.migration.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calverex.smart.migration.R;
import com.calverex.smart.migration.view.ISubDeviceMigrationView;
import com.calverex.smart.theme.ThingTheme;

import unnamed.BaseActivity;
import unnamed.MigrationPresenter;
import unnamed.StatusBarUtils;
import unnamed.ToolbarIconType;

public class SubDeviceMigrationActivity extends BaseActivity implements ISubDeviceMigrationView {

    private MigrationPresenter presenter;

    private TextView titleText;
    private RelativeLayout rootLayout;
    private EditText deviceCodeInput;
    private Button confirmButton;
    private TextView skipButton;
    private TextView helpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subDeviceMigrationLayout);

        // initView binds every field before the presenter exists and before bindListeners, which
        // dereferences each button.
        initToolbar();
        initView();
        initPresenter();
        initData();
        bindListeners();

        // The status bar color comes from the theme module's colorResLowerC resource, not this
        // module's R.
        StatusBarUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(this, com.calverex.smart.theme.R.color.colorResLowerC)
        );
    }

    private void bindListeners() {
        this.deviceCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only while the field holds at least one character; clearing
                // it disables the button again.
                confirmButton.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is passed exactly as typed, with no trimming or validation here.
                String code = deviceCodeInput.getText().toString();
                presenter.startMigration(code);
            }
        });

        // skipButton opens the help page while helpButton opens the gateway chooser; this pairing
        // is set here, not by the view ids.
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openHelpPage();
            }
        });

        this.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openChooseGateway();
            }
        });
    }

    @Override
    public void showProgress() {
        // Only reveals helpButton, the control that opens the gateway chooser.
        this.helpButton.setVisibility(View.VISIBLE);
    }

    private void initData() {
        this.presenter.loadMigrationInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
    }

    private void initPresenter() {
        this.presenter = new MigrationPresenter(this, this.getIntent(), this);
    }

    private void initView() {
        this.titleText = findViewById(R.id.subDeviceTitleText);
        this.rootLayout = findViewById(R.id.rootLayout);
        this.deviceCodeInput = findViewById(R.id.deviceCodeInput);
        this.confirmButton = findViewById(R.id.confirmButton);
        this.skipButton = findViewById(R.id.skipButton);
        this.helpButton = findViewById(R.id.helpButton);

        // A missing dev_name extra, as MigrationGWService sends when the device is not cached,
        // passes null into the format.
        String deviceName = getIntent().getStringExtra("dev_name");
        this.titleText.setText(
                String.format(
                        getResources().getString(R.string.deviceNameFormat),
                        deviceName
                )
        );

        this.rootLayout.setBackgroundColor(
                ThingTheme.INSTANCE.greyColor(
                        ThingTheme.INSTANCE.getB1()
                )
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code 272 and the result code 273 must both match; any other result is
        // ignored, and an empty selectedDevCode leaves the input untouched.
        if (requestCode == 272 && resultCode == 273) {
            String selectedCode = data.getStringExtra("selectedDevCode");
            if (TextUtils.isEmpty(selectedCode)) {
                return;
            }

            this.deviceCodeInput.setText(selectedCode);
            // Moves the cursor to the end so further typing appends to the filled code; for
            // example, a 6-character code puts the cursor at index 6.
            this.deviceCodeInput.setSelection(selectedCode.length());
        }
    }

    @Override
    protected String getPageName() {
        return SubDeviceMigrationActivity.class.getName();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();

        hideTitleBarLine();
    }

    @Override
    protected void setDisplayHomeAsUpEnabled() {
        // When mTitleBarColor equals -1 the BACK_WHITE icon is used, otherwise BACK, with no
        // custom back listener.
        if (-1 == mTitleBarColor) {
            setDisplayHomeAsUpEnabled(ToolbarIconType.BACK_WHITE.getResId(), null);
        } else {
            setDisplayHomeAsUpEnabled(ToolbarIconType.BACK.getResId(), null);
        }
    }

    @Override
    public void showSubDeviceError(String str) {
        // The fields are null only before initView has run, and then the call does nothing. str
        // must be non-null, since its length is read.
        if (this.deviceCodeInput != null && this.confirmButton != null) {
            // The given text replaces the user's input, and confirm is re-enabled whatever the
            // text's length.
            this.deviceCodeInput.setText(str);
            this.deviceCodeInput.setSelection(str.length());
            this.confirmButton.setEnabled(true);
        }
    }
}
