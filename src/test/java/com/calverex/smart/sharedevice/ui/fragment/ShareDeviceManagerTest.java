/*
 * Tests the owner's share list and the detail page of one share. openShares registers a friend,
 * signs the owner in with a plug, shares it in the cloud and opens the list through the share
 * service, building the started intent into ShareDeviceManagerActivity. It also sets the plug
 * field that each test reads later. A list row opens DevShareDetailActivity, whose presenter or
 * views then change the share's end and remove it, and the cloud is read back after each step. One
 * test removes the share in the cloud first to reach the page's error path.
 */
package com.calverex.smart.sharedevice.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.api.AbsDeviceShareService;
import com.calverex.smart.sharedevice.ui.DevShareDetailActivity;
import com.calverex.smart.sharedevice.ui.ShareDeviceManagerActivity;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class ShareDeviceManagerTest {

    /**
     * Runs main-looper work so that cloud callbacks and clicks take effect before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by openShares, which every test calls first.
     */
    private DeviceBean plug;

    /** The owner shares a plug with a friend's account and opens the share list through the share service. */
    private ShareDeviceManagerActivity openShares() {
        StandInCloud.get().register("1", "friend@example.com", "secret12", "Friend");
        plug = TestSession.signInWithDevice("owner@example.com", StandInDevice.Kind.PLUG);
        StandInCloud.get().shareDevice(plug.getDevId(), "1", "friend@example.com");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AbsDeviceShareService service = (AbsDeviceShareService) ServiceLocator.findService(AbsDeviceShareService.class.getName());
        // The service starts the list from the plain activity, and that activity's queued intent
        // is built into the real page.
        service.openShareDeviceList(screen, plug.getDevId());
        Intent next = shadowOf(screen).getNextStartedActivity();
        ShareDeviceManagerActivity page = Robolectric.buildActivity(ShareDeviceManagerActivity.class, next).setup().get();
        idle();
        return page;
    }

    /**
     * The member list is taken as the activity's first fragment, and the cast fails if another
     * fragment comes first.
     */
    private static MemberShareManagerFragment members(ShareDeviceManagerActivity page) {
        return (MemberShareManagerFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    /** The list shows the account the device is shared with; taking the share back empties it in the cloud and on screen. */
    @Test
    public void listsAndRemovesShares() {
        ShareDeviceManagerActivity page = openShares();
        RecyclerView list = page.findViewById(R.id.sharedevice_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // One row, from the share made in openShares.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Friend", ((TextView) row.findViewById(R.id.sharedevice_item_name)).getText().toString());
        // The row shows both the display name from registration and the account.
        assertEquals("friend@example.com", ((TextView) row.findViewById(R.id.sharedevice_item_account)).getText().toString());

        // The presenter is called directly with index 0, so the share is removed without any
        // confirmation UI.
        members(page).presenter.removeMember(0);
        idle();
        assertTrue(StandInCloud.get().deviceShares(plug.getDevId()).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        // Once the list is empty, the empty view is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.sharedevice_empty).getVisibility());
    }

    /** A row opens the share's detail page; making the share end on a date shows it and keeps it in the cloud. */
    @Test
    public void detailChangesValidityAndRemoves() {
        ShareDeviceManagerActivity page = openShares();
        RecyclerView list = page.findViewById(R.id.sharedevice_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DevShareDetailActivity.class.getName(), next.getComponent().getClassName());
        DevShareDetailActivity detail = Robolectric.buildActivity(DevShareDetailActivity.class, next).setup().get();
        idle();
        TextView valid = detail.findViewById(R.id.sharedevice_tv_valid);
        // A share made without an end reads as permanent.
        assertEquals("Permanent", valid.getText().toString());

        // Passing false with a year, month and day gives the share an end; the label below shows
        // the numbers as passed, zero-padded, with no shift of the month.
        detail.mPresenter.updateShareValidity(false, 2031, 5, 7);
        idle();
        assertEquals("Valid until 2031-05-07", valid.getText().toString());
        String friend = StandInCloud.get().deviceShares(plug.getDevId()).get(0).uid;
        // The friend's uid comes from the cloud's share list, and the stored end must be greater
        // than 0.
        assertTrue(StandInCloud.get().shareEnd(plug.getDevId(), friend) > 0);

        // Remove asks first; the positive button deletes the share and closes the page.
        detail.findViewById(R.id.sharedevice_tv_remove_share).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(StandInCloud.get().deviceShares(plug.getDevId()).isEmpty());
        assertTrue(detail.isFinishing());
    }

    /** The validity dialog outlives a rotation; confirming it then makes the share end on a date. */
    @Test
    public void validityDialogSurvivesRotation() {
        ShareDeviceManagerActivity page = openShares();
        RecyclerView list = page.findViewById(R.id.sharedevice_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getLayoutManager().findViewByPosition(0).performClick();
        ActivityController<DevShareDetailActivity> controller =
                Robolectric.buildActivity(DevShareDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        // Opens the validity dialog before the rotation.
        controller.get().findViewById(R.id.sharedevice_ll_valid).performClick();
        idle();

        // recreate destroys and rebuilds the activity as a rotation does, so the dialog must come
        // back through the fragment manager under its tag, or the lookup below returns null.
        controller.recreate();
        idle();
        DevShareDetailActivity detail = controller.get();
        ShareValidationDialog dialog = (ShareValidationDialog) detail.getSupportFragmentManager().findFragmentByTag("share_validation_dialog");
        // Picks the temporary option and confirms without choosing a date, so only an end greater
        // than 0 is checked.
        dialog.getDialog().findViewById(R.id.sharedevice_layout_temporary).performClick();
        dialog.getDialog().findViewById(R.id.sharedevice_btn_confirm).performClick();
        idle();
        String friend = StandInCloud.get().deviceShares(plug.getDevId()).get(0).uid;
        assertTrue(StandInCloud.get().shareEnd(plug.getDevId(), friend) > 0);
    }

    /** Taking back a share the cloud no longer holds shows the cloud's error and keeps the page open. */
    @Test
    public void removingAGoneShareShowsTheError() {
        ShareDeviceManagerActivity page = openShares();
        RecyclerView list = page.findViewById(R.id.sharedevice_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getLayoutManager().findViewByPosition(0).performClick();
        DevShareDetailActivity detail = Robolectric.buildActivity(DevShareDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        String friend = StandInCloud.get().deviceShares(plug.getDevId()).get(0).uid;
        // The share is removed in the cloud after the detail page has loaded it.
        StandInCloud.get().removeDeviceShare(plug.getDevId(), friend);

        // The presenter still holds the removed share, so the cloud answers with an error.
        detail.mPresenter.removeShare();
        idle();
        assertEquals("the device is not shared with this account", ShadowToast.getTextOfLatestToast());
        // On failure the page stays open.
        assertFalse(detail.isFinishing());
    }
}
