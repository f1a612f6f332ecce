/*
 * Checks that the add-action menu, opened over the light scene creation page for a room, sends
 * "Control a device" to DeviceChooseActivity for a result. The test shows
 * LightActionDialogFragment with SCHEMA_NORMAL, type 130 and the room, then clicks the entry. It
 * reads the request the page recorded and opens the chooser with that same intent to see the
 * signed-in light listed.
 */
package com.calverex.smart.light.scene.plug.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.light.scene.plug.activity.LightSceneCreateActivity;
import com.calverex.smart.scene.device.choose.DeviceChooseActivity;
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.HomeContextUtils;

/** The light scene's "add action" menu: for a light scene type, a device action is chosen in the scene part's device chooser. */
@RunWith(RobolectricTestRunner.class)
public class LightActionDialogFragmentTest {

    @Test
    public void controlADeviceOpensTheDeviceChooserForTheRoom() throws Exception {
        DeviceBean light = TestSession.signInWithDevice("lightaction@example.com", StandInDevice.Kind.LIGHT);
        // Loads the home's devices before the page opens; the chooser built at the end is expected
        // to list the light by its name.
        TestSession.loadHomeDevices();
        long roomId = StandInCloud.get().home(HomeContextUtils.getCurrentHomeId()).getRooms().get(0).getRoomId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSceneCreateActivity.class).putExtra("roomId", roomId);
        LightSceneCreateActivity page = Robolectric.buildActivity(LightSceneCreateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        LightActionDialogFragment menu = LightActionDialogFragment.newInstance(OperateSceneSchemeEnum.SCHEMA_NORMAL, 130, roomId);
        menu.show(page.getSupportFragmentManager(), "menu");
        shadowOf(Looper.getMainLooper()).idle();
        View device = TestSession.findText(menu.requireView(), "Control a device");
        while (!device.isClickable()) device = (View) device.getParent();
        device.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivityForResult returns null if the click started nothing for a result,
        // which the assertNotNull below reports.
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the chooser is opened for a result", request);
        assertEquals(DeviceChooseActivity.class.getName(), request.intent.getComponent().getClassName());
        // The condition type extra is read with a default of 0, so -1 must be set in the intent;
        // the type 130 and the room id given to newInstance must pass through unchanged.
        assertEquals(-1, request.intent.getIntExtra(DeviceChooseActivity.EXTRA_CONDITION_TYPE, 0));
        assertEquals(130, request.intent.getIntExtra(DeviceChooseActivity.EXTRA_BIZ_TYPE, 0));
        assertEquals(roomId, request.intent.getLongExtra("extra_room_id", 0));
        DeviceChooseActivity chooser = Robolectric.buildActivity(DeviceChooseActivity.class, request.intent).setup().get();
        assertNotNull(TestSession.findText(chooser.getWindow().getDecorView(), light.getName()));
    }
}
