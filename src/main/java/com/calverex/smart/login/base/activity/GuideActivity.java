/*
 * Shows the login entry screen: an animated background, a logo sized for phone or pad, a
 * password-login button, a quick-login button and an optional tip line. onCreate builds the views
 * first, then the dialogs and a GuidePresenter. The presenter calls back through the IGuideView
 * methods to toggle the tip, pass the mobile number and country code, show or hide dialogs and
 * loading, or request the operator auth page. When the presenter enables it and the device is not
 * a pad, that auth page is styled through AuthThemeConfig.Builder and opened by the presenter.
 * Activity results go first to the fingerprint plugin and otherwise to the presenter.
 */
package com.calverex.smart.login.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.cmccsso.bean.AuthThemeConfig;
import com.calverex.smart.cmccsso.bean.NetworkTypeBean;
import com.calverex.smart.login.R;
import com.calverex.smart.login.base.LoginRouter;
import com.calverex.smart.login.base.view.IGuideView;
import com.calverex.smart.login.base.view.LoginSurfaceView;
import com.calverex.smart.login_finger_login_api.FingerService;
import com.calverex.smart.netdiagnosis.api.NetDiagnosisService;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.BaseActivity;
import unnamed.ConfirmCancelDialog;
import unnamed.EdgeToEdgeUtils;
import unnamed.FingerResultHandler;
import unnamed.GuidePresenter;
import unnamed.LayoutPaddingHelper;
import unnamed.GlobalLoadingDialog;
import unnamed.DeviceTypeUtils;
import unnamed.ScreenUtils;
import unnamed.SystemBarStyleUtils;
import unnamed.ServiceLocator;
import unnamed.StatusBarUtils;
import unnamed.TipDialogConfig;
import unnamed.ToastUtil;
import unnamed.UpdateDialogHelper;
import unnamed.UpdateInfoBean;
import unnamed.PrivacyConfirmDialog;
import unnamed.ViewChainBuilder;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener, IGuideView {

    /**
     * Set to this activity in onCreate before any other setup, so the dialogs, the presenter and
     * the logo sizing all read a non-null value.
     */
    private Context context;

    /**
     * Created in initDialogs. Its content is the current mobile number, refreshed in updateTipInfo
     * and again each time the tip text is tapped.
     */
    private PrivacyConfirmDialog tipDialog;
    /**
     * Cancel only returns true. Confirm hands the stored countryCode and mobileNumber to the
     * presenter, and both are still null until updateTipInfo has run.
     */
    private ConfirmCancelDialog confirmDialog;

    private Button quickLoginButton;
    private Button passwordButton;
    private TextView tipText;
    /**
     * Filled only by updateTipInfo and null until the presenter calls it.
     */
    private String mobileNumber;
    private String countryCode;

    private LinearLayout bottomLayout;
    /**
     * Created in initPresenter, after initView, because it immediately changes tipText and both
     * buttons, which would still be null earlier.
     */
    private GuidePresenter presenter;
    /**
     * Looked up once in the constructor and may be null. Every use checks it and falls back to the
     * plain resource URI.
     */
    private AbsDynamicDrawableService dynamicDrawableService;

    // logo大小
    private final int padLogoWidth = 120;

    /**
     * Sizes are in dp and go through ScreenUtils.dp2px before reaching layout params. The 120 pair
     * sizes the pad logo and also a phone login_logo, while the 90 pair is used only for the
     * launcher-icon fallback.
     */
    private final int padLogoHeight = 120;

    // 默认logo大小
    private final int logoWidth = 90;

    private final int logoHeight = 90;

    private final int defaultHeight = 102;



    public GuideActivity() {
        // The lookup runs in the constructor, so the service is known before onCreate. The cast
        // assumes the locator returns that type under this name.
        dynamicDrawableService = (AbsDynamicDrawableService) ServiceLocator.findService(AbsDynamicDrawableService.class.getName());
    }

    /**
     * Picks the pad or phone animated background and swaps to the static variant when the animated
     * one has no real size. It then prefers the dynamic drawable service's URI over the bundled
     * resource.
     */
    private Uri getGuideBackgroundUri() {
        boolean isPad = DeviceTypeUtils.isPad();
        int bgResId;
        if (isPad) {
            bgResId = R.drawable.pad_thing_device_bg_gif;
        } else {
            bgResId = R.drawable.thing_device_bg_gif;
        }

        // 检查资源是否存在
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so the check allocates no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), bgResId, options);
        // When both dimensions are at most 1 pixel, the static background id is used instead.
        // Examples are a 1×1 image or a failed decode, which sets both fields to -1.
        if (options.outWidth <= 1 && options.outHeight <= 1) {
            bgResId = isPad ? R.drawable.pad_thing_device_bg : R.drawable.thing_device_bg;
        }

        Uri uri = UriUtil.getUriForResourceId(bgResId);
        // The service may supply a replacement drawable. A null answer from it falls back to the
        // plain resource URI.
        if (dynamicDrawableService != null) {
            uri = dynamicDrawableService.getDrawableUri(bgResId);
            if (uri == null) {
                uri = UriUtil.getUriForResourceId(bgResId);
            }
        }
        return uri;
    }

    /**
     * Operator types 1, 2 and 3 each map to a display-name string. Any other type leaves the name
     * empty, so the operator label shows nothing.
     */
    private String getOperatorName(NetworkTypeBean networkTypeBean) {
        String name = "";
        switch (networkTypeBean.getOperatorType()) {
            case 1:
                name = getString(R.string.login_operator_cmcc);
                break;
            case 2:
                name = getString(R.string.login_operator_unicom);
                break;
            case 3:
                name = getString(R.string.login_operator_telecom);
                break;
        }
        return name;
    }

    /**
     * Builds the check tip. It starts with the prefix, then the operator agreement, user agreement
     * and privacy policy, each wrapped in book-title brackets, then up to two optional names.
     */
    private String buildPrivacyText(NetworkTypeBean networkTypeBean, String brandId,
                                    String brandName, String conventionName, String conventionUrl) {
        String privacyPreStr = getString(R.string.login_cmcc_check_tip_prefix);
        String operatorSymbol = "";
        switch (networkTypeBean.getOperatorType()) {
            case 1:
                operatorSymbol = getString(R.string.login_operator_cmcc_agreement);
                break;
            case 2:
                operatorSymbol = getString(R.string.login_operator_unicom_agreement);
                break;
            case 3:
                operatorSymbol = getString(R.string.login_operator_telecom_agreement);
                break;
        }

        // The operator agreement is wrapped even for an unknown type, which gives an empty pair of
        // brackets.
        String privacyOperatorStr = privacyPreStr + "《" + operatorSymbol + "》" + "《" + brandId
                + "》" + "《" + brandName + "》";

        // The conventionUrl argument is appended before conventionName, and each is skipped when
        // empty. With the single caller's arguments, the child privacy name comes before the
        // extension clause name.
        if (!TextUtils.isEmpty(conventionUrl)) {
            privacyOperatorStr += "《" + conventionUrl + "》";
        }

        if (!TextUtils.isEmpty(conventionName)) {
            privacyOperatorStr += "《" + conventionName + "》";
        }

        return privacyOperatorStr;
    }

    /**
     * Serves as the auth page's login-button callback. It shows the page's progress bar when the
     * click starts and hides it when the click completes, and a null bar is tolerated on both
     * calls.
     */
    private class LoginClickListener implements AuthThemeConfig.LoginClickListener {
        private ProgressBar progressBar;

        LoginClickListener(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onLoginClickStart(Context context, JSONObject jsonObject) {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoginClickComplete(Context context, JSONObject jsonObject) {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the router's login page. onClick reaches it only when fingerprint login does not
     * start.
     */
    private void startPasswordLogin() {
        LoginRouter.Companion.openLogin(GuideActivity.this);
    }

    /**
     * The quick-login button opens the router's register page.
     */
    private void startQuickLogin() {
        LoginRouter.Companion.openRegister(GuideActivity.this);
    }

    /**
     * Inflates the custom auth content and gathers agreement names and URLs from the presenter. It
     * then styles the bar, number field, login button and privacy block, hands the builder to the
     * presenter and asks it to open the page. setAuthThemeConfig comes before openAuthPage so the
     * page opens with this styling.
     */
    private void buildCmccLoginPage() {
        // Scales bottom offsets against an 812 dp reference height. A 2436 px screen at 3x density
        // gives 2436 / 2436 = 1.0, so the offsets are 400, 110 and 35. A 1624 px screen at the
        // same density gives about 0.667, which truncates to 266, 73 and 23.
        float heightRatio = ScreenUtils.getScreenHeight(GuideActivity.this) * 1f / ScreenUtils
                .dp2px(GuideActivity.this, 812);
        // The decor view is passed only so layout params resolve. attachToRoot is false because
        // the view is handed to the builder as the page content rather than added here.
        View views = getLayoutInflater().inflate(R.layout.login_layout_cmcc_auth, (ViewGroup) getWindow().getDecorView(), false);
        ImageView back = (ImageView) views.findViewById(R.id.iv_auth_back);
        TextView operatorNameTextView = (TextView) views.findViewById(R.id.tv_operator_name);
        View navigationView = views.findViewById(R.id.v_navigation);
        final ProgressBar simpleLoadingDialog = (ProgressBar) views.findViewById(R.id.pb_loading);

        // The variables named appName and appConvention hold the presenter's user agreement and
        // privacy policy URLs. They are paired with the string-resource names in brandId and
        // brandName.
        String appName = presenter.getUserAgreementUrl();
        String appConvention = presenter.getPrivacyPolicyUrl();
        String brandId = this.getString(R.string.login_user_agreement);
        String brandName = this.getString(R.string.login_privacy_policy);
        boolean extensionSwitchState = presenter.isExtensionClauseEnabled();
        boolean privacySwitchState = presenter.isChildPrivacyEnabled();
        String extensionName = "";
        String extensionUrl = "";
        // Optional clauses stay as empty strings when their switch is off, so they add nothing to
        // the privacy line or the check tip.
        if (extensionSwitchState) {
            extensionUrl = presenter.getExtensionClauseUrl();
            extensionName = this.getString(R.string.login_extension_clause);
        }
        String childName = "";
        String childUrl = "";
        if (privacySwitchState) {
            childUrl = presenter.getChildPrivacyUrl();
            childName = this.getString(R.string.login_child_privacy_clause);
        }

        NetworkTypeBean networkTypeBean = presenter.getNetworkType();
        String operatorName = getOperatorName(networkTypeBean);
        // The extension name fills the conventionName parameter and the child name fills
        // conventionUrl.
        String tipText = buildPrivacyText(networkTypeBean, brandId, brandName, extensionName, childName);

        int statusColor = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.theme_status_bar_color);
        boolean isDarkColor = ThingTheme.INSTANCE.isDarkColor(statusColor);
        AuthThemeConfig.Builder builder = new AuthThemeConfig.Builder();

        // Only on API level 23 with a dark themed status bar color is that color kept for both the
        // navigation strip and the page status bar. Every other case uses the theme's B1 N1 color
        // and passes isDarkColor as the flag.
        if (isDarkColor && Build.VERSION.SDK_INT == 23) {
            navigationView.setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.theme_status_bar_color));
            builder.setStatusBar(statusColor, true);
        } else {
            builder.setStatusBar(ThingTheme.INSTANCE.B1().getN1(), isDarkColor);
            navigationView.setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.theme_navigation_bg));
        }

        builder.setNavTextColor(Color.BLACK)
                .setClauseLayoutResID(R.layout.login_layout_cmcc_clause, "im_back")
                .setAuthPageActIn("anim_cmcc_login_in", "in_activity")
                .setAuthPageActOut("out_activity", "anim_cmcc_login_out")
                .setAuthContentView(views)
                .setNumberSize(30, true)
                .setNumFieldOffsetY_B((int) (400 * heightRatio))
                .setNumberColor(ThingTheme.INSTANCE.B1().getN1())
                .setLogBtnText(this.getString(R.string.login_cmcc_login_button))
                .setLogBtnImgPath("login_bg_button_login")
                .setLogBtnMargin(34, 34)
                .setLogBtnOffsetY_B((int) (110 * heightRatio))
                .setLogBtn(-1, 46)
                .setLogBtnClickListener(new LoginClickListener(simpleLoadingDialog))
                .setPrivacyAlignment(this.getString(R.string.login_cmcc_privacy_prefix) + AuthThemeConfig.PLACEHOLDER
                                + brandId + brandName + childName + extensionName, brandId,
                        appName, brandName, appConvention, childName, childUrl, extensionName,
                        extensionUrl)
                .setPrivacyText(12, 0xFF666666, 0xFF1989FA, false, true)
                .setPrivacyMargin(34, 34)
                .setPrivacyOffsetY_B((int) (35 * heightRatio))
                .setPrivacyBookSymbol(true)
                .setCheckBoxListener(new AuthThemeConfig.CheckBoxListener() {

                    // Fires through the check-box listener and toasts the same tip text built
                    // above, so the message lists the same clauses as the page.
                    @Override
                    public void onLoginClick(Context context, JSONObject jsonObject) {
                        // 勾选框状态
                        ToastUtil.makeText(context, tipText, 0, 17, 0, 0).show();
                    }
                })
                .setCheckTipText(tipText)
                .setCheckBoxLocation(0)
                .setPrivacyState(false)
                .setWindowBottom(1)
                .setCheckBoxImgPath("ic_check", "ic_uncheck", 16, 16);

        presenter.setAuthThemeConfig(builder);

        // The custom back arrow is routed to the presenter's onAuthPageBack rather than finishing
        // anything here.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAuthPageBack();
            }
        });

        operatorNameTextView.setText(operatorName);
        // Called last so the operator label and the back handler are already set on the content
        // view when the page opens.
        presenter.openAuthPage();
    }

    /**
     * Both dialogs are created once, up front. The tip dialog starts with empty content and
     * forwards its click to the presenter.
     */
    private void initDialogs() {
        tipDialog = new PrivacyConfirmDialog(context, "", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onTipDialogClick();
            }
        });

        confirmDialog = new ConfirmCancelDialog(context, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object object) {
                return true;
            }

            @Override
            public boolean onConfirm(Object object) {
                presenter.onConfirmClick(countryCode, mobileNumber);
                return true;
            }
        });

    }

    /**
     * Must run after initView, since it writes to tipText and both buttons.
     */
    private void initPresenter(Context context, IGuideView view) {
        presenter = new GuidePresenter(context, view);
        // The tip is only ever made visible here. Hiding it later is left to updateTipVisibility.
        if (presenter.shouldShowTip()) {
            tipText.setVisibility(View.VISIBLE);
        }
        // Button style "2" puts both buttons on the style2 backgrounds, with theme text color on
        // the password button and white text on quick login. Any other style keeps the layout's
        // look.
        if ("2".equals(presenter.getButtonStyle())) {
            passwordButton.setBackgroundResource(R.drawable.login_bg_radius_button_style2_white);
            passwordButton.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.theme_button_text_color));
            quickLoginButton.setBackgroundResource(R.drawable.login_bg_radius_button_style2);
            quickLoginButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Serves as the surface-view fallback. It shows the Fresco background with auto-playing
     * animation and hides the surface view.
     */
    private void loadBackgroundAnimation(SimpleDraweeView backgroundImage, LoginSurfaceView loginSurfaceView) {
        Uri uri = getGuideBackgroundUri();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();

        backgroundImage.setController(controller);
        backgroundImage.setVisibility(View.VISIBLE);
        loginSurfaceView.setVisibility(View.GONE);
    }

    /**
     * Runs last in onCreate, after views, dialogs and presenter exist, so the presenter's
     * callbacks can update them.
     */
    private void initData() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    /**
     * Chooses the background player and picks and sizes the logo for pad or phone. It then binds
     * both buttons and the tip text to this activity's click handler.
     */
    private void initView() {
        SimpleDraweeView logo1 = findViewById(R.id.iv_logo);
        LoginSurfaceView loginSurfaceView = findViewById(R.id.surface_view_bg);
        SimpleDraweeView backgroundImage = findViewById(R.id.iv_bg);
        ImageView padLogo = findViewById(R.id.iv_pad_logo);

        // With a supported surface view, the Fresco image stays hidden. The lambda runs
        // loadBackgroundAnimation if playback fails, so the screen still gets a background.
        if (LoginSurfaceView.isSupported(context)) {
            backgroundImage.setVisibility(View.GONE);
            loginSurfaceView.setVisibility(View.VISIBLE);
            // 播放失败时改用背景图
            loginSurfaceView.startPlay(() -> loadBackgroundAnimation(backgroundImage, loginSurfaceView));
        } else {
            // Repeats the steps of loadBackgroundAnimation inline when the surface view is
            // unsupported.
            Uri uri = getGuideBackgroundUri();

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();

            backgroundImage.setController(controller);
            backgroundImage.setVisibility(View.VISIBLE);
            loginSurfaceView.setVisibility(View.GONE);
        }

       
        // Pad devices show the separate pad logo at 120×120 dp and hide the main logo, while
        // phones do the reverse.
        if (DeviceTypeUtils.isPad()) {
            padLogo.setVisibility(View.VISIBLE);
            logo1.setVisibility(View.GONE);
            
            ViewGroup.LayoutParams params = padLogo.getLayoutParams();
            params.width = ScreenUtils.dp2px(context, padLogoWidth);
            params.height = ScreenUtils.dp2px(context, padLogoHeight);
            padLogo.setLayoutParams(params);
            
            // 使用pad_login_logo
            int padLogoId = getResources().getIdentifier("pad_login_logo", "drawable", getPackageName());
            // getIdentifier returns 0 when no drawable of that name exists. So pad_login_logo
            // falls back to login_logo, and the launcher icon is used when neither exists.
            if (padLogoId <= 0) {
                padLogoId = getResources().getIdentifier("login_logo", "drawable", getPackageName());
            }
            if (padLogoId > 0) {
                Uri uri = UriUtil.getUriForResourceId(padLogoId);
                if (dynamicDrawableService != null) {
                    uri = dynamicDrawableService.getDrawableUri(padLogoId);
                    if (uri == null) {
                        uri = UriUtil.getUriForResourceId(padLogoId);
                    }
                }
                
                // Only a SimpleDraweeView gets the looked-up URI with FIT_CENTER scaling. A plain
                // ImageView gets the launcher icon even when a logo was found.
                if (padLogo instanceof SimpleDraweeView) {
                    ((SimpleDraweeView) padLogo).getHierarchy()
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    padLogo.setImageURI(uri);
                } else {
                    // 如果不是SimpleDraweeView，使用普通的setImageResource
                    padLogo.setImageResource(R.drawable.ic_launcher);
                }
            } else {
                // 使用默认的launcher icon
                padLogo.setImageResource(R.drawable.ic_launcher);
            }
        } else {
            padLogo.setVisibility(View.GONE);
            logo1.setVisibility(View.VISIBLE);
            
            // 使用login_logo
            int loginLogoId = getResources().getIdentifier("login_logo", "drawable", getPackageName());
            // A found login_logo is sized with the 120 dp constants, while the launcher fallback
            // below uses 90 dp.
            if (loginLogoId > 0) {
                L.i("GuideActivity_tag", "use login_logo");
                Uri uri = UriUtil.getUriForResourceId(loginLogoId);
                if (dynamicDrawableService != null) {
                    uri = dynamicDrawableService.getDrawableUri(loginLogoId);
                    if (uri == null) {
                        uri = UriUtil.getUriForResourceId(loginLogoId);
                    }
                }
                
                ViewGroup.LayoutParams params = logo1.getLayoutParams();
                params.width = ScreenUtils.dp2px(context, padLogoWidth);
                params.height = ScreenUtils.dp2px(context, padLogoHeight);
                logo1.setLayoutParams(params);
                logo1.setImageURI(uri);
            } else {
                // 使用默认的launcher icon
                L.i("GuideActivity_tag", "use ic_launcher");
                Uri uri = Uri.parse("res://" + ServiceLocator.getAppInfo().getPackageName()
                        + "/" + R.drawable.ic_launcher);
                
                ViewGroup.LayoutParams params = logo1.getLayoutParams();
                params.width = ScreenUtils.dp2px(context, logoWidth);
                params.height = ScreenUtils.dp2px(context, logoHeight);
                logo1.setLayoutParams(params);
                logo1.setImageURI(uri);
            }
        }

        // These lookups come after the logo code but before initPresenter, which reads tipText and
        // both buttons.
        passwordButton = findViewById(R.id.btn_password_login);
        // Fake bold thickens the password button's text strokes without changing its typeface.
        passwordButton.getPaint().setFakeBoldText(true);
        quickLoginButton = findViewById(R.id.btn_quick_login);
        tipText = findViewById(R.id.tv_tip);
        quickLoginButton.setOnClickListener(this);
        passwordButton.setOnClickListener(this);
        tipText.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_bottom);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The steps run in a fixed order: views, the one-time update dialog, the dialogs, then the
     * presenter, which needs the views. The presenter must also exist before the operator login
     * check and initData below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_guide);
        context = this;
        initView();
        showUpdateDialogIfNeeded();
        initDialogs();
        initPresenter(context, this);
        LayoutPaddingHelper.applyPadding(bottomLayout);
        Intent intent = getIntent();
        boolean isFromCmcc = false;
        if (intent != null) {
            boolean isFromGoogle = intent.getBooleanExtra("IS_FROM_GOOGLE", false);
            if (!isFromGoogle) {
                // Other activities in the stack are finished unless the intent marks the launch as
                // IS_FROM_GOOGLE.
                ActivityStack.finishOthers(getLocalClassName());
            }

            isFromCmcc = intent.getBooleanExtra("KEY_IS_FROM_CMCC", false);
        }

        // Operator login runs only when the presenter enables it and the device is not a pad. A
        // normal launch asks the presenter to initialise it. A launch flagged KEY_IS_FROM_CMCC
        // builds the auth page directly, but only when the stored check_cmcc_login_success flag is
        // true.
        boolean cmccSwitch = presenter.isCmccLoginEnabled();
        boolean cmccLoginFlag = ThingSecurityPreferenceGlobalUtil.getBoolean("check_cmcc_login_success");
        if (cmccSwitch && !DeviceTypeUtils.isPad()) {
            if (!isFromCmcc) {
                presenter.initCmccLogin();
            } else {
                if (cmccLoginFlag) {
                    buildCmccLoginPage();
                }
            }
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the superclass teardown. The null check guards the case
        // where it was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fingerprint-login result goes to FingerResultHandler. Every other result goes to the
        // presenter, and so does every result when the service is missing.
        FingerService fingerService = (FingerService) ServiceLocator.findService(FingerService.class.getName());
        if (fingerService != null && fingerService.getFingerPlugin().isFingerLoginResult(requestCode, resultCode)) {
            FingerResultHandler.handleLoginResult(GuideActivity.this);
        } else {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_quick_login) {
            startQuickLogin();
        } else if (v.getId() == R.id.btn_password_login) {
            // Fingerprint login is tried first. Password login opens only when the service is
            // missing or startFingerLogin returns false.
            FingerService fingerService = (FingerService) ServiceLocator.findService(FingerService.class.getName());
            if (fingerService == null || !fingerService.getFingerPlugin().startFingerLogin(GuideActivity.this)) {
                startPasswordLogin();
            }
        } else if (v.getId() == R.id.tv_tip) {
            // The latest number is set on the tip dialog before the chain is shown. The chain
            // combines the tip dialog, its config and the confirm dialog, and can be cancelled by
            // back or by touching outside.
            tipDialog.setContent(mobileNumber);
            ViewChainBuilder.Builder.create()
                    .setTipDialog(tipDialog)
                    .setTipDialogConfig(new TipDialogConfig(context, "", true))
                    .setConfirmDialog(confirmDialog)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setFullScreen(false)
                    .setShowAnimation(true)
                    .build()
                    .show(context);
        }
    }


    @Override
    public void initSystemBarColor() {
        StatusBarUtils.setStatusBar(this, 0, false, true);
    }

    @Override
    protected String getPageName() {
        // The same string serves as the log tag in initView.
        return "GuideActivity_tag";
    }

    @Override
    public void showLoading() {
        GlobalLoadingDialog.show(GuideActivity.this);
    }

    @Override
    public void hideLoading() {
        GlobalLoadingDialog.dismiss();
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void showConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    @Override
    public void updateTipVisibility(String state) {
        // A state of "0" makes the tip INVISIBLE, so it keeps its layout space. Any other non-null
        // state shows it, and null leaves it unchanged.
        if (state != null) {
            tipText.setVisibility(state.equals("0") ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void updateTipInfo(String mobile, String cc) {
        // Stored for the confirm dialog and the tip click, and pushed to the tip dialog at once
        // when it exists.
        mobileNumber = mobile;
        countryCode = cc;
        if (tipDialog != null) {
            tipDialog.setContent(mobileNumber);
        }
    }

    @Override
    public void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void showCmccLoginPage() {
        buildCmccLoginPage();
    }

    /**
     * Shows a stored update notice at most once. UPDATE_DIALOG_SHOWED is set right after showing,
     * so later launches skip it. Any exception from reading or parsing is caught and printed, so
     * onCreate carries on.
     */
    private void showUpdateDialogIfNeeded() {
        try {
            boolean isDialogShowed = ThingSecurityPreferenceGlobalUtil.getBoolean("UPDATE_DIALOG_SHOWED");
            UpdateInfoBean updateInfoBean = JSON
                    .parseObject(ThingSecurityPreferenceGlobalUtil.getString("updateDOWrapper"), new TypeReference<UpdateInfoBean>() {
                    });
            // Nothing is shown when parsing yields null.
            if (updateInfoBean != null && !isDialogShowed) {
                UpdateDialogHelper.showUpdateDialog(updateInfoBean, this);
                ThingSecurityPreferenceGlobalUtil.set("UPDATE_DIALOG_SHOWED", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoNetDiagnosis() {
        // The diagnosis service is optional, and without it the request does nothing.
        NetDiagnosisService pikaPitchNetService = (NetDiagnosisService) ServiceLocator.getServiceManager()
                .findService(NetDiagnosisService.class.getName());
        if (pikaPitchNetService != null) {
            pikaPitchNetService.gotoNetDiagnosis(context);
        }
    }

    @Override
    protected void setSystemBarsPadding(View view) {
        // Edge-to-edge padding applies only when the app targets Android 15. Otherwise the view's
        // padding is left untouched.
        if (!EdgeToEdgeUtils.isTargetingAndroid15(ServiceLocator.getApplication())) {
            return;
        }
        ThingTheme themeService = ThingTheme.INSTANCE;
        // System bar icons are set light or dark from the theme's B1 color.
        SystemBarStyleUtils.setLightSystemBars(this, themeService.isLightColor(themeService.getB1()));
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
                // Only the bottom padding is replaced with the system bar inset, so repeated inset
                // passes overwrite it rather than add to it. Returning CONSUMED stops the insets
                // from reaching child views.
                Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                // 底部留出系统栏的高度
                view.setPadding(
                        view.getPaddingLeft(),
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        systemBarsInsets.bottom
                );
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }
}
