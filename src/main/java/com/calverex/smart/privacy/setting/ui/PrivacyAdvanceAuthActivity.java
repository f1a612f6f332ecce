/*
 * Lets the user review and submit advanced authorization choices shown in a list, with the work
 * split between this view and an AuthPresenter. onCreate creates the presenter first, because
 * initData hands it the "auth_data" bean from the intent and the submit button in initView calls
 * it. Choices come back through showAuthChoices, which fills the adapter. Submitting passes the
 * adapter's current items to the presenter. System back does nothing on this page.
 */
package com.calverex.smart.privacy.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.R;
import com.calverex.smart.privacy.setting.adapter.AuthorizationPickerAdapter;
import com.calverex.smart.privacy.setting.bean.AuthChoiceBean;
import com.calverex.smart.privacy.setting.bean.AuthState;
import com.calverex.smart.privacy.setting.view.IPrivacyAdvancedView;
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.stencil.base.activity.PadStyleAdapter;

import java.util.List;

import unnamed.AuthPadStyleAdapter;
import unnamed.AuthPresenter;
import unnamed.BaseActivity;
import unnamed.ViewClickUtils;
import unnamed.StatusBarUtils;

/**
 * @description Advanced permission Settings
 */
public class PrivacyAdvanceAuthActivity extends BaseActivity implements IPrivacyAdvancedView {

    /**
     * Created in initData, before initView attaches it to the list; showAuthChoices guards against
     * it still being null.
     */
    private AuthorizationPickerAdapter authAdapter;
    private AuthPresenter presenter;
    public final static String pageName = PrivacyAdvanceAuthActivity.class.getSimpleName();

    private void initPresenter() {
        presenter = new AuthPresenter(this, this);
    }

    /**
     * The empty body without a super call means the back key has no effect here.
     */
    @Override
    public void onBackPressed() {
        // Intercept outgoing behavior
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_advance_auth);
        // The presenter must exist before initData and initView, both of which call into it.
        initPresenter();
        initData();
        initView();
    }

    @Override
    protected String getPageName() {
        return pageName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against teardown of an instance whose presenter was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void initData() {
        // Initializes the data
        authAdapter = new AuthorizationPickerAdapter(this);
        authAdapter.setOnAuthorizationCardChangedListener(
                new AuthorizationPickerAdapter.OnAuthorizationCardChangedListener() {
                    @Override
                    public void onAuthStateChanged(AuthState authState) {
                        new StringBuilder().append("onSelectionChanged: ").append(authState).append(", data is: ")
                                .append(authAdapter.getItems().toArray().toString());
                    }
                });
        Intent intent = getIntent();
        // A missing intent or missing "auth_data" extra is reported to the presenter through
        // onAuthDataMissing.
        if (intent == null || intent.getSerializableExtra("auth_data") == null) {
            presenter.onAuthDataMissing();
        }
        PrivacyAuthorizationBean privacyAuthorizationBean = (PrivacyAuthorizationBean) intent.getSerializableExtra("auth_data");
        // The serialized bean from the intent becomes the presenter's source data for this page.
        presenter.setAuthData(privacyAuthorizationBean);
    }

    private void initView() {
        // Init the button
        Button authSubmitBtn = findViewById(R.id.auth_submit_button);
        ViewClickUtils.setOnClickListener(authSubmitBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the adapter's items as they are at click time, so it reflects the list the
                // user sees.
                presenter.submitAuthChoices(authAdapter.getItems());
            }
        });
        // Init the RecyclerView
        RecyclerView rvAuthList = findViewById(R.id.auth_list);
        rvAuthList.setLayoutManager(new LinearLayoutManager(this));
        rvAuthList.setAdapter(authAdapter);
    }

    @Override
    public void initSystemBarColor() {
        // Uses the same bar background color as the page's bars. When that color counts as dark,
        // the last argument becomes false, and when it is light, true.
        int statusBarColor = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.bar_background);
        boolean isDarkTheme = ThingTheme.INSTANCE.isDarkColor(statusBarColor);
        StatusBarUtils.setStatusBarColor(this, statusBarColor, true, !isDarkTheme);
    }

    @Override
    public void showAuthChoices(List<AuthChoiceBean> authorizations) {
        // May be called before the adapter exists, in which case the choices are dropped.
        if (authAdapter != null) {
            authAdapter.setItems(authorizations);
        }
    }

    @Override
    protected PadStyleAdapter getCustomPadStyleAdapter() {
        // Supplies the pad-specific style adapter for this page.
        return new AuthPadStyleAdapter();
    }
}
