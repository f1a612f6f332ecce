/*
 * Runs the screen that confirms a scanned QR login. onCreate reads the token and the "context_env"
 * flag from the launch intent, then asks QRCodeAuthPresenter to query auth info for that token,
 * and the presenter answers through the IQRCodeAuthView methods. When the flag is true, each
 * outcome goes to the ShowScanLoginCallback held by ScanAuthService as a code (0, 1 or 2) plus a
 * message, and the activity finishes. Otherwise it updates its own views, navigates home, or
 * offers a dialog that opens the result's mini URL. onDestroy clears the shared callback.
 */
package com.calverex.smart.qrlogin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calverex.smart.android.user.bean.QRCodeResult;
import com.calverex.smart.api.loginapi.ScanAuthService;
import com.calverex.smart.callback.ShowScanLoginCallback;
import com.calverex.smart.login.R;
import com.calverex.smart.qrlogin.view.IQRCodeAuthView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.Objects;
import java.util.Optional;

import unnamed.BaseActivity;
import unnamed.ActivityNavigator;
import unnamed.Router;
import unnamed.ServiceManager;
import unnamed.LoginThemeUtils;
import unnamed.DrawableTintUtil;
import unnamed.QRCodeAuthPresenter;

public class QRCodeAuthActivity extends BaseActivity implements View.OnClickListener,
        IQRCodeAuthView {

    private String token;

    private LoadingButton mLoadingBtn;
    private QRCodeAuthPresenter mPresenter;
    private TextView errorView;
    private TextView titleView;
    /**
     * Set only in initData, from an intent extra that defaults to false; onCreate sets it before
     * the presenter exists, so presenter callbacks read it already set.
     */
    private Boolean contextEnv;
    /**
     * Looked up once when the instance is built; its callback is the channel for reporting results
     * when contextEnv is true.
     */
    ScanAuthService scanAuthService = (ScanAuthService) ServiceManager.getInstance().findService(ScanAuthService.class.getName());

    @Override
    protected String getPageName() {
        return "QRcodeAuthActivity";
    }

    private void initPresenter(Context context) {
        mPresenter = new QRCodeAuthPresenter(context, this);
    }

    /**
     * Puts the message in the title view and relabels the confirm button with a base string; each
     * view is touched only if it has been found.
     */
    @Override
    public void showStatusMessage(String message) {
        if (titleView != null) {
            titleView.setText(message);
        }

        if (mLoadingBtn != null) {
            mLoadingBtn.setText(getString(com.calverex.smart.base.R.string.b2));
        }
    }

    /**
     * With contextEnv true, sends code 2 and the message to any registered callback, then closes
     * the screen. Otherwise it stops the button spinner and shows the message inline, so the user
     * can tap confirm again.
     */
    @Override
    public void showLoginError(String message) {
        if (contextEnv) {
            Optional.ofNullable(scanAuthService.getScanLoginCallback()).ifPresent(callback -> notifyFailed(message, callback));
            finish();
        } else {
            mLoadingBtn.setLoading(false);
            errorView.setText(message);
        }
    }

    /**
     * The return keeps the caller-driven flow from also routing to the "home" page, which is
     * opened with tab "thing_device" only when contextEnv is false.
     */
    @Override
    public void loginSuccess() {
        mLoadingBtn.setLoading(false);
        if (contextEnv) {
            Optional.ofNullable(scanAuthService.getScanLoginCallback()).ifPresent(callback -> notifyAccepted(callback));
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tab", "thing_device");
        Router.navigate(Router.buildUrl(this, "home", bundle));
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    /**
     * The confirm button starts the spinner, sends the token to the presenter and clears any
     * earlier error text. The cancel button sets RESULT_CANCELED and, with contextEnv true,
     * reports code 1 and finishes; exitPage runs in both modes.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.j) {
            mLoadingBtn.setLoading(true);
            mPresenter.confirmLogin(token);
            errorView.setText("");
        } else if (viewId == R.id.e) {
            setResult(RESULT_CANCELED);
            if (contextEnv) {
                Optional.ofNullable(scanAuthService.getScanLoginCallback())
                        .ifPresent(QRCodeAuthActivity::notifyCancelled);
                finish();
            }
            exitPage();
        }
    }

    /**
     * initData must run before initPresenter and queryAuthInfo so that token and contextEnv are
     * set before any presenter callback arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.B);
        initViews();
        initToolbar();
        setDisplayHomeAsUpEnabled();
        initData();
        initPresenter(this);
        mPresenter.queryAuthInfo(token);
    }

    private void initData() {
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        // An absent extra yields false, which selects the standalone flow.
        contextEnv = intent.getBooleanExtra("context_env",false);
    }

    /**
     * Objects.equals makes a null app type count as not OEM, which leads to the download dialog.
     */
    private boolean isOemApp(String app_type) {
        return Objects.equals(app_type, "OEM_APP");
    }

    /**
     * Clearing the callback stops a later screen from reporting through one registered for this
     * page.
     */
    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        if (scanAuthService != null) {
            scanAuthService.setScanLoginCallback(null);
        }
        super.onDestroy();
    }

    @Override
    protected int provideNavIconTintColor() {
        return LoginThemeUtils.getNavIconTintColor(this, 2);
    }

    private void initViews() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.w);

        mLoadingBtn = findViewById(R.id.j);
        mLoadingBtn.setOnClickListener(this);

        Button btn = findViewById(R.id.e);
        btn.setOnClickListener(this);

        errorView = findViewById(R.id.v0);
        titleView = findViewById(R.id.m0);
        titleView.setText("");
        ImageView logo = findViewById(R.id.y);
        setLogo(logo);
    }

    /**
     * Tints the drawable with the theme colour; if the resource is not found, the image view keeps
     * whatever it had.
     */
    private void setLogo(ImageView logo) {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.login_qrlogin_sure_bg);
        if (drawable != null) {
            logo.setImageDrawable(DrawableTintUtil.tint(drawable, ThingTheme.INSTANCE.B6().getN3()));
        }
    }

    /**
     * Both buttons leave the page; confirm first opens the router scheme joined by "://" to the
     * URL.
     */
    private void showOemAppDialog(String url) {
        FamilyDialogUtils.n(this, getString(R.string.D), "", getString(R.string.B),
                getString(R.string.G), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object object) {
                        exitPage();
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object object) {
                        Router.openUrl(QRCodeAuthActivity.this, Router.getScheme() + "://" + url);
                        exitPage();
                        return true;
                    }
                });
    }

    private void exitPage() {
        ActivityNavigator.back(this);
    }

    /**
     * Same flow as showOemAppDialog but with the download strings.
     */
    private void showDownloadAppDialog(String url) {
        FamilyDialogUtils.n(this, getString(R.string.C), "", getString(R.string.E),
                getString(R.string.F), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object object) {
                        exitPage();
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object object) {
                        Router.openUrl(QRCodeAuthActivity.this, Router.getScheme() + "://" + url);
                        exitPage();
                        return true;
                    }
                });
    }

    /**
     * With contextEnv true, reports code 0 and finishes without looking at the app type or URL.
     * Otherwise "OEM_APP" gets the OEM dialog and any other value gets the download dialog.
     */
    @Override
    public void onQrCodeResult(QRCodeResult result) {
        String appType = result.getAppType();
        String url = result.getMiniURL();
        if(contextEnv){
            Optional.ofNullable(scanAuthService.getScanLoginCallback())
                    .ifPresent(QRCodeAuthActivity::notifyConfirmed);
            finish();
        }else {
            if (isOemApp(appType)) {
                showOemAppDialog(url);
            } else {
                showDownloadAppDialog(url);
            }
        }
    }

    /**
     * Sends code 1 to a registered callback on every call, whatever contextEnv is, then defers to
     * the base class.
     */
    @Override
    protected TextView setDisplayHomeAsCancel(View.OnClickListener listener) {
        Optional.ofNullable(scanAuthService.getScanLoginCallback())
                .ifPresent(QRCodeAuthActivity::notifyClosed);
        return super.setDisplayHomeAsCancel(listener);
    }

    /**
     * notifyConfirmed and notifyAccepted both send 0, notifyClosed and notifyCancelled both send
     * 1, all with an empty message; notifyFailed sends 2 with the error text.
     */
    private static void notifyConfirmed(ShowScanLoginCallback callback){
        callback.callback(0,"");
    }

    private static void notifyClosed(ShowScanLoginCallback callback){
        callback.callback(1,"");
    }

    private static void notifyAccepted(ShowScanLoginCallback callback){
        callback.callback(0,"");
    }

    private static void notifyCancelled(ShowScanLoginCallback callback){
        callback.callback(1,"");
    }

    private static void notifyFailed(String errorMessage ,ShowScanLoginCallback callback){
        callback.callback(2,errorMessage);
    }

    @Override
    public void showHint(String deviceName) {
        // The string resource is a format pattern whose placeholder receives the device name.
        String hint = String.format(getResources().getString(R.string.y), deviceName);
        titleView.setText(hint);
    }
}
