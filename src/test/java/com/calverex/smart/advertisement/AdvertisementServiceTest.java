/*
 * Robolectric tests of the advertisement service, which is reached through the service locator
 * after a test session signs in and marketing push authorization is turned on. The first test
 * records every failed network call through a registered API event hook and triggers a login. It
 * then polls until the ad fetch call appears among those failures, and checks that the service
 * offers no dialog, reports no splash, and hides its banner. The second test checks that a
 * banner's lifecycle listener leaves the shared listener list after the homepage trigger service
 * fires a fragment destroy.
 */
package com.calverex.smart.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calverex.smart.advertisement.api.AbsAdvertisementService;
import com.calverex.smart.android.network.api.IApiEvent;
import com.calverex.smart.android.network.stat.ApiEvent;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService;
import com.calverex.smart.homepage.trigger.api.enums.FragmentLifecycleEnum;
import com.calverex.smart.homepage.trigger.manager.LifecycleListenerManager;
import com.calverex.smart.privacy.auth.api.AbsPrivacyAuthorizationService;
import com.calverex.smart.sdk.bean.privacy.AuthorizationType;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementServiceTest {

    /**
     * A login runs the ad pipeline, which asks the marketing service for the user's ads; the
     * stand-in cloud has none, so the home gets no pop-up ad, no splash ad, and its ad banner stays
     * hidden.
     */
    @Test
    public void loginLoadsNoAdFromTheStandIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A copy-on-write list lets the polling loop below walk the recorded failures while the
        // hook may still be appending to them, without a ConcurrentModificationException.
        List<Map<String, Object>> failedCalls = new CopyOnWriteArrayList<>();
        ApiEvent.registerApiEvent(new IApiEvent() {
            @Override
            public <T> void onSuccess(T details) {
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> void onFailure(T details) {
                // The cast assumes failure details arrive as a map of call fields; the loop below
                // reads its "api" and "errorCode" keys.
                failedCalls.add((Map<String, Object>) details);
            }
        });
        TestSession.signIn("ads@example.com");
        AbsPrivacyAuthorizationService privacy = ServiceLocator.findService(AbsPrivacyAuthorizationService.class.getName());
        // Marketing push authorization is set to true before the login, with null as the second
        // argument; the looper is idled next so that anything the update posts runs first.
        privacy.updatePrivacyAuthorizationStatus2(Collections.singletonMap(AuthorizationType.MARKETING_PUSH, true), null);
        shadowOf(Looper.getMainLooper()).idle();

        AbsLoginEventService loginEvents = ServiceLocator.findService(AbsLoginEventService.class.getName());
        loginEvents.onLogin();
        Map<String, Object> adCall = null;
        // Polls at most 100 rounds of 20 ms, about two seconds, idling the main looper each round
        // so posted callbacks run. It stops once a failed call with the ad fetch's api name is
        // found; if none appears in time, adCall stays null and assertNotNull fails.
        for (int i = 0; i < 100 && adCall == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Map<String, Object> call : failedCalls) {
                if ("m.ecm.cvas.service.app.ad.get".equals(call.get("api"))) {
                    adCall = call;
                }
            }
        }
        // One more idle lets work queued after the failed ad call run before the service is asked
        // about ads.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(adCall);
        assertEquals("API_NOT_SUPPORTED", adCall.get("errorCode"));

        AbsAdvertisementService ads = ServiceLocator.findService(AbsAdvertisementService.class.getName());
        // With no ad loaded, the "devList" position gets no dialog and the service reports no
        // splash to show.
        assertNull(ads.createAdDialog(app, "devList"));
        assertFalse(ads.canShowAdSplash());
        // A banner view is still made for the position; the idle lets it settle its visibility,
        // which the test expects to end at GONE.
        View banner = ads.createAdView(app, "devList");
        assertNotNull(banner);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * A banner's listener on the home fragments' lifecycle goes once a fragment destroy has
     * destroyed the banner, so the banners the home makes are not kept for good.
     */
    @Test
    public void bannerListenerGoesWhenAFragmentIsDestroyed() {
        TestSession.signIn("banner@example.com");
        AbsPrivacyAuthorizationService privacy = ServiceLocator.findService(AbsPrivacyAuthorizationService.class.getName());
        privacy.updatePrivacyAuthorizationStatus2(Collections.singletonMap(AuthorizationType.MARKETING_PUSH, true), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is read again after the calls below: the newest entry is taken as the banner's
        // listener, and the same list is checked for its removal.
        List<?> listeners = LifecycleListenerManager.Initializer.getINSTANCE().getLifecycleListenerList();

        AbsAdvertisementService ads = ServiceLocator.findService(AbsAdvertisementService.class.getName());
        assertNotNull(ads.createAdView(RuntimeEnvironment.getApplication(), "ty_user_center"));
        // createAdView is expected to have appended the banner's listener, so it is taken from the
        // last index.
        Object bannerListener = listeners.get(listeners.size() - 1);
        AbsHomepageTriggerService trigger = ServiceLocator.findService(AbsHomepageTriggerService.class.getName());
        // A set-up activity is the host handed to fireLifecycle, together with a bare fragment
        // that is never attached to it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        trigger.fireLifecycle(home, new Fragment(), FragmentLifecycleEnum.ON_DESTROY);

        // A destroy event for any fragment is expected to destroy the banner and take its listener
        // out of the manager's list.
        assertFalse(listeners.contains(bannerListener));
    }
}
