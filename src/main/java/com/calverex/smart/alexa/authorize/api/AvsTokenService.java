/*
 * Declares the abstract service contract for obtaining, refreshing, saving and revoking
 * authorization tokens, plus the callback interfaces through which results are delivered.
 * Implementations extend BaseService; user IDs key authorization and token calls, while sign-out
 * is keyed by device ID.
 */
package com.calverex.smart.alexa.authorize.api;

import android.content.Context;

import com.calverex.smart.alexa.authorize.api.bean.AuthorizeCallBackModel;
import com.calverex.smart.alexa.authorize.api.bean.TokenResponse;

import unnamed.BaseService;

public abstract class AvsTokenService extends BaseService {
    public abstract void authorize(String userId, AuthorizationCallBack callBack);

    public abstract void authorizeWithCode(String codeChallenge, String codeVerifier, String authorizationCode, String redirectUri, String userId, AuthorizationCallBack callBack);

    /**
     * Abstract hook for implementations to drop whatever they hold; the contract itself holds no
     * state.
     */
    public abstract void release();

    public abstract void saveTokenResponse(String userId, TokenResponse tokenResponse);

    public abstract void signOut(String deviceId, SignOutCallBack callBack);

    public abstract void startRedirectAuthorize(Context context, String userId, boolean disableCache, RedirectCallBack callBack);

    public abstract void updateToken(String userID, String refreshToken);

    public interface AuthorizationCallBack {
        void onFailure(String userId, String error);

        void onTokenReceived(String userId, TokenResponse tokenResponse);
    }

    public interface RedirectCallBack {
        void onRedirect(AuthorizeCallBackModel model);
    }

    /**
     * AvsSignOutHelper calls onSuccess only for HTTP 200 or 204, and onFailure for token lookup
     * errors, network errors and other statuses.
     */
    public interface SignOutCallBack {
        void onFailure(String deviceId, String error);
        void onSuccess(String deviceId);
    }
}
