/*
 * Robolectric tests cover the emergency contact order page. One test stores two contacts, moves
 * the second row to the top through the page's move handler, saves with the toolbar icon, and
 * reads the new order back from the cloud. The other test reaches the page from the security
 * home's more tab, adds a contact through the add page, and hands the add page's result back to
 * the order page by hand, after which the list shows both contacts. names() maps the cloud's
 * contact list to user names, keeping the cloud's order.
 */
package com.calverex.security.vas.setting.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.security.armed.ui.activity.SecurityHomeActivity;
import com.calverex.security.base.toolbar.ActivityToolBar;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeContextUtils;

@RunWith(RobolectricTestRunner.class)
public class EmergencyOrderActivityTest {

    /**
     * Shared callback for setup adds: success needs no handling, and a refused add fails the test
     * at once.
     */
    private static final IThingSecurityResultCallback<Boolean> IGNORE = new IThingSecurityResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            throw new AssertionError(errorCode);
        }
    };

    /**
     * Collects user names in the order the cloud returns them, which is the stored contact order.
     */
    private static List<String> names() {
        List<String> out = new ArrayList<>();
        for (EmergencyContactBean b : EmergencyAddActivityTest.contacts()) out.add(b.userName);
        return out;
    }

    /** The page lists the home's contacts; a row dragged to the top and the save icon store that order in the cloud. */
    @Test
    public void draggedOrderIsSaved() {
        TestSession.signInWithDevice("sos-order@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        // Ann is added before Bob, so the stored order starts as Ann, Bob.
        ThingSecuritySdk.getInstance().addEmergencyContact(home, "Ann", "5550100", "1", "", "", IGNORE);
        ThingSecuritySdk.getInstance().addEmergencyContact(home, "Bob", "5550101", "1", "", "", IGNORE);
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmergencyOrderActivity.class);
        EmergencyOrderActivity page = Robolectric.buildActivity(EmergencyOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.security_emergency_order_list);
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        // Calls the page's move handler directly with from position 1 and to position 0, which
        // moves Bob above Ann without simulating a touch drag.
        page.onItemMove(list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        ((ActivityToolBar) page.findViewById(R.id.security_emergency_order_toolbar)).getRightImageView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After saving, the cloud order is Bob, Ann, the reverse of the order the contacts were
        // added in.
        assertEquals(List.of("Bob", "Ann"), names());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** The security home's more tab lists the home's emergency contacts; its add entry opens the add page, and the saved contact is listed. */
    @Test
    public void moreTabListsAndAddsContacts() throws InterruptedException {
        TestSession.signInWithDevice("sos-more@example.com", StandInDevice.Kind.SENSOR);
        ThingSecuritySdk.getInstance().addEmergencyContact(HomeContextUtils.getCurrentHomeId(), "Ann", "5550100", "1", "", "", IGNORE);
        SecurityHomeActivity home = Robolectric.buildActivity(SecurityHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.sh_tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The setting row on the more tab starts the order page.
        home.findViewById(R.id.sh_more_setting).performClick();
        EmergencyOrderActivity page = TestSession.nextPage(EmergencyOrderActivity.class);
        RecyclerView list = page.findViewById(R.id.security_emergency_order_list);
        // The contacts load asynchronously; the single stored contact makes the count 1.
        TestSession.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        TestSession.tapRow(page, "Add emergency contact");
        // peek reads the add page's intent but leaves it queued, so nextPage can still take it
        // below.
        Intent addIntent = shadowOf(page).peekNextStartedActivityForResult().intent;
        EmergencyAddActivity add = TestSession.nextPage(EmergencyAddActivity.class);
        ((EditText) add.findViewById(R.id.emergency_add_first_name_et)).setText("Bob");
        ((EditText) add.findViewById(R.id.emergency_add_last_name_et)).setText("Ray");
        ((EditText) add.findViewById(R.id.emergency_add_account_name_et)).setText("5550101");
        ((ActivityToolBar) add.findViewById(R.id.emergency_add_toolbar)).getRightImageView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());
        // The order page only sees the add page's result through receiveResult, and receiving it
        // makes the page load the list again, so the count reaches 2.
        shadowOf(page).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The new row needs a fresh measure and layout to be bound before findText can read its
        // phone text.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertNotNull(TestSession.findText(list, "5550101"));
    }
}
