/*
 * Calls the registered SceneActionService's N1 on a plain FragmentActivity and reads back the next
 * intent that activity started. It checks that the intent targets DelayActivity and that the index
 * and business type passed in arrive as extras.
 */
package com.calverex.smart.scene.action.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.scene.action.delay.DelayActivity;
import com.calverex.smart.scene.business.service.SceneActionService;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceLocator;

/** The scene editor's action service (registered): its delay route opens the delay page for the action at its index. */
@RunWith(RobolectricTestRunner.class)
public class SceneActionServiceImplTest {
    @Test
    public void delayRouteOpensTheDelayPage() {
        // Signs in with a plug device before the service is fetched from the locator.
        TestSession.signInWithDevice("actions@example.com", StandInDevice.Kind.PLUG);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SceneActionService service = (SceneActionService) ServiceLocator.findService(SceneActionService.class.getName());

        // Index 2 and business type 129 are different values, so each extra can be matched to its
        // own argument.
        service.N1(page, 2, null, null, false, 129);

        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(DelayActivity.class.getName(), open.getComponent().getClassName());
        // The defaults -1 and 0 differ from the expected values, so a missing extra fails the
        // assertion instead of passing by accident.
        assertEquals(2, open.getIntExtra(DelayActivity.EXTRA_ACTION_INDEX, -1));
        assertEquals(129, open.getIntExtra(DelayActivity.EXTRA_BIZ_TYPE, 0));
    }
}
