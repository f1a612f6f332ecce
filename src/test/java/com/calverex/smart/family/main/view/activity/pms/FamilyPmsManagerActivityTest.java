/*
 * Tests the family permission pages under Robolectric: the manager page reached through the route
 * family_pms_manager, the role editor FamilyPmsSetActivity, and the device chooser it starts. Each
 * test prepares the home in StandInCloud (permission mode, roles, members, devices) before opening
 * the page, because the page reads that state when it loads. Helpers lay lists out 4000 pixels
 * tall, find views by their text, climb from a text to its list row, and click dialog buttons by
 * label, idling the looper after each step. Results move between pages only through receiveResult,
 * which the test calls by hand.
 */
package com.calverex.smart.family.main.view.activity.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import unnamed.FamilyPermissionUtils;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class FamilyPmsManagerActivityTest {

    /**
     * Null until signIn runs; open() signs in lazily, so tests that prepare the cloud call signIn
     * first and reuse this home.
     */
    private HomeBean home;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in the owner of a home with a device. */
    private void signIn() {
        TestSession.signIn("owner@example.com");
        home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall"));
    }

    /** Opens route family_pms_manager for the home. */
    private FamilyPmsManagerActivity open() {
        // Tests that need cloud state set before the page opens call signIn themselves, so the
        // home is not created twice.
        if (home == null) {
            signIn();
        }
        FamilyBean family = FamilyPermissionUtils.toFamilyBean(home);
        Bundle extras = new Bundle();
        extras.putSerializable("familybean", family);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Goes through the router so that the route name maps to the page under test; the family
        // bean rides in the extras bundle.
        Router.open(screen, "family_pms_manager", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyPmsManagerActivity.class.getName(), next.getComponent().getClassName());
        FamilyPmsManagerActivity page = Robolectric.buildActivity(FamilyPmsManagerActivity.class, next).setup().visible().get();
        idle();
        return page;
    }

    private static RecyclerView list(Activity page) {
        return list(page, R.id.rcv_family_pms_list);
    }

    /**
     * The 4000-pixel height lets every row of these lists be bound during layout, so a text search
     * over the list can find any row.
     */
    private static RecyclerView list(Activity page, int id) {
        RecyclerView list = page.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Searches the most recently shown dialog for a view with the given text and clicks it. If the
     * text is missing, the search result is null and the test fails when it is clicked.
     */
    private void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSession.findText(dialog.getWindow().getDecorView(), text).performClick();
        idle();
    }

    /** The owner turns permission management on (after confirming) and gets the role rows. */
    @Test
    public void ownerTurnsPermissionManagementOnAndSeesTheRoles() {
        FamilyPmsManagerActivity page = open();
        // Before the mode is on, no role rows are listed.
        assertNull(TestSession.findText(list(page), page.getString(R.string.family_basic_role_first_name)));

        CompoundButton toggle = page.findViewById(R.id.sbtn);
        // Checking the switch triggers the page's listener, which shows a confirmation dialog; the
        // idle lets the dialog show.
        toggle.setChecked(true);
        idle();
        clickDialogButton(page.getString(R.string.family_pms_dialog_positive));

        // A permState of 1 in the cloud is what the test takes as permission management being on.
        assertEquals(1, StandInCloud.get().permission(home.getHomeId()).getIntValue("permState"));
        assertNotNull(TestSession.findText(list(page), page.getString(R.string.family_basic_role_first_name)));
        assertNotNull(TestSession.findText(list(page), page.getString(R.string.family_basic_role_second_name)));
        assertNotNull(TestSession.findText(list(page), page.getString(R.string.family_home_role_section_title)));
    }

    /** Cancelling the confirmation puts the switch back and leaves the mode off. */
    @Test
    public void cancellingTheConfirmationLeavesItOff() {
        FamilyPmsManagerActivity page = open();
        CompoundButton toggle = page.findViewById(R.id.sbtn);
        toggle.setChecked(true);
        idle();
        clickDialogButton(page.getString(R.string.family_pms_dialog_negative));

        // Cancelling leaves permState at 0, and the page must uncheck the switch again.
        assertEquals(0, StandInCloud.get().permission(home.getHomeId()).getIntValue("permState"));
        assertFalse(((CompoundButton) page.findViewById(R.id.sbtn)).isChecked());
    }

    /** A role-3 member turning the mode on is asked for the password with the dialog's explanation. */
    @Test
    public void passwordDialogTellsWhyItAsks() {
        signIn();
        long homeId = home.getHomeId();
        // Changes the role of the home's first member, the signed-in owner, to 3. That role makes
        // the page ask for a password instead of showing the plain confirmation.
        StandInCloud.get().updateMember(StandInCloud.get().members(homeId).get(0).memberId, null, 3, true);
        FamilyPmsManagerActivity page = open();
        ((CompoundButton) page.findViewById(R.id.sbtn)).setChecked(true);
        idle();

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog must contain a text field for the password, next to the explanation text.
        assertNotNull(findEdit(dialog));
        assertNotNull(TestSession.findText(dialog, page.getString(R.string.family_pms_password_dialog_content)));
    }

    /** With as many roles as the home may hold, "Add role" tells the limit and opens no editor. */
    @Test
    public void addingARoleStopsAtTheLimit() {
        signIn();
        long homeId = home.getHomeId();
        StandInCloud.get().openPermission(homeId, "");
        // Fills the home with exactly ROLE_CREATE_LIMIT roles, so adding one more goes past the
        // limit.
        for (int i = 0; i < StandInCloud.ROLE_CREATE_LIMIT; i++) {
            StandInCloud.get().addRole(homeId, "Role " + i, "[]");
        }
        FamilyPmsManagerActivity page = open();
        TestSession.findText(list(page), page.getString(R.string.family_home_role_section_title)).performClick();
        idle();

        // No activity was started, so the role editor did not open.
        assertNull(shadowOf(page).getNextStartedActivity());
        // The limit message is the template with ROLE_CREATE_LIMIT filled in by String.format.
        assertNotNull(TestSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                String.format(page.getString(R.string.family_perms_role_limit), StandInCloud.ROLE_CREATE_LIMIT)));
    }

    /** "Add role" opens the role page: named, given a device and saved, the role is kept and listed. */
    @Test
    public void addsARoleWithADevice() {
        signIn();
        StandInCloud.get().openPermission(home.getHomeId(), "");
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        FamilyPmsManagerActivity page = open();
        TestSession.findText(list(page), page.getString(R.string.family_home_role_section_title)).performClick();
        idle();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(FamilyPmsSetActivity.class.getName(), editor.getComponent().getClassName());
        FamilyPmsSetActivity set = Robolectric.buildActivity(FamilyPmsSetActivity.class, editor).setup().visible().get();
        idle();

        // Clicks the whole row that holds the name title, since the listener sits on the row and
        // not on the text; the name dialog it opens holds an edit field.
        rowOf(TestSession.findText(list(set, R.id.family_pms_set_list), set.getString(R.string.family_role_name_title))).performClick();
        idle();
        EditText name = findEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        name.setText("Guests");
        clickDialogButton(set.getString(android.R.string.ok));

        // The devices row starts the chooser activity; its intent is recorded and then built here
        // by hand.
        rowOf(TestSession.findText(list(set, R.id.family_pms_set_list), set.getString(R.string.family_role_res_devices))).performClick();
        idle();
        Intent chooser = shadowOf(set).getNextStartedActivity();
        FamilyPmsSetDevOrSceneActivity choose = Robolectric.buildActivity(FamilyPmsSetDevOrSceneActivity.class, chooser).setup().visible().get();
        idle();
        rowOf(TestSession.findText(list(choose, R.id.family_pms_set_list), plug.getName())).performClick();
        // Confirming in the chooser sets its result and intent, which are fed back to the editor
        // below.
        TestSession.findText(choose.getWindow().getDecorView(), choose.getString(android.R.string.ok)).performClick();
        idle();
        // Hands the chooser's result to the editor, as Robolectric does not deliver it on its own.
        shadowOf(set).receiveResult(chooser, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        idle();
        // Confirming on the editor saves the role to the cloud and finishes the page.
        TestSession.findText(set.getWindow().getDecorView(), set.getString(android.R.string.ok)).performClick();
        idle();

        // Only one role exists, so index 0 of roleList is the new one; its first resource must be
        // the plug's device id.
        JSONObject role = StandInCloud.get().roleInfo(home.getHomeId()).getJSONArray("roleList").getJSONObject(0);
        assertEquals("Guests", role.getString("roleName"));
        assertEquals(plug.getDevId(), role.getJSONArray("resourceList").getJSONObject(0).getString("resourceId"));
        assertTrue(set.isFinishing());
    }

    /** An existing role opens in the editor with its name to rename; its delete row removes it. */
    @Test
    public void deletesARole() {
        signIn();
        long homeId = home.getHomeId();
        StandInCloud.get().openPermission(homeId, "");
        StandInCloud.get().addRole(homeId, "Guests", "[]");
        FamilyPmsManagerActivity page = open();
        // The existing role is found in the list by its name, and its row opens the editor for
        // that role.
        rowOf(TestSession.findText(list(page), "Guests")).performClick();
        idle();
        FamilyPmsSetActivity set = Robolectric.buildActivity(FamilyPmsSetActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().visible().get();
        idle();
        rowOf(TestSession.findText(list(set, R.id.family_pms_set_list), set.getString(R.string.family_role_name_title))).performClick();
        idle();
        assertEquals("Guests", findEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getText().toString());
        // The name dialog is dismissed without a change, so the name stays the same before the
        // delete.
        ShadowDialog.getLatestDialog().dismiss();

        // Clicking the delete row removes the role in the cloud and finishes the editor.
        rowOf(TestSession.findText(list(set, R.id.family_pms_set_list), set.getString(R.string.family_role_delete))).performClick();
        idle();

        assertEquals(0, StandInCloud.get().roleInfo(homeId).getJSONArray("roleList").size());
        assertTrue(set.isFinishing());
    }

    /** The owner hands the home to an accepted member; the page returns the change to the settings page. */
    @Test
    public void ownerTransfersTheHomeToAMember() {
        signIn();
        long homeId = home.getHomeId();
        // Ann is added with role 0. Her status is then set to 2 on the returned member, so that
        // she counts as accepted and can receive the home.
        StandInCloud.Member ann = StandInCloud.get().addMember(homeId, "Ann", "1", "ann@example.com", 0, false);
        ann.memberStatus = 2;
        StandInCloud.get().openPermission(homeId, "");
        FamilyPmsManagerActivity page = open();

        // This row opens a dialog listing the members; choosing Ann leads to a confirmation, which
        // is clicked by its label.
        rowOf(TestSession.findText(list(page), page.getString(R.string.family_pending_members_title))).performClick();
        idle();
        rowOf(TestSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ann")).performClick();
        idle();
        clickDialogButton(page.getString(R.string.uispecs_troubleshoot));

        // After the transfer, Ann's role in the cloud is 2.
        assertEquals(2, StandInCloud.get().member(ann.memberId).role);
        assertTrue(page.isFinishing());
        // The page answers 10010 and sets hasChangedTransferOwner to true in its result intent, so
        // the page that opened it can react.
        assertEquals(10010, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("hasChangedTransferOwner", false));
    }

    /** A home the cloud no longer has shows the load-failure layout instead of the list. */
    @Test
    public void aHomeGoneFromTheCloudShowsTheErrorLayout() {
        // The family bean is built while the home still exists; the home is then dismissed, so the
        // page gets a home the cloud no longer has.
        signIn();
        FamilyBean family = FamilyPermissionUtils.toFamilyBean(home);
        StandInCloud.get().dismissHome(home.getHomeId());
        // The page is opened directly, without the router, using the same extra key that the
        // router test puts in its bundle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyPmsManagerActivity.class)
                .putExtra("familybean", family);
        FamilyPmsManagerActivity page = Robolectric.buildActivity(FamilyPmsManagerActivity.class, intent).setup().visible().get();
        idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rcv_family_pms_list).getVisibility());
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        // Climbs the parents until the parent is the RecyclerView, so the view that is returned is
        // the row itself. The view passed in must sit inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
