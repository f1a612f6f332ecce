/*
 * Logs a guest in through the anonymous login API after the launcher starts. It confirms through
 * the located LoginUserService that the user counts as an experience user, then builds the exit
 * page and taps its R.id.g view. Once the looper idles, the SDK must report no login and the page
 * must be finishing.
 */
package com.calverex.smart.login.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.api.loginapi.LoginUserService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.login.R;
import com.calverex.smart.login.base.activity.ExperienceExitActivity;
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback;
import com.example.smarthome.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginApiProvider;
import unnamed.LoginError;
import unnamed.ServiceLocator;

/** Guest (experience) mode: a guest gets in without an account, and its exit page logs the guest out. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceExitTest {
    @Test
    public void guestLeavesExperienceMode() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        LoginApiProvider.getAnonymousApi().requestLogin(new ILoginSdkCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(LoginError failure) {
                // A refused guest login fails the test here; the experience check below runs
                // without idling, so it relies on the login having taken effect already.
                throw new AssertionError(failure.getMessage());
            }
        });
        LoginUserService users = (LoginUserService) ServiceLocator.getService(LoginUserService.class.getName());
        assertTrue(users.isExperienceUser());

        ExperienceExitActivity page = Robolectric.buildActivity(ExperienceExitActivity.class).setup().get();
        page.findViewById(R.id.g).performClick();
        // Idling lets the work started by the tap complete before the login and finishing checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ThingHomeSdk.getUserInstance().isLogin());
        assertTrue(page.isFinishing());
    }
}
