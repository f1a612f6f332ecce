/*
 * Shows the email address passed in by the previous page and, on confirmation, sends it to the
 * privacy core as a confirmed export request. onCreate runs initData before initView because
 * initView writes the email into the text view. A missing "account" extra becomes an empty string,
 * so the text view and the request always get a non-null value. The confirm click is filtered
 * against repeats and shows a loading toast. Success routes to the "information_export_result"
 * page with the email under the key "email"; failure dismisses the toast and shows the server's
 * error.
 */
package com.calverex.smart.privacy.setting.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverex.smart.R;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.personal.core.api.IPersonalPrivacyCore;
import com.calverex.smart.widget.loading.api.IThingLoadingToastController;

import unnamed.BaseActivity;
import unnamed.BusinessRequests;
import unnamed.ClickFilter;
import unnamed.ErrorMessageUtils;
import unnamed.LoadingToastFactory;
import unnamed.RouteBuilder;
import unnamed.Router;

/**
 * @description Information export confirmation page
 */
@SuppressLint("ThingCheckDestroy")
public class InformationExportConfirmActivity extends BaseActivity implements View.OnClickListener {

    private final static String pageName = InformationExportConfirmActivity.class.getSimpleName();
    private TextView emailText;
    private Button confirmButton;
    private IThingLoadingToastController loadingToast;
    /**
     * Held for this page's confirm request and released in onDestroy.
     */
    private final IPersonalPrivacyCore privacyCore = BusinessRequests.getPersonalPrivacyCore();
    private ClickFilter clickFilter;
    /**
     * Set once in initData; both the displayed text and the confirm request use this value.
     */
    private String email;

    @Override
    protected String getPageName() {
        return pageName;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
        setDisplayHomeAsUpEnabled();
    }

    private void initData() {
        // Read under the key "account", while the outgoing route passes the same value under
        // "email".
        email = getIntent().getStringExtra("account");
        if (email == null) {
            email = "";
            L.e(pageName,"email is null");
        }
    }

    private void initView() {
        confirmButton = (Button) findViewById(R.id.confirm_button);
        emailText = (TextView) findViewById(R.id.email_text);
        emailText.setText(email);
        confirmButton.setOnClickListener(this);
        loadingToast = LoadingToastFactory.createLoadingToast();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_export_confirm);
        initToolbar();
        // Must precede initView, otherwise setText would receive a null email.
        initData();
        initView();
        clickFilter = new ClickFilter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        privacyCore.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button) {
            // Repeated taps that the click filter rejects send no second request.
            if (!clickFilter.isClickAllowed()) {
                return;
            }
            loadingToast.show(this);
            privacyCore.confirmInformationExport(email, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean data, String error) {
                    loadingToast.dismiss();
                    ErrorMessageUtils.showError(InformationExportConfirmActivity.this,
                            businessResponse.getErrorCode(),
                            businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean data, String error) {
                    loadingToast.dismiss();
                    // Only the email is added to the route; the result page's success flag is not
                    // set here.
                    RouteBuilder routeBuilder = new RouteBuilder(InformationExportConfirmActivity.this, "information_export_result");
                    routeBuilder.putString("email", email);
                    Router.route(routeBuilder);
                }
            });
        }
    }
}
