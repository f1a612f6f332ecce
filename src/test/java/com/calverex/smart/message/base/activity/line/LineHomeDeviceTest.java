/*
 * Checks that after LineHomeDevice is recreated, as on rotation, the LineDeviceListFragment in its
 * container still reports checks to the new activity instance. The check is sent straight to
 * onItemChecked. The activity's private chosen field is then read by reflection and must hold only
 * plug-1.
 */
package com.calverex.smart.message.base.activity.line;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;
import com.calverex.smart.message.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;

/** The page adding devices to those LINE pushes messages of. */
@RunWith(RobolectricTestRunner.class)
public class LineHomeDeviceTest {

    /** After a rotation the re-created list still tells the page which devices are checked, so Save gets them. */
    @Test
    public void aCheckAfterRotationReachesThePage() throws Exception {
        TestSession.signIn("line@example.com");
        ActivityController<LineHomeDevice> controller = Robolectric.buildActivity(LineHomeDevice.class).setup();
        controller.recreate();
        // After recreate, controller.get() returns the new activity, so the fragment and field
        // read below belong to it, not to the destroyed one.
        LineHomeDevice page = controller.get();
        LineDeviceListFragment list = (LineDeviceListFragment) page.getSupportFragmentManager().findFragmentById(R.id.line_home_device_container);
        LinePushDeviceBean plug = new LinePushDeviceBean();
        plug.setDevId("plug-1");

        // A bare View and position 0 are enough here, because only the bean's id and the checked
        // flag reach the assertion.
        list.onItemChecked(new View(page), 0, plug, true);

        Field chosen = LineHomeDevice.class.getDeclaredField("chosen");
        chosen.setAccessible(true);
        assertEquals(Collections.singleton("plug-1"), chosen.get(page));
    }
}
