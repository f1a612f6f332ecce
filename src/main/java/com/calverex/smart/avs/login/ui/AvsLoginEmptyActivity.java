/*
 * Runs a Login with Amazon authorization for an Alexa device on a blank screen and reports the
 * outcome to AvsLoginManager. onCreate reads three intent extras, registers AvsAuthorizeListener
 * on a RequestContext and calls authorize. On success, UserFetchListener fetches the profile and
 * finishes through reportResult. onPause and onResume together treat a return to this screen
 * without an answer as a cancel. cancelLogin, reportError and reportResult each clear pending
 * handler callbacks, notify AvsLoginManager and finish.
 */
package com.calverex.smart.avs.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.authorization.User;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.calverex.smart.android.common.utils.L;

import org.json.JSONObject;

import unnamed.AvsLoginManager;
import unnamed.BaseActivity;

public class AvsLoginEmptyActivity extends BaseActivity {

    private RequestContext mRequestContext;

    /**
     * Main-looper handler that holds only the delayed cancel from onResume; clearing all of its
     * callbacks stops that cancel once an outcome has been reported.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * True once the activity has been paused, for example while the browser handles sign-in;
     * onResume uses it to tell a return apart from the first resume after onCreate.
     */
    private boolean onFromOnPause = false;

    /**
     * Set once authorization succeeds and the profile fetch starts. The delayed cancel is skipped
     * from then on.
     */
    private boolean mFetchingUser = false;

    @Override
    protected String getPageName() {
        return "AvsLoginEmptyActivity";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i("AvsLoginEmptyActivity", "onCreate: ");
        setContentView(new View(this));
        onFromOnPause = false;

        Intent intent = getIntent();

        String productId = null;
        String serialNumber = null;
        String codeChallenge = null;

        if (intent != null) {
            productId = intent.getStringExtra("key_avs_login_product_id");
            serialNumber = intent.getStringExtra("key_avs_login_serial_number");
            codeChallenge = intent.getStringExtra("key_avs_login_code_challenge");
        }

        // If any extra is absent or empty, the flow ends with code -1 before a RequestContext is
        // created.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(serialNumber) || TextUtils.isEmpty(
                codeChallenge)) {
            reportError(-1, "params ars missing");
            return;
        }

        mRequestContext = RequestContext.create(this);
        mRequestContext.registerListener(new AvsAuthorizeListener());
        startAuthorization(productId, serialNumber, codeChallenge);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onFromOnPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        new StringBuilder().append("onResume() called onFromOnPause= ").append(onFromOnPause);
        // Lets the SDK deliver a pending browser response to AvsAuthorizeListener.
        mRequestContext.onResume();
        // Returning from the browser without a result counts as a cancel after a short delay
        if (onFromOnPause) {
            // After one second, the flow is cancelled unless authorization has succeeded in the
            // meantime; a success sets mFetchingUser first, and errors and cancels have already
            // cleared this callback.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mFetchingUser) {
                        AvsLoginEmptyActivity.this.cancelLogin();
                    }
                }
            }, 1000);
        }
    }

    public void startAuthorization(String productId, String serialNumber, String codeChallenge) {
        // Builds scope data such as
        // {"productInstanceAttributes":{"deviceSerialNumber":serialNumber},"productID":productId},
        // which is attached to the alexa:all scope.
        JSONObject productInstanceAttributes = new JSONObject();
        try {
            JSONObject attribute = new JSONObject();
            attribute.put("deviceSerialNumber", serialNumber);
            productInstanceAttributes.put("productInstanceAttributes", attribute);
            productInstanceAttributes.put("productID", productId);

            // Requests an authorization code rather than a token, bound through PKCE to the
            // caller's S256 code challenge, with user data returned as well; this activity holds
            // only the challenge.
            AuthorizationManager.authorize(
                    new AuthorizeRequest.Builder(mRequestContext)
                            .addScopes(ScopeFactory.scopeNamed("alexa:all", productInstanceAttributes))
                            .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                            .withProofKeyParameters(codeChallenge, "S256")
                            .shouldReturnUserData(true)
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
            // JSON or SDK setup failures are reported as code -4 directly to AvsLoginManager, and
            // then the activity closes.
            AvsLoginManager.INSTANCE.onLoginError(-4, e.getLocalizedMessage());
            finish();
        }
    }

    private class AvsAuthorizeListener extends AuthorizeListener {

        @Override
        public void onCancel(AuthCancellation authCancellation) {
            L.e("AvsLoginEmptyActivity", "onCancel: ");
            cancelLogin();
        }

        @Override
        public void onError(AuthError authError) {
            L.e("AvsLoginEmptyActivity", "onError: " + authError);
            // SDK errors map to code -3, with the error's text as the message; a missing result
            // maps to -2 below.
            reportError(-3, authError.toString());
        }

        @Override
        public void onSuccess(AuthorizeResult result) {
            L.e("AvsLoginEmptyActivity", "AuthorizeListenerImpl onSuccess: ");
            if (result == null) {
                reportError(-2, "authorizeResult is null");
                return;
            }

            String authorizationCode = result.getAuthorizationCode();
            String redirectUri = result.getRedirectURI();
            String clientId = result.getClientId();

            // Set before the fetch starts, so a delayed cancel already queued by onResume does
            // nothing while the profile loads.
            mFetchingUser = true;
            fetchUserInfo(authorizationCode, redirectUri, clientId);
        }
    }

    private void fetchUserInfo(String authorizationCode, String redirectUri, String clientId) {
        User.fetch(this, new UserFetchListener(this, authorizationCode, redirectUri, clientId));
    }

    /**
     * Ends the flow as cancelled: drops the pending delayed cancel so it cannot report a second
     * time, then notifies AvsLoginManager and closes.
     */
    private void cancelLogin() {
        mHandler.removeCallbacksAndMessages(null);
        AvsLoginManager.INSTANCE.onLoginCancel();
        finish();
    }

    /**
     * Error exit for codes -1 to -3; like the other exits, it clears the handler before notifying
     * and closing.
     */
    private void reportError(int code, String msg) {
        new StringBuilder().append("onResultError() called with: code = [").append(code).append("], msg = [")
                .append(msg).append("]");
        mHandler.removeCallbacksAndMessages(null);
        AvsLoginManager.INSTANCE.onLoginError(code, msg);
        finish();
    }

    /**
     * Success exit, reached on the UI thread from UserInfoResultRunnable or UserErrorRunnable; the
     * log masks the authorization code as *** while printing the other values.
     */
    final void reportResult(String authorizationCode, String redirectUri, String clientId, String userName, String userEmail) {
        mHandler.removeCallbacksAndMessages(null);
        L.e("AvsLoginEmptyActivity", "authorizationCode: " + (authorizationCode == null ? "null" : "***") + "  redirectUri\uff1a" + redirectUri + "   clientId\uff1a" + clientId + "   userName\uff1a" + userName + "  userEmail\uff1a" + userEmail);
        AvsLoginManager.INSTANCE.onLoginResult(authorizationCode, redirectUri, clientId, userName, userEmail);
        finish();
    }
}
