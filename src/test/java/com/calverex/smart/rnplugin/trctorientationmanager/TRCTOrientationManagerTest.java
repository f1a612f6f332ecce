/*
 * Robolectric test that a device turn reported by the orientation sensor reaches the panel as a
 * named orientation. The module is subclassed so that panelOrientationDidChange records each
 * orientation name instead of sending it on. The test then reaches the private sensor listener by
 * reflection and feeds it angles directly, without a real sensor.
 */
package com.calverex.smart.rnplugin.trctorientationmanager;

import static org.junit.Assert.assertEquals;

import android.view.OrientationEventListener;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A panel's orientation: the device's turn, as the sensor reports it, is told to the panel by name. */
@RunWith(RobolectricTestRunner.class)
public class TRCTOrientationManagerTest {
    private final List<String> told = new ArrayList<>();
    /**
     * Overriding the event method records the names in call order, so the assertion checks both
     * the mapping and the order.
     */
    private final TRCTOrientationManager module = new TRCTOrientationManager(new ReactApplicationContext(RuntimeEnvironment.getApplication())) {
        @Override
        public void panelOrientationDidChange(ReadableMap params) {
            told.add(params.getString("orientation"));
        }
    };

    @Test
    public void aDeviceTurnedClockwiseIsToldAsLandscapeRightAndTheOtherWayAsLandscapeLeft() throws Exception {
        // The listener is private, and calling it directly is the only way to give it a chosen
        // angle in a test.
        Field field = TRCTOrientationManager.class.getDeclaredField("mOrientationListener");
        field.setAccessible(true);
        OrientationEventListener sensor = (OrientationEventListener) field.get(module);
        // 90: the left side at the top, the device turned clockwise
        sensor.onOrientationChanged(90);
        // 270 is the opposite turn, the right side at the top, which the module names
        // landscape-left.
        sensor.onOrientationChanged(270);
        assertEquals(List.of("landscape-right", "landscape-left"), told);
    }
}
