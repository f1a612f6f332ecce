/*
 * Shows the outcome of an export request and sends the user to the privacy policy settings page
 * however they leave. initData reads the "isSuccessful" flag, which defaults to true when absent,
 * and the optional "email". initView then either switches the icon, tint, title and description to
 * the failure versions and hides the email, or shows the email when one was given. The done
 * button, the toolbar up arrow and system back all call goToPrivacyPolicy, so all three exits open
 * the same page.
 */
package com.calverex.smart.privacy.setting.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calverex.smart.R;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;

/**
 * @description Information export result page
 */
public class InformationExportResultActivity extends BaseActivity implements View.OnClickListener {

    private final static String pageName = InformationExportResultActivity.class.getSimpleName();
    private Button doneButton;
    private ImageView resultIcon;
    private TextView titleText;
    private TextView descriptionText;
    private TextView emailText;
    private String email;
    private boolean isSuccessful;

    @Override
    protected String getPageName() {
        return pageName;
    }

    private void initData() {
        Intent intent = getIntent();
        // Because of the true default, a caller that sends only the email, as the confirm page
        // does, gets the success layout.
        isSuccessful = intent.getBooleanExtra("isSuccessful", true);
        email = intent.getStringExtra("email");
    }

    private void initView() {
        doneButton = (Button) findViewById(R.id.done_button);
        resultIcon = (ImageView) findViewById(R.id.result_icon);
        titleText = (TextView) findViewById(R.id.result_title);
        descriptionText = (TextView) findViewById(R.id.result_description);
        emailText = (TextView) findViewById(R.id.email_text);
        if (!isSuccessful) {
            resultIcon.setImageResource(R.drawable.ic_information_export_fail);
            // Tints the failure icon by multiplying it with the error tint color from the theme.
            resultIcon.setColorFilter(ContextCompat.getColor(this, com.calverex.smart.theme.R.color.error_icon_tint), PorterDuff.Mode.MULTIPLY);
            titleText.setText(getString(R.string.export_failed_title));
            descriptionText.setText(getString(R.string.export_failed_description));
            emailText.setVisibility(View.GONE);
        } else {
            // A null email leaves whatever text the layout already holds in the email view.
            if (email != null) {
                emailText.setText(email);
            }
        }
        doneButton.setOnClickListener(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
        setTitle(getString(R.string.information_export_title));
        // Replaces the default up action so the arrow behaves like the done button.
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPrivacyPolicy();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_export_result);
        initToolbar();
        // Runs before initView, which branches on isSuccessful and email.
        initData();
        initView();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never simply finishes the page; it navigates to the policy
        // page instead.
        goToPrivacyPolicy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.done_button) {
            goToPrivacyPolicy();
        }
    }

    /**
     * Opens the privacy policy page
     */
    private void goToPrivacyPolicy() {
        ActivityNavigator.navigate(this, new Intent(this, PrivacyPolicySettingActivity.class), 1, true);
    }
}
