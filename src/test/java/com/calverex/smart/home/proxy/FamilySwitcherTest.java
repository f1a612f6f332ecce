/*
 * Checks that the switchFamily route makes a chosen home the current family. The test signs in,
 * creates two homes through the home manager, and announces the login. It then opens
 * FamilyHomeActivity from the intent that route "home" starts. Next it routes switchFamily with
 * the second home's id and hands the resulting intent back to the same activity through newIntent.
 * Finally it reads the current home id and name from AbsFamilyService.
 */
package com.calverex.smart.home.proxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import com.example.smarthome.TestSession;

import unnamed.Router;
import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class FamilySwitcherTest {

    /**
     * Creates a home named name with the single room "Living room" and returns its id. The id is
     * written into a one-element array because the anonymous callback can only capture effectively
     * final locals. Idling the main looper before the read lets a callback posted to the main
     * thread run; if onSuccess has not run by then, 0 is returned.
     */
    private static long createHome(String name) {
        long[] id = new long[1];
        ThingHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", Collections.singletonList("Living room"),
                new IThingHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        id[0] = bean.getHomeId();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Throwing stops the test at the failed creation instead of continuing
                        // with an id of 0.
                        throw new AssertionError(errorCode + " " + errorMsg);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return id[0];
    }

    /**
     * Route switchFamily with a home's id, handed to the open home, makes that home the current
     * family (FamilyHomeActivity -> HomePageHelper -> FamilySwitcher).
     */
    @Test
    public void switchFamilyRouteMakesTheHomeCurrent() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("switch@example.com");
        long first = createHome("First");
        long second = createHome("Second");
        // Both homes exist before the login is announced, so the home page's first load sees both.
        TestSession.announceLogin();

        Router.open(app, "home");
        ActivityController<FamilyHomeActivity> home =
                Robolectric.buildActivity(FamilyHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AbsFamilyService family = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
        // Before the switch, the first home created is the current one.
        assertEquals(first, family.getCurrentHomeId());

        Bundle extras = new Bundle();
        // The home id travels as a String extra under "id", not as a long.
        extras.putString("id", String.valueOf(second));
        Router.open(home.get(), "switchFamily", extras);
        // Router.open started this intent from the home activity. Passing it to newIntent delivers
        // it to the activity that is already open, instead of building a second one.
        Intent switchIntent = shadowOf(home.get()).getNextStartedActivity();
        home.newIntent(switchIntent);
        // Drains the switch's posted work before the family service is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Both the id and the name must follow the switch, so a change to only one of them fails.
        assertEquals(second, family.getCurrentHomeId());
        assertEquals("Second", family.getCurrentFamilyName());
    }
}
