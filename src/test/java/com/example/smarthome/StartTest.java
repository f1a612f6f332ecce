package com.example.smarthome;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appBootsFromManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmartApplication);
        Robolectric.buildActivity(LauncherActivity.class).setup();
    }
}
