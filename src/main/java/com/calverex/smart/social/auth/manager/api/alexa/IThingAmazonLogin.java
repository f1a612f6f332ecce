package com.calverex.smart.social.auth.manager.api.alexa;

import android.app.Activity;

/**
 * The Amazon (Alexa) account login as the rest of the app sees it.
 */
public interface IThingAmazonLogin {

    /** Shows the Alexa skill tips for the home, when that home has some to show. */
    void showSkillTips(Activity activity, long homeId);
}
