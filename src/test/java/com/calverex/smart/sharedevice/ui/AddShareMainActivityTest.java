/*
 * Tests a device's share entry screen and the account page it opens. openEntry registers a second
 * account, signs the owner in with a plug and starts the entry through the share service found by
 * class name; openAddPerson clicks the first channel and builds the account page that was started.
 * The plug and request fields are filled by these helpers, so openEntry must run before
 * openAddPerson, and the stored request is later handed back to the entry as its result. confirm
 * fires the toolbar action directly instead of tapping a view.
 */
package com.calverex.smart.sharedevice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.api.AbsDeviceShareService;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class AddShareMainActivityTest {

    /**
     * Runs everything queued on the main looper; each step whose effect arrives through posted
     * work, such as cloud callbacks or clicks, is followed by it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by openEntry; the tests read its id and its name.
     */
    private DeviceBean plug;
    /**
     * Set by openAddPerson so that receiveResult can answer the very intent the entry sent.
     */
    private Intent request;

    /** The owner of a plug opens its share entry through the share service, as the device pages do. */
    private AddShareMainActivity openEntry() {
        // The account the owner shares with, registered before anything looks it up.
        StandInCloud.get().register("1", "friend@example.com", "secret12", "Friend");
        plug = TestSession.signInWithDevice("owner@example.com", StandInDevice.Kind.PLUG);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The cast fails if the service registered under this name has another type.
        AbsDeviceShareService service = (AbsDeviceShareService) ServiceLocator.findService(AbsDeviceShareService.class.getName());
        service.startShareDevice(screen, plug.getDevId());
        // The service starts the entry from the plain activity; that activity's queued intent is
        // built into the real entry.
        AddShareMainActivity entry = Robolectric.buildActivity(AddShareMainActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        return entry;
    }

    /** The in-app channel opens the page that shares with an account, for a result. */
    private ActivityController<AddNewPersonShareActivity> openAddPerson(AddShareMainActivity entry) {
        RecyclerView channels = entry.findViewById(R.id.sharedevice_channels);
        // Laid out so that position 0 has a view to click.
        channels.measure(0, 0);
        channels.layout(0, 0, 1000, 2000);
        channels.getLayoutManager().findViewByPosition(0).performClick();
        // The channel must start the account page for a result, so the result queue is read
        // instead of the plain one.
        request = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertEquals(AddNewPersonShareActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<AddNewPersonShareActivity> controller = Robolectric.buildActivity(AddNewPersonShareActivity.class, request).setup();
        idle();
        return controller;
    }

    /** The toolbar's share action (the page's listener reports every click as not consumed). */
    private static void confirm(AddNewPersonShareActivity page) {
        // performIdentifierAction hands the item to the toolbar's menu listener, just as a tap on
        // the item would.
        page.getToolBar().getMenu().performIdentifierAction(R.id.sharedevice_action_done, 0);
        idle();
    }

    /** Sharing with a typed account: the cloud holds the share, the page ends with 103 and the entry counts the account. */
    @Test
    public void sharesTheDeviceWithATypedAccount() {
        AddShareMainActivity entry = openEntry();
        TextView count = entry.findViewById(R.id.sharedevice_shared_count);
        // Before any share the count reads zero.
        assertEquals("Shared with 0 accounts", count.getText().toString());

        AddNewPersonShareActivity page = openAddPerson(entry).get();
        assertEquals(plug.getName(), ((TextView) page.findViewById(R.id.sharedevice_device_name)).getText().toString());
        ((EditText) page.findViewById(R.id.sharedevice_account_input)).setText(" friend@example.com ");
        confirm(page);

        assertEquals("friend@example.com", StandInCloud.get().deviceShares(plug.getDevId()).get(0).username);
        assertTrue(page.isFinishing());
        // The page must set result code 103; the test passes the same code back to the entry
        // below.
        assertEquals(103, shadowOf(page).getResultCode());
        // Robolectric does not deliver the result by itself, so the stored request is answered
        // with 103, after which the entry's count rises from 0 to 1.
        shadowOf(entry).receiveResult(request, 103, null);
        idle();
        assertEquals("Shared with 1 accounts", count.getText().toString());
    }

    /** An empty account keeps the confirm action off; an unknown one shows the cloud's error and the page stays. */
    @Test
    public void refusesAnEmptyOrUnknownAccount() {
        AddNewPersonShareActivity page = openAddPerson(openEntry()).get();
        // With empty input the done item starts disabled, and firing it anyway must not finish the
        // page.
        assertFalse(page.getToolBar().getMenu().findItem(R.id.sharedevice_action_done).isEnabled());
        confirm(page);
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.sharedevice_account_input)).setText("nobody@example.com");
        // Any text enables the item, even an account the cloud does not know.
        assertTrue(page.getToolBar().getMenu().findItem(R.id.sharedevice_action_done).isEnabled());
        confirm(page);
        // The cloud's error text appears as a toast, the page stays open and nothing is shared.
        assertEquals("the account does not exist", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertTrue(StandInCloud.get().deviceShares(plug.getDevId()).isEmpty());
    }

    /** An account shared with before is listed as a contact; tapping it and confirming shares again. */
    @Test
    public void sharesWithAContact() {
        AddShareMainActivity entry = openEntry();
        // Sharing and then removing leaves the friend among the share contacts while the device
        // has no share, so the list has one row and the final count of 1 can only come from the
        // new share.
        StandInCloud.get().shareDevice(plug.getDevId(), "1", "friend@example.com");
        StandInCloud.get().removeDeviceShare(plug.getDevId(), StandInCloud.get().shareContacts().get(0).uid);
        AddNewPersonShareActivity page = openAddPerson(entry).get();
        RecyclerView contacts = page.findViewById(R.id.sharedevice_contacts);
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1000, 2000);
        assertEquals(1, contacts.getAdapter().getItemCount());
        contacts.getLayoutManager().findViewByPosition(0).performClick();
        idle();
        // Tapping a contact shows an AlertDialog, and its positive button confirms the share.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, StandInCloud.get().deviceShares(plug.getDevId()).size());
        assertTrue(page.isFinishing());
    }
}
