/*
 * Opens the home route as a signed-in user and builds FamilyHomeActivity from the started intent.
 * It then looks through HomePageHelper's tab controller for the MessageTabFragment. It checks that
 * the fragment got the asTab argument, and that selecting thing_message makes it the current,
 * added fragment. It also checks that the tab strip found from its root view shows the names
 * Alarms, Home and Notices.
 */
package com.calverex.smart.message;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.message.base.activity.message.MessageTabFragment;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HomePageHelper;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class MessageHomeTabTest {

    /** The home's tab host builds the messages tab from its configured getter, marked as a tab; its strip names the three tabs. */
    @Test
    public void homeShowsTheMessagesTab() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signIn("msgtab@example.com");
        Router.open(app, "home");
        Intent home = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        MessageTabFragment tab = null;
        // If several fragments are MessageTabFragment the last one is kept. If none is, tab stays
        // null and the next assertion fails.
        for (Fragment fragment : HomePageHelper.getTabController().getFragments()) {
            if (fragment instanceof MessageTabFragment) {
                tab = (MessageTabFragment) fragment;
            }
        }
        assertNotNull(tab);
        assertTrue(tab.getArguments().getBoolean("asTab"));
        HomePageHelper.getTabController().selectTab("thing_message");
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame compares identity, so the selected tab must be the very fragment found in the
        // list, not a new instance.
        assertSame(tab, HomePageHelper.getTabController().getCurrentFragment());
        assertTrue(tab.isAdded());
        // the tab strip reads the three tabs' names
        android.view.View strip = tab.requireView().getRootView().findViewById(com.example.smarthome.R.id.uispecs_toolbar_pager_tab);
        for (String name : new String[] {"Alarms", "Home", "Notices"}) {
            // The tab name doubles as the assertion message, so a failure says which name was
            // missing.
            assertNotNull(name, TestSession.findText(strip, name));
        }
    }
}
