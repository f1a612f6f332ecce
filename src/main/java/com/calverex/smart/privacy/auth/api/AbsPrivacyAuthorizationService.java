package com.calverex.smart.privacy.auth.api;

import com.calverex.smart.sdk.bean.privacy.AuthorizationType;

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
