/*
 * Robolectric test that the router's "global_user_event" switches the Bluetooth side on and off. A
 * bundle with "login" true must start the Bluetooth SDK manager, give the account manager the
 * signed-in user's uid, and register the mesh lifecycle registry. The same event with false must
 * undo all three. Between the two events, the "meshAction" route is opened with a "meshScan"
 * action from a set-up activity, and its result is not checked.
 */
package com.calverex.smart.bluemesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.home.sdk.ThingHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.example.smarthome.TestSession;

import unnamed.BluetoothAccountManager;
import unnamed.BluetoothSdkManager;
import unnamed.MeshLifecycleRegistry;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class BluetoothEventsTest {

    /**
     * Builds the event's payload; only the "login" flag is set.
     */
    private static Bundle login(boolean login) {
        Bundle b = new Bundle();
        b.putBoolean("login", login);
        return b;
    }

    /** The login event starts the Bluetooth side under the user's account and the mesh registry; logout undoes both. */
    @Test
    public void userEventsStartAndStopBluetoothAndMesh() {
        TestSession.signIn("ble@example.com");

        Router.sendEvent("global_user_event", login(true));
        assertTrue(BluetoothSdkManager.getInstance().isStarted());
        assertEquals(ThingHomeSdk.getUserInstance().getUser().getUid(), BluetoothAccountManager.getInstance().getUid());
        assertTrue(MeshLifecycleRegistry.getInstance().isRegistered());

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle scan = new Bundle();
        scan.putString("action", "meshScan");
        // The scan is opened while logged in, and the logout that follows must still clear all
        // three states.
        Router.open(screen, "meshAction", scan);

        Router.sendEvent("global_user_event", login(false));
        assertFalse(BluetoothSdkManager.getInstance().isStarted());
        assertNull(BluetoothAccountManager.getInstance().getUid());
        assertFalse(MeshLifecycleRegistry.getInstance().isRegistered());
    }
}
