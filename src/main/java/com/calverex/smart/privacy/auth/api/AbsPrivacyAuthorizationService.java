package com.calverex.smart.privacy.auth.api;

import com.calverex.smart.sdk.bean.privacy.AuthorizationType;
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean;

import java.util.Map;

import unnamed.BaseService;

/**
 * The user's privacy authorizations (data use, marketing push): their state in the cloud, changes
 * to it, and observers of those changes.
 */
public abstract class AbsPrivacyAuthorizationService extends BaseService {

    public void onCreate() {
    }

    /** Asks the cloud whether the user has given every authorization the app needs. */
    public abstract void checkAuthorizationStatus(IAuthorizationStatusCallback statusCallback);

    /**
     * Reads the user's authorization state from the cloud before a step that needs the session (e.g.
     * deleting the account); answers once it is read.
     */
    public void requestAuthorization(IStatusChangeCallback callback) {
        checkAuthorizationStatus(new IAuthorizationStatusCallback() {
            @Override
            public void onSuccess(boolean authorized, PrivacyAuthorizationBean authorizationBean) {
                callback.onSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    /** Withdraws data authorization (and with it marketing push). */
    public abstract void closeDataAuth(IStatusChangeCallback callback);

    /** Whether the authorization state was ever read from the cloud on this device. */
    public abstract boolean isPreAuthorized();

    public abstract boolean isDataAuthorized();

    public abstract boolean isMarketingPushAuthorized();

    public abstract void registerAuthStatusChangeObserver(OnAuthStatusChangeListener listener);

    public abstract void unregisterAuthStatusChangeObserver(OnAuthStatusChangeListener listener);

    public abstract void updatePrivacyAuthorizationStatus2(Map<AuthorizationType, Boolean> map, IStatusChangeCallback statusCallback);
}
