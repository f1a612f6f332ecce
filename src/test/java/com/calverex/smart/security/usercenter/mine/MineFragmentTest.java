/*
 * Drives the app from a session signed in with one plug through the home route into the home
 * activity, switches to the profile tab and checks the fragment that is then current. The route
 * only queues a start on the application, so the test reads that intent and builds the activity
 * itself. Each UI step is followed by idling the main looper so that work it posted runs before
 * the asserts. The menu list is read through its adapter for route names, then laid out so its
 * first row can be clicked.
 */
package com.calverex.smart.security.usercenter.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.security.protect.business.R;
import com.calverex.smart.family.main.view.activity.FamilySettingActivity;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.security.usercenter.mine.bean.ActionItem;
import com.calverex.smart.standin.StandInDevice;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItemAdapter;
import unnamed.HomePageHelper;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * The profile tab shows the signed-in user and the menu the cloud allows (no value-added
     * service here: home management, security settings, help); the home management row opens the
     * current home's settings page.
     */
    @Test
    public void profileTabShowsTheUserAndItsMenu() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("mine@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        // The queued home intent must be taken here, because the check at the end reads the next
        // started activity and would otherwise get this one.
        Intent home = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FamilyHomeActivity.class, home).setup().visible();
        HomePageHelper.getTabController().selectTab("thing_mine");
        // Idling runs any work the tab switch posted before the current fragment is read.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = HomePageHelper.getTabController().getCurrentFragment();
        // The message prints the fragment actually found when the check fails.
        assertTrue(String.valueOf(page), page instanceof MineFragment);
        assertEquals("mine@example.com", ((TextView) page.requireView().findViewById(R.id.E1)).getText().toString());

        RecyclerView list = page.requireView().findViewById(R.id.d1);
        List<String> routes = new ArrayList<>();
        // Only Single items carry a route name and other ActionItem kinds are skipped, so the
        // expected list holds routes only, in adapter order.
        for (ActionItem item : ((ActionItemAdapter) list.getAdapter()).getData()) {
            if (item instanceof ActionItem.Single) routes.add(((ActionItem.Single) item).getRouterName());
        }
        // The comparison uses the list's toString, so both the order and the count of routes must
        // match.
        assertEquals("[tag_family_setting, tag_settings, tag_help]", routes.toString());

        // A RecyclerView creates view holders only after measure and layout, and without them
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.H).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click on the first row, the home management one, must start the settings activity,
        // read from the application's queue.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FamilySettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
