/*
 * Shows the privacy dialog through a PrivacyDialogHelper and destroys the last helper it created
 * when the service is destroyed.
 */
package com.calverex.smart.login_privacy.service;

import android.app.Activity;

import com.calverex.smart.api.loginapi.LoginPrivacyService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.PrivacyDialogHelper;

@ThingService
public class LoginPrivacyServiceImpl extends LoginPrivacyService {

    private PrivacyDialogHelper mPrivacyDialogHelper;

    @Override
    public void showPrivacyDialog(Activity activity) {
        // Each call replaces the stored helper, so onDestroy only reaches the most recent one.
        mPrivacyDialogHelper = new PrivacyDialogHelper(activity);
        mPrivacyDialogHelper.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPrivacyDialogHelper != null) {
            mPrivacyDialogHelper.destroy();
        }
    }
}
