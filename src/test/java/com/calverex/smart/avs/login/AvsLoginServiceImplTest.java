/*
 * Robolectric tests of the AVS login service found through the service locator. login() calls the
 * service with the given product id, a fixed serial and challenge, and a recording listener. It
 * checks that the service started AvsLoginEmptyActivity and returns a controller for it, so each
 * test chooses how far to drive that activity's lifecycle. The listener appends one string per
 * callback to outcomes, which starts empty for each test because JUnit makes a new test instance
 * per method.
 */
package com.calverex.smart.avs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.avs.api.AvsLoginListener;
import com.calverex.smart.avs.api.AvsLoginService;
import com.calverex.smart.avs.login.ui.AvsLoginEmptyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class AvsLoginServiceImplTest {

    private final List<String> outcomes = new ArrayList<>();

    private final AvsLoginListener listener = new AvsLoginListener() {
        @Override
        public void onLoginResult(String code, String redirectUri, String clientId, String userName, String userEmail) {
            outcomes.add("result " + code);
        }

        @Override
        public void onLoginError(int code, String msg) {
            outcomes.add("error " + code + " " + msg);
        }

        @Override
        public void onLoginCancel() {
            outcomes.add("cancel");
        }
    };

    private ActivityController<AvsLoginEmptyActivity> login(String productId) {
        Application app = RuntimeEnvironment.getApplication();
        AvsLoginService service = (AvsLoginService) ServiceLocator.getService(AvsLoginService.class.getName());
        service.login(app, productId, "SN-1", "challenge", listener);
        // The started intent is read from the application's shadow, since login was given the
        // application as its context.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AvsLoginEmptyActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AvsLoginEmptyActivity.class, started);
    }

    /** The Alexa login opens the authorization page; nobody signs in to Amazon here, so it ends with the auth error. */
    @Test
    public void loginEndsWithTheSignInError() {
        // setup runs the full lifecycle. After idling, exactly one outcome is expected, an error
        // whose text starts with code -3, and the activity finishes.
        ActivityController<AvsLoginEmptyActivity> page = login("product-1").setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, outcomes.size());
        assertTrue(outcomes.get(0), outcomes.get(0).startsWith("error -3 "));
        assertTrue(page.get().isFinishing());
    }

    /** Missing values end the login at once with -1, before any authorization. */
    @Test
    public void missingValuesEndWithMinusOne() {
        // An empty product id; create alone is enough for the login to end with error -1 and this
        // exact message, and for the activity to finish.
        ActivityController<AvsLoginEmptyActivity> page = login("").create();
        assertEquals("[error -1 params ars missing]", outcomes.toString());
        assertTrue(page.get().isFinishing());
    }
}
