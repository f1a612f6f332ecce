/*
 * Checks that login events drive the family service. A signed-in user creates one home with a
 * Kitchen room, AbsLoginEventService.onLogin must make it the current family with its rooms, and
 * prepareLogin must clear the current family and the home list. The main looper is idled after
 * each step, so work posted by that step runs before the next step reads its result.
 */
package com.calverex.smart.commonbiz.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class FamilyLoginPipelineTest {

    /**
     * Runs the tasks queued on the main looper that are due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Login and logout events run the family pipelines: the user's family becomes current, then is forgotten. */
    @Test
    public void loginAndLogoutSetTheCurrentFamily() {
        TestSession.signIn("family@example.com");
        // Creates the home through the SDK home manager with coordinates 0, 0, an empty geo name
        // and one room. The success callback does nothing because the family service is queried
        // afterwards.
        ThingHomeSdk.getHomeManagerInstance().createHome("Lakeside", 0, 0, "", Arrays.asList("Kitchen"), new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // An error callback throws an AssertionError carrying the error code.
                throw new AssertionError(errorCode);
            }
        });
        idle();

        AbsLoginEventService loginEvents = ServiceLocator.findService(AbsLoginEventService.class.getName());
        // The login event runs before the family service is read, so the values checked below come
        // from the login pipeline.
        loginEvents.onLogin();
        idle();

        AbsFamilyService families = ServiceLocator.findService(AbsFamilyService.class.getName());
        // The created home is the only one, so it must be current, and its only room is at index
        // 0.
        assertEquals("Lakeside", families.getCurrentFamilyName());
        assertEquals("Kitchen", families.getRoomList().get(0).getName());

        // logging out runs the logout pipeline, which forgets the family
        loginEvents.prepareLogin(RuntimeEnvironment.getApplication());
        // Runs the logout pipeline's posted work before the family service is read again.
        idle();
        assertNull(families.getCurrentFamilyName());
        // The home list must be empty, not null, or size() would throw.
        assertEquals(0, families.getHomeList().size());
    }
}
