/*
 * Shows the withdraw-consent page, whose log-off button routes to "log_off" only after
 * checkServiceStatus lets it proceed. The check calls onProceed at once when the family service,
 * the user service or the uid is missing, or when the status request fails, so those cases never
 * hold log-off back. On success with neither a subscription nor a service it also proceeds.
 * Otherwise a single-choice dialog warns the user and offers to open the value-added service page.
 * Only when the delete flag is set does it add a continue option that proceeds. CheckCallback is
 * the single hook through which each allowed path reaches the route.
 */
package com.calverex.smart.privacy.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.R;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.api.IBaseUser;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.privacy.setting.bean.CheckServiceStatusResult;
import com.calverex.smart.privacy.setting.utils.RemoveTipDialogUtil;

import unnamed.BaseActivity;
import unnamed.RouteBuilder;
import unnamed.Router;
import unnamed.ServiceLocator;
import unnamed.ServiceStatusRepository;

/**
 * @description Withdraw consent page
 */
public class WithdrawConsentActivity extends BaseActivity {

    private final static String pageName = WithdrawConsentActivity.class.getSimpleName();
    private Button logOffButton;
    /**
     * Looked up when the activity is constructed and may be null; checkServiceStatus treats null
     * as permission to proceed.
     */
    private AbsFamilyService familyService =
            (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
    private ServiceStatusRepository serviceRepository = new ServiceStatusRepository();

    @Override
    protected String getPageName() {
        return pageName;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_consent);
        // initView must run before bindListeners, which sets a listener on the button it finds.
        initView();
        initToolbar();
        bindListeners();
    }

    private void initView() {
        logOffButton = findViewById(R.id.log_off_button);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
        setTitle(getString(R.string.withdraw_consent_title));
        setDisplayHomeAsUpEnabled();
    }

    /**
     * Checks the user's subscriptions and services before logging off
     */
    private void checkServiceStatus(final CheckCallback checkCallback) {
        IBaseUser baseUser = PluginManager.service(IBaseUser.class);
        // Without either service there is nothing to check, so log-off goes ahead directly.
        if (familyService == null || baseUser == null) {
            checkCallback.onProceed();
            return;
        }
        // Converted to a string when passed to the status request below.
        Long homeId = familyService.getCurrentHomeId();
        String uid = baseUser.getUid();
        if (uid != null) {
            serviceRepository.checkServiceStatus(homeId.toString(), uid,
                    new Business.ResultListener<CheckServiceStatusResult>() {
                @Override
                public void onFailure(BusinessResponse bizResponse,
                                      CheckServiceStatusResult bizResult, String apiName) {
                    checkCallback.onProceed();
                }
                @Override
                public void onSuccess(BusinessResponse bizResponse,
                                      CheckServiceStatusResult checkServiceStatusResult,
                                      String apiName) {
                    // A successful response with a null result takes no action, so the user stays
                    // on this page.
                    if (checkServiceStatusResult != null) {
                        // Null Boolean fields count as false. For example, haveSubscribe null and
                        // haveService true still leads to the dialog.
                        boolean haveSubscribe =
                                (checkServiceStatusResult.getHaveSubscribe() != null
                                        && checkServiceStatusResult.getHaveSubscribe());
                        boolean haveService =
                                (checkServiceStatusResult.getHaveService() != null
                                 && checkServiceStatusResult.getHaveService());
                        String[] options;
                        if (!haveSubscribe && !haveService) {
                            checkCallback.onProceed();
                        } else {
                            // When both flags are true, the subscription tip wins, because
                            // getDialogMessage checks haveSubscribe alone.
                            String message = getDialogMessage(haveSubscribe);
                            // A true delete flag gives three options (open service, continue,
                            // cancel); otherwise two (open service, close).
                            if (checkServiceStatusResult.getDeleteFlag() != null
                                    && checkServiceStatusResult.getDeleteFlag()) {
                                options = new String[]{
                                        getString(R.string.open_service_option),
                                        getString(R.string.continue_withdraw_option),
                                        getString(com.calverex.smart.base.R.string.cancel)
                                };
                            } else {
                                options = new String[]{
                                        getString(R.string.open_service_option),
                                        getString(R.string.close_option)
                                };
                            }
                            // Shown with an empty title, the message chosen above and the options
                            // array. The boolean return of onChoose is handed back to
                            // RemoveTipDialogUtil.
                            RemoveTipDialogUtil.showSingleChooseDialog(WithdrawConsentActivity.this, "",
                                    message, options, false,
                                    new RemoveTipDialogUtil.SingleChooseListener() {
                                @Override
                                public boolean onChoose(int which) {
                                    // which is the index into options, and index 0 is "open
                                    // service" in both arrays.
                                    if (which == 0) {
                                        // Without a service URL the open option does not navigate
                                        // and returns true.
                                        if (checkServiceStatusResult.getVasUrl() != null) {
                                            String vasUrl = checkServiceStatusResult.getVasUrl();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", vasUrl);

                                            // Opens the "miniApp" route with the service URL under
                                            // the key "url".
                                            RouteBuilder routeBuilder =
                                                    Router.createRoute(
                                                            WithdrawConsentActivity.this,
                                                            "miniApp",
                                                            bundle);
                                            Router.route(routeBuilder);
                                            return false;
                                        } else {
                                            return true;
                                        }
                                    } else if (which == 1) {
                                        // Index 1 is "continue" only in the three-option array. In
                                        // the two-option array it is "close", so only the longer
                                        // array proceeds to log-off.
                                        if (options.length > 2) {
                                            checkCallback.onProceed();
                                            return true;
                                        } else {
                                            return true;
                                        }
                                    }
                                    // Any other index, such as 2 for cancel, returns true without
                                    // proceeding.
                                    return true;
                                }
                            });
                        }
                    }
                }
            });
        } else {
            checkCallback.onProceed();
        }
    }

    /**
     * Picks the dialog message depending on whether the user has a subscription.
     */
    private String getDialogMessage(boolean haveSubscribe) {
        String message;
        if (haveSubscribe) {
            message = getString(R.string.withdraw_subscription_tip);
        } else {
            message = getString(R.string.withdraw_service_tip);
        }
        return message;
    }

    /**
     * Bind the listener
     */
    private void bindListeners() {
        logOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap runs a fresh check, and the route below fires only if the check calls
                // onProceed.
                checkServiceStatus(new CheckCallback() {
                    @Override
                    public void onProceed() {
                        RouteBuilder routeBuilder = new RouteBuilder(WithdrawConsentActivity.this,
                                "log_off");
                        Router.route(routeBuilder);
                    }
                });
            }
        });
    }

    /**
     * Lets checkServiceStatus signal, possibly from an asynchronous callback, that log-off may
     * continue.
     */
    interface CheckCallback {
        void onProceed();
    }
}
