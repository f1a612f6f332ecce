/*
 * Checks the entrance page's two buttons in one Robolectric test: the help button only answers
 * with a "Not supported" toast, and the add button starts LightSceneCreateActivity and closes the
 * entrance page.
 */
package com.calverex.smart.light.scene.plug.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.smarthome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The light scene entrance page: help is not offered; "add" has the light scene plugin open scene creation. */
@RunWith(RobolectricTestRunner.class)
public class LightSceneEntranceActivityTest {

    @Test
    public void addOpensSceneCreationThroughThePluginAndHelpIsNotOffered() {
        LightSceneEntranceActivity page = Robolectric.buildActivity(LightSceneEntranceActivity.class).setup().get();

        page.findViewById(R.id.light_scene_help).performClick();
        assertEquals("Not supported", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.light_scene_add).performClick();
        // Idling the main looper runs the work the add click posted, so the started intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.calverex.smart.light.scene.plug.activity.LightSceneCreateActivity", next.getComponent().getClassName());
        // roomId is read with a default of 0, so this passes only if the intent carries -1 itself.
        assertEquals(-1L, next.getLongExtra("roomId", 0));
        assertTrue(page.isFinishing());
    }
}
