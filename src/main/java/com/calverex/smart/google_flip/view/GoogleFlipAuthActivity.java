/*
 * Handles an app-to-app authorization request. It checks the requester's client id and the signing
 * certificate of a fixed package, then lets the user confirm or deny, and returns an authorization
 * code or error extras as the activity result. If no user is logged in, onCreate stores the client
 * id and a flag in KeyValueCache, starts login and stops. onNewIntent later resumes with a
 * logged-in user and, when the fromLogin extra is set, reads the stored id back. Confirming asks
 * GoogleFlipAuthPresenter for a code, which returns through onAuthCodeReceived or showAuthError.
 */
package com.calverex.smart.google_flip.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.test.service.google_flip.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.ApiRequest;
import unnamed.BaseActivity;
import unnamed.DrawableTint;
import unnamed.FeatureSwitch;
import unnamed.GoogleFlipAuthPresenter;
import unnamed.KeyValueCache;
import unnamed.PageType;
import unnamed.ServiceLocator;
import unnamed.ThemeModeChecker;
import unnamed.ToastUtils2;

public class GoogleFlipAuthActivity extends BaseActivity implements IGoogleFlipAuthView, View.OnClickListener {

    /**
     * Tag used for this class's log lines.
     */
    private static final String logTag = GoogleFlipAuthActivity.class.getName();

    /**
     * Set to this in onCreate and again in handleIntent. The finish paths check it for null before
     * casting it to an Activity.
     */
    private Context activityContext;

    private GoogleFlipAuthPresenter presenter;

    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    private ApiRequest tracker;

    private LoadingButton confirmButton;

    private LoadingButton denyButton;

    private TextView descriptionText;

    /**
     * Whole seconds since the epoch, taken in onCreate, used to compute the time spent on screen.
     */
    private long startTimeSeconds;

    @Override
    protected String getPageName() {
        return GoogleFlipAuthActivity.class.getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(logTag, "onCreate:" + this);
        activityContext = this;
        // Integer division drops the milliseconds; for example, 1234567 ms becomes 1234.
        startTimeSeconds = System.currentTimeMillis() / 1000;
        tracker = new ApiRequest();
        setContentView(R.layout.activity_google_flip_auth);
        initViews();
        initPresenter();
        // If no user plugin is available, the login check is skipped and verification runs at
        // once.
        IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
        if (userPlugin != null) {
            boolean isLogin = userPlugin.getUserInstance().isLogin();
            if (!isLogin) {
                // onCreate returns here whether or not the login service exists. Verification and
                // the back button style therefore wait for onNewIntent.
                AbsLoginEventService loginEventService = (AbsLoginEventService) ServiceLocator.get(AbsLoginEventService.class.getName());
                if (loginEventService != null) {
                    // These values are stored before login starts. handleIntent resets the flag,
                    // and verifyClientId reads the id back when fromLogin is set.
                    saveFromGoogleFlag(true);
                    saveClientId(getIntent().getStringExtra("CLIENT_ID"));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_FROM_GOOGLE", true);
                    loginEventService.handleLoginEvent(this, bundle);
                }
                return;
            }
        }
        handleIntent(this.getIntent());
        applyBackButtonStyle();
    }

    private void handleIntent(Intent intent) {
        // Clears the flag set before login, because the request is now being handled.
        saveFromGoogleFlag(false);
        isFromLogin = intent.getBooleanExtra("fromLogin", false);
        activityContext = this;
        verifyClientId();
    }

    /**
     * Set by handleIntent from the fromLogin extra. When true, verifyClientId takes the client id
     * from the cache instead of from the intent.
     */
    boolean isFromLogin = false;

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void saveClientId(String clientId) {
        KeyValueCache.putString("google_flip_client_id", clientId);
    }

    private void saveFromGoogleFlag(boolean isFromGoogle) {
        KeyValueCache.putBoolean("google_flip_is_from_google", isFromGoogle);
    }

    /**
     * Runs only after the client id check, from onCreate and onNewIntent, and reads
     * activityContext, so it must follow that assignment. It picks dark or light art, tints it B6
     * grey and sets it as the deny button's normal drawable.
     */
    private void applyBackButtonStyle() {
        Drawable normalDrawable;
        if (ThemeModeChecker.INSTANCE.isDarkMode()) {
            normalDrawable = ContextCompat.getDrawable(activityContext, R.drawable.google_back_button_dark);
        } else {
            normalDrawable = ContextCompat.getDrawable(activityContext, R.drawable.google_back_button);
        }
        ThingTheme theme = ThingTheme.INSTANCE;
        ColorStateList normalColorTint = ColorStateList.valueOf(theme.greyColor(theme.getB6()));
        Drawable tinted = tintDrawable(normalDrawable, normalColorTint);
        denyButton.setNormalDrawable(tinted);
    }

    private Drawable tintDrawable(Drawable drawable, ColorStateList color) {
        // mutate gives this drawable its own state, so the tint does not reach other users of the
        // resource. SRC_IN keeps the shape and takes the colour from the tint.
        drawable = DrawableTint.wrap(drawable).mutate();
        DrawableTint.setTintList(drawable, color);
        DrawableTint.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    private void verifyClientId() {
        String reqClientId;
        // The cached id is cleared right after it is read, so a later request cannot reuse it.
        if (isFromLogin) {
            reqClientId = loadClientId();
            clearClientId();
        } else {
            reqClientId = getIntent().getStringExtra("CLIENT_ID");
        }
        L.i(logTag, "clientId: " + reqClientId);
        // The expected id comes from FeatureSwitch, falling back to a string resource.
        String localClientId = FeatureSwitch.getString("google_flip_client_id", activityContext.getString(R.string.default_google_flip_client_id));
        L.i(logTag, "localClientId: " + localClientId);
        // A null or different request id fails at once, and the signature check runs only when the
        // ids match. On failure the result is -2 with error extras, and the activity finishes.
        if (!localClientId.equals(reqClientId) || !verifyGoogleAppSignature()) {
            L.i(logTag, "verifyFingerprint fail!");
            Intent data = new Intent();
            data.putExtra("ERROR_TYPE", 1);
            data.putExtra("ERROR_CODE", 8);
            data.putExtra("ERROR_DESCRIPTION", "CLIENT_VERIFICATION_FAILED");
            setResult(-2, data);
            finish();
            return;
        }
        L.i(logTag, "verifyFingerprint success! ");
    }

    /**
     * The expected SHA-256 of the signing certificate, in the upper-case, colon-separated form
     * that toHexString produces.
     */
    private static final String G_KEY_HASH = "F0:FD:6C:5B:41:0F:25:CB:25:C3:B5:33:46:C8:97:2F:AE:30:F8:EE:74:11:DF:91:04:80:AD:6B:2D:60:DB:83";

    /**
     * Returns true only when the first certificate of the fixed package hashes to G_KEY_HASH. A
     * missing package, or any parsing or hashing error, returns false.
     */
    private boolean verifyGoogleAppSignature() {
        try {
            byte[] encodedCert;
            // From Android P onward the signing certificate history is read; on older versions the
            // legacy signatures are used. Both paths take the first entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Signature[] signatures = getPackageManager().getPackageInfo("com.google.android.googlequicksearchbox", PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getSigningCertificateHistory();
                encodedCert = signatures[0].toByteArray();
            } else {
                Signature[] signatures = getPackageManager().getPackageInfo("com.google.android.googlequicksearchbox", PackageManager.GET_SIGNATURES).signatures;
                encodedCert = signatures[0].toByteArray();
            }

            try {
                InputStream certStream = new ByteArrayInputStream(encodedCert);
                CertificateFactory certFactory = CertificateFactory.getInstance("X509");
                X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(certStream);

                MessageDigest md = MessageDigest.getInstance("SHA-256");
                // The digest covers the whole encoded certificate, not only its public key,
                // whatever the variable is called.
                byte[] publicKey = md.digest(x509Cert.getEncoded());
                String digestValue = toHexString(publicKey);

                if (G_KEY_HASH.equals(digestValue)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void initPresenter() {
        presenter = new GoogleFlipAuthPresenter(this, this);
    }

    private void initViews() {
        initToolbar();
        // The toolbar up button abandons the link: it logs "back", returns RESULT_CANCELED with
        // LINKING_ABANDONED and finishes.
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent("thing_46n3eos6d1i38as547ldgab79zxq3wfv", "back");
                Intent data = new Intent();
                data.putExtra("ERROR_TYPE", 1);
                data.putExtra("ERROR_DESCRIPTION", "LINKING_ABANDONED");
                setResult(RESULT_CANCELED, data);
                if (activityContext != null) {
                    ActivityNavigator.finishActivity((Activity) activityContext);
                }

            }
        });

        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setEnabled(true);
        confirmButton.setOnClickListener(this);

        denyButton = findViewById(R.id.deny_button);
        denyButton.setOnClickListener(this);

        TextView anotherAccountButton = findViewById(R.id.another_account_button);
        anotherAccountButton.setOnClickListener(this);
        // The other-account button's visibility comes from FeatureSwitch, defaulting to a boolean
        // resource.
        if (FeatureSwitch.getBoolean("is_show_google_oem_account", ServiceLocator.getAppContext().getResources().getBoolean(R.bool.default_show_google_oem_account))) {
            anotherAccountButton.setVisibility(View.VISIBLE);
        } else {
            anotherAccountButton.setVisibility(View.GONE);
        }

        descriptionText = findViewById(R.id.description_text);

        String description = getResources().getString(R.string.auth_description_format);
        String userName = ServiceLocator.getUserManager().getUserName();
        // If formatting throws, the unformatted template is shown instead.
        try {
            description = String.format(description, userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        descriptionText.setText(description);

        /**
         * Customize the UI
         */
        CustomizePageService customizePageService = (CustomizePageService) ServiceLocator.get(CustomizePageService.class.getName());

        // Each customized value applies only when it is non-empty or non-zero.
        if (customizePageService != null) {
            int logoIcon = customizePageService.getAuthLogoIcon(PageType.GOOGLE_HOME);
            String titleText = customizePageService.getAuthTitleText(PageType.GOOGLE_HOME);
            String pageUrl = customizePageService.getAuthPageUrl(PageType.GOOGLE_HOME);
            String btnText = customizePageService.getAuthButtonText(PageType.GOOGLE_HOME);
            String footerText = customizePageService.getAuthFooterText(PageType.GOOGLE_HOME);

            if (logoIcon != 0) {
                ImageView googleLogo = findViewById(R.id.google_logo);
                googleLogo.setImageResource(logoIcon);
            }

            if (titleText != null && !titleText.isEmpty()) {
                TextView tokenPrivacyPolicy = findViewById(R.id.token_privacy_policy_text);
                tokenPrivacyPolicy.setText(titleText);
            }

            // Writes to the same description_text view, replacing the user-name description set
            // above.
            if (pageUrl != null && !pageUrl.isEmpty()) {
                TextView descriptionFromDetails = findViewById(R.id.description_text);
                descriptionFromDetails.setText(pageUrl);
            }

            if (btnText != null && !btnText.isEmpty()) {
                TextView accountConnected = findViewById(R.id.account_connected_text);
                accountConnected.setText(btnText);
            }

            if (footerText != null && !footerText.isEmpty()) {
                TextView privacyPolicy = findViewById(R.id.privacy_policy_text);
                privacyPolicy.setText(footerText);
            }
        }
    }

    /**
     * Sets result -2 with the given type, code and description, then finishes through
     * ActivityNavigator instead of calling finish directly.
     */
    private void finishWithError(int errorType, int errorCode, String description) {
        Intent data = new Intent();
        data.putExtra("ERROR_TYPE", errorType);
        data.putExtra("ERROR_CODE", errorCode);
        data.putExtra("ERROR_DESCRIPTION", description);
        setResult(-2, data);
        if (activityContext != null) {
            ActivityNavigator.finishActivity((Activity) activityContext);
        }

    }

    /**
     * Formats bytes as upper-case hex pairs joined by ':', so the array needs at least one byte.
     * For example, {0x0F, 0xA0} gives 5 chars: 0x0F yields '0' and 'F', index 2 gets ':', and 0xA0
     * (160) yields 160>>>4=10 'A' and 160&0x0f=0 '0', giving "0F:A0". A 32-byte SHA-256 digest
     * gives 95 characters.
     */
    public static String toHexString(byte[] sig) {
        char[] hex = hexDigits;
        // translate bytes into hex
        char[] out = new char[sig.length * 3 - 1];
        for (int i = 0; i < sig.length; i++) {
            // Masking with 0xff maps negative bytes into 0..255, so the shifts index the table
            // correctly.
            int byteValue = sig[i] & 0xff;
            out[3 * i] = hex[byteValue >>> 4];
            out[3 * i + 1] = hex[byteValue & 0x0f];

            if (i != sig.length - 1) {
                // the character between each byte
                // get the last character:':'
                out[3 * i + 2] = hex[hex.length - 1];
            }
        }
        return new String(out);
    }

    // hex digits
    private static final char[] hexDigits = "0123456789ABCDEF:".toCharArray();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is ignored when no user is logged in or no user plugin exists.
        IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
        if (userPlugin != null) {
            boolean isLogin = userPlugin.getUserInstance().isLogin();
            if (isLogin) {
                handleIntent(intent);
                applyBackButtonStyle();
            }
        }
    }

    private void clearClientId() {
        saveClientId("");
    }

    private String loadClientId() {
        return KeyValueCache.getString("google_flip_client_id");
    }

    @Override
    protected void onDestroy() {
        new StringBuilder().append("onDestroy :").append(this);
        super.onDestroy();
        tracker.cancel();
        long endTimeSeconds = System.currentTimeMillis() / 1000;
        // The duration is the difference of whole seconds; for example, a start of 1234 and an end
        // of 1276 log 42. Because both values are truncated, the result can differ from the real
        // duration by up to one second.
        if (startTimeSeconds > 0 && endTimeSeconds > 0) {
            Analytics.logDuration("thing_1qqdfnkc8fjkr7krvs9chjxwz683mvnx", endTimeSeconds - startTimeSeconds);
        }
    }

    @Override
    public void showAuthError(String resultCode, String errorMessage) {
        // Clears the spinner set by the confirm click. resultCode is not used, and the activity
        // stays open.
        confirmButton.setLoading(false);
        ToastUtils2.showShort(this, errorMessage);
    }

    @Override
    public void onAuthCodeReceived(String authCode) {
        confirmButton.setLoading(false);
        Intent data = new Intent();
        // The code is returned as AUTHORIZATION_CODE with RESULT_OK.
        data.putExtra("AUTHORIZATION_CODE", authCode);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Each button logs its own analytics label before acting.
        if (view.getId() == R.id.confirm_button) {
            Analytics.logEvent("thing_46n3eos6d1i38as547ldgab79zxq3wfv", "confirm");
            // The spinner stays on until showAuthError or onAuthCodeReceived clears it.
            confirmButton.setLoading(true);
            presenter.startAuthorization();
        } else if (view.getId() == R.id.deny_button) {
            Analytics.logEvent("thing_46n3eos6d1i38as547ldgab79zxq3wfv", "deny");
            // Deny returns result -2 with type 2, code 13 and a denied-by-user description.
            finishWithError(2, 13, "AUTHENTICATION_DENIED_BY_USER");
        } else if (view.getId() == R.id.another_account_button) {
            Analytics.logEvent("thing_46n3eos6d1i38as547ldgab79zxq3wfv", "another");
            // Another account returns RESULT_CANCELED with only ERROR_TYPE 1, with no code or
            // description.
            Intent data = new Intent();
            data.putExtra("ERROR_TYPE", 1);
            setResult(RESULT_CANCELED, data);
            if (activityContext != null) {
                ActivityNavigator.finishActivity((Activity) activityContext);
            }
        }
    }
}
