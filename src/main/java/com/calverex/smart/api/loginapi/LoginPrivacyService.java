package com.calverex.smart.api.loginapi;

import android.app.Activity;

import com.calverex.smart.initializer.custompipeline.UserAgreeScenarioType;

import unnamed.BaseService;

/**
 * The privacy consent of the login module: until the user agrees to the terms, the app's requests
 * are held back (the user-agree gate) and a page asks for consent.
 */
public abstract class LoginPrivacyService extends BaseService {
    public abstract void showPrivacyDialog(Activity activity);

    /** Asks for consent on [activity] while the user has not agreed yet. */
    public void checkPrivacy(Activity activity) {
        if (!UserAgreeScenarioType.isAgreed()) {
            showPrivacyDialog(activity);
        }
    }
}
