/*
 * Holds two static flags, experience mode and expiry, which are set from outside; isExpired
 * exposes the expiry flag. Setting expiry shows a short experience-mode toast when experience mode
 * is on and the flag is false.
 */
package com.calverex.smart.splash;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.loginapi.SplashService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.ServiceLocator;
import unnamed.ToastUtils2;

@ThingService
public class SplashServiceImpl extends SplashService {
    /**
     * Static, so every instance shares these flags, and isExpired returns false until setIsExpire
     * runs.
     */
    private static boolean isExperience;
    private static boolean isExpire;

    public static void setIsExperience(boolean isExper) {
        isExperience = isExper;
        L.i("SplashServiceImpl", "setIsExperience :" + isExperience);
    }

    /**
     * The toast check reads whatever experience value is current, so setIsExperience has to run
     * first for the toast to reflect it.
     */
    public static void setIsExpire(boolean isEx) {
        isExpire = isEx;
        L.i("SplashServiceImpl", "setIsExpire :" + isExpire);
        L.i("SplashServiceImpl", "isExperience && !isExpire    :" + (isExperience && !isExpire));
        if (isExperience && !isExpire) {
            L.i("SplashServiceImpl", "toast: ");
            ToastUtils2.showShort(ServiceLocator.getAppContext(), ServiceLocator.getAppContext().getString(R.string.experience_mode_tip));
        }
    }

    @Override
    public boolean isExpired() {
        return isExpire;
    }

}
