/*
 * Checks that quitFamily on the family business service removes the signed-in user's membership in
 * StandInCloud and publishes to observers of "home_leave_family" on the home common logic service.
 * The home page is opened through the "home" route and idled first. An observer is registered
 * next, and only then is the quit issued. Both services are fetched from ServiceLocator by class
 * name.
 */
package com.calverex.smart.family.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Router;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class FamilyBusinessServiceTest {

    /** Leaving a home through the service drops the user's membership and tells the homepage's family block. */
    @Test
    public void quittingAFamilyTellsTheHomepage() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("leaver@example.com", StandInDevice.Kind.PLUG);
        HomeBean cabin = StandInCloud.get().createHome("Cabin", 0, 0, "", Collections.singletonList("Hall"));
        // Router.open on the application records the started intent, which then builds
        // FamilyHomeActivity before any observer is added.
        Router.open(app, "home");
        Intent home = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> told = new ArrayList<>();
        AbsHomeCommonLogicService logic = (AbsHomeCommonLogicService) ServiceLocator.getService(AbsHomeCommonLogicService.class.getName());
        // The observer only collects values; the test asserts that at least one arrived, not their
        // content or count.
        logic.addDataObserver("home_leave_family", (Observer<Object>) told::add);
        AbsFamilyBusinessService service = (AbsFamilyBusinessService) ServiceLocator.getService(AbsFamilyBusinessService.class.getName());
        service.quitFamily(cabin.getHomeId());
        shadowOf(Looper.getMainLooper()).idle();

        // Services outlive a test here, so the home pages of earlier tests may be told too.
        assertFalse(told.isEmpty());
        // An empty list means no member of the home remains after the quit.
        assertTrue(StandInCloud.get().members(cabin.getHomeId()).isEmpty());
    }
}
