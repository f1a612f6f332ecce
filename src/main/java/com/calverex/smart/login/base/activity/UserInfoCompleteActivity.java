/*
 * Shows a vertical list of experience features above a complete button. Tapping the button opens a
 * privacy dialog, and only that dialog's primary action asks the presenter to start the
 * experience. The presenter is created after the views and gets this activity as both context and
 * view. It sends the feature list back through showExperienceFeatures and is told to clean up in
 * onDestroy. Each policy link in the dialog reads a stored URL and, if one is found, opens it
 * through the router with a title and a "Login" flag of false.
 */
package com.calverex.smart.login.base.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.login.R;
import com.calverex.smart.login.base.LoginRouter;
import com.calverex.smart.login.base.bean.ExperienceFeatureItemBean;
import com.calverex.smart.login.base.view.IUserInfoCompleteView;
import com.calverex.smart.splash.util.PrivacyUtil;
import com.calverex.stencil.base.activity.PadStyleAdapter;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ColorPadStyleAdapter;
import unnamed.ExperienceFeatureAdapter;
import unnamed.GlobalLoadingDialog;
import unnamed.Router;
import unnamed.ScreenUtils;
import unnamed.UserInfoPresenter;

public class UserInfoCompleteActivity extends BaseActivity implements View.OnClickListener, IUserInfoCompleteView {

    private Button loginButton;
    private RecyclerView recyclerView;
    private ExperienceFeatureAdapter adapter;
    private UserInfoPresenter presenter;
    /**
     * Holds the activity itself so the item decoration can convert dp to pixels without capturing
     * a view.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_complete);
        this.context = this;
        setupToolbarAndHomeButton();
        // Views come before the presenter so the adapter already exists by the time the presenter
        // delivers the feature list.
        initView();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers an activity torn down before initPresenter ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_complete) {
            // The secondary and tertiary choices are deliberately empty, so closing the dialog any
            // other way leaves the user on this page.
            showPrivacyDialog(new PrivacyUtil.IDialogClickListener() {
                @Override
                public void onSecondaryClick() {
                }

                @Override
                public void onTertiaryClick() {
                }

                @Override
                public void onPrimaryClick() {
                    // The presenter is set in onCreate, before the button can be clicked, so it is
                    // not null-checked here.
                    presenter.startExperience();
                }
            });
        }
    }

    private void setupToolbarAndHomeButton() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
    }

    private void showPrivacyDialog(PrivacyUtil.IDialogClickListener listener) {
        // Routes each policy link in the dialog to its open method, while the passed listener
        // receives the button choices.
        PrivacyUtil.showPrivacyDialog(this, new PrivacyUtil.IPrivacyListener() {
            @Override
            public void onChildPolicyClick() {
                openChildrenPrivacyPage();
            }

            @Override
            public void onUserAgreementClick() {
                openServiceAgreementPage();
            }

            @Override
            public void onThirdPartyClick() {
                openThirdPartySdkPage();
            }

            @Override
            public void onPrivacyPolicyClick() {
                openPrivacyPolicyPage();
            }
        }, listener);
    }

    private void initPresenter() {
        presenter = new UserInfoPresenter(this, this);
    }

    /**
     * setStateListAnimator exists only from API 21, which this annotation declares for the method.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        loginButton = findViewById(R.id.btn_complete);
        // Clearing the state list animator removes the button's default press elevation animation.
        loginButton.setStateListAnimator(null);
        loginButton.setOnClickListener(this);
        loginButton.getPaint().setFakeBoldText(true);
        recyclerView = findViewById(R.id.rv_features);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExperienceFeatureAdapter(this);
        recyclerView.setAdapter(adapter);
        // Adds a 20dp gap under every item, the last one included.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, ScreenUtils.dpToPx(context, 20.0F));
            }
        });
    }

    public void openChildrenPrivacyPage() {
        // The children privacy URL is read only from the security preference store, and an empty
        // or missing value ends the call quietly.
        String url = ThingSecurityPreferenceGlobalUtil.getString("common_config_children_privacy");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String title = getString(R.string.children_privacy_title);
        Bundle data = new Bundle();
        data.putString("Title", title);
        data.putBoolean("Login", false);
        Router.open(this, url, data);
    }

    public void openPrivacyPolicyPage() {
        // The plain preferences are tried first and the security store second; if both are empty,
        // no page opens.
        String thingPrivacy = PreferencesUtil.getString("common_config_privacy");
        if (TextUtils.isEmpty(thingPrivacy)) {
            thingPrivacy = ThingSecurityPreferenceGlobalUtil.getString("common_config_privacy");
        }

        if (TextUtils.isEmpty(thingPrivacy)) {
            return;
        }

        String privacyName = getString(com.calverex.smart.base.R.string.privacy_policy_title);
        Bundle data = new Bundle();
        data.putString("Title", privacyName);
        data.putBoolean("Login", false);
        Router.open(this, thingPrivacy, data);
    }

    public void openServiceAgreementPage() {
        // Same two-store lookup as the privacy policy, and an empty result from both again opens
        // nothing.
        String thingServiceAgreement = PreferencesUtil.getString("common_config_serviceagreement");
        if (TextUtils.isEmpty(thingServiceAgreement)) {
            thingServiceAgreement = ThingSecurityPreferenceGlobalUtil.getString("common_config_serviceagreement");
        }
        if (TextUtils.isEmpty(thingServiceAgreement)) {
            return;
        }
        String title = getString(R.string.service_agreement_title);
        Bundle data = new Bundle();
        data.putString("Title", title);
        data.putBoolean("Login", false);
        Router.open(this, thingServiceAgreement, data);
    }


    public void openThirdPartySdkPage() {
        // Like the children page, this URL comes only from the security store.
        String url = ThingSecurityPreferenceGlobalUtil.getString("common_config_third_sdk");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String title = getString(R.string.third_party_sdk_title);
        Bundle data = new Bundle();
        data.putString("Title", title);
        data.putBoolean("Login", false);
        Router.open(this, url, data);
    }

    @Override
    public void navigateToHome() {
        Bundle data = new Bundle();
        data.putBoolean("experience", true);
        LoginRouter.Companion.navigateToHome(this);
    }

    @Override
    public void showExperienceFeatures(ArrayList<ExperienceFeatureItemBean> data) {
        // The list is handed to the adapter as received, with no copy or filtering here.
        adapter.setData(data);
    }

    @Override
    protected PadStyleAdapter getCustomPadStyleAdapter() {
        return new ColorPadStyleAdapter();
    }

    @Override
    protected String getPageName() {
        return "UserInfoCompleteActivity";
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void showLoading() {
        // The loading dialog is global, so hideLoading dismisses it without a reference to this
        // activity.
        GlobalLoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        GlobalLoadingDialog.dismiss();
    }
}
