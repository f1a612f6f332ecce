/*
 * Robolectric tests of the bypass page for the stay mode. offlineGuardPage saves the sensor as a
 * selected device of that mode through the security SDK, marks it offline in StandInCloud and
 * builds the page intent. One test checks that the sensor is listed and that the page closes from
 * its action. The other brings the sensor back online and recreates the page, which must then list
 * nothing.
 */
package com.calverex.security.arm.plugin.activity.ignore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.bean.setting.DeviceRuleBean;
import com.calverex.sdk.security.enums.ModeType;
import com.calverex.security.arm.R;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import unnamed.HomeContextUtils;

@RunWith(RobolectricTestRunner.class)
public class IgnoreDeviceActivityTest {

    /** The bypass page lists the offline device that guards in the mode; "arm anyway" closes it. */
    @Test
    public void listsOfflineGuards() {
        DeviceBean sensor = TestSession.signInWithDevice("bypass@example.com", StandInDevice.Kind.SENSOR);
        Intent intent = offlineGuardPage(sensor);
        IgnoreDeviceActivity page = Robolectric.buildActivity(IgnoreDeviceActivity.class, intent).setup().get();
        // Lets the page's queued loading finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.C);
        // Measured and laid out at 1080 by 1920 so the rows exist as views for the text search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull(TestSession.findText(list, sensor.name));

        page.findViewById(R.id.B).performClick();
        assertTrue(page.isFinishing());
    }

    /** Once the guard is back online, the reopened (recreated) bypass page lists nothing to bypass. */
    @Test
    public void recreatedPageDropsAGuardBackOnline() {
        DeviceBean sensor = TestSession.signInWithDevice("bypass2@example.com", StandInDevice.Kind.SENSOR);
        Intent intent = offlineGuardPage(sensor);
        ActivityController<IgnoreDeviceActivity> controller = Robolectric.buildActivity(IgnoreDeviceActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.C);
        // The offline sensor is the one item listed.
        assertEquals(1, list.getAdapter().getItemCount());

        // Changed straight in StandInCloud; the open page is not told, so only a page built
        // afterwards can see it.
        StandInCloud.get().device(sensor.devId).isOnline = true;
        // recreate replaces the activity instance, so the list is looked up again below; the old
        // reference belongs to the destroyed page.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        list = controller.get().findViewById(R.id.C);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Makes the sensor a guard of the stay mode and takes it offline; the intent opens that mode's bypass page. */
    private static Intent offlineGuardPage(DeviceBean sensor) {
        // The current home id keys the mode's device rules.
        long home = HomeContextUtils.getCurrentHomeId();
        DeviceRuleBean rule = new DeviceRuleBean();
        rule.devId = sensor.devId;
        // Only a rule with selected set marks the sensor as a device of the mode.
        rule.selected = true;
        ThingSecuritySdk.getInstance().saveDevicesByMode(home, ModeType.MODE_STAY, Collections.singletonList(rule), null);
        StandInCloud.get().device(sensor.devId).isOnline = false;

        // The mode is passed as a ModeType extra under "mode".
        return new Intent(RuntimeEnvironment.getApplication(), IgnoreDeviceActivity.class).putExtra("mode", ModeType.MODE_STAY);
    }
}
