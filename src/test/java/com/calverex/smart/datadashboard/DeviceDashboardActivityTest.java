/*
 * Tests the data dashboard reached from the card home. openControllerFromCardHome adds a card
 * named "Energy" through HomeModel, hosts HomeAdvFragment in a bare FragmentActivity, clicks the
 * card through the parent of its name and builds DeviceDashboardActivity from the started intent.
 * The tests then drive the page through its views or send DashboardEvent intents straight to
 * DashboardViewModel. They add items, rename one, hit the nine-item limit, remove one on the edit
 * page, force a load failure and recreate the activity. Views are found by their shown text with
 * textView, and the main looper is idled after each step.
 */
package com.calverex.smart.datadashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calverex.smart.home.adv.HomeAdvFragment;
import com.calverex.smart.home.adv.HomeModel;
import com.calverex.smart.home.adv.SimpleCallbackImpl;
import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean;
import com.calverex.smart.home.adv.api.ui.HomeCardData;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.DashboardEvent;
import unnamed.DashboardViewModel;

/** The data dashboard: the card home's dashboard card opens it, it lists the card's DP items with their values; items are added on its choose-device page and removed on its edit page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDashboardActivityTest {

    /**
     * Depth-first search for the first TextView whose text equals text exactly, checking the view
     * itself before its children; contentEquals compares the characters, so styled text still
     * matches. Returns null when nothing matches.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the device id and DP id are set, which is all the add events below need to name an
     * item.
     */
    private static DeviceDpDataCardBean dp(DeviceBean device, String dpId) {
        DeviceDpDataCardBean dp = new DeviceDpDataCardBean();
        dp.setDevId(device.getDevId());
        dp.setDpId(dpId);
        return dp;
    }

    /** Opens the dashboard the way the card home does: a tap on its dashboard card. */
    private static FragmentActivity openFromCardHome() {
        return openControllerFromCardHome().get();
    }

    /**
     * The card is added to HomeModel before the fragment exists so the fragment shows it on its
     * first load; its name "Energy" is how the card is found on screen.
     */
    private static ActivityController<DeviceDashboardActivity> openControllerFromCardHome() {
        HomeCardData card = new HomeCardData();
        card.setCardType(9);
        card.setCardName("Energy");
        ArrayList<HomeCardData> cards = new ArrayList<>();
        cards.add(card);
        HomeModel.INSTANCE.addCard(cards, new SimpleCallbackImpl<>());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeAdvFragment()).commitNow();
        idle();
        TextView name = textView(host.getWindow().getDecorView(), "Energy");
        assertNotNull(name);
        ((View) name.getParent()).performClick();
        idle();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(DeviceDashboardActivity.class.getName(), open.getComponent().getClassName());
        // A positive cardId shows the card was given an id; 0 is what getLongExtra returns when
        // the extra is missing.
        assertTrue(open.getLongExtra("cardId", 0) > 0);
        // The controller is returned, not just the activity, so a test can recreate it.
        ActivityController<DeviceDashboardActivity> dashboard = Robolectric.buildActivity(DeviceDashboardActivity.class, open).setup();
        idle();
        return dashboard;
    }

    @Test
    public void cardHomeOpensDashboardThatListsItsDpItems() {
        DeviceBean sensor = TestSession.signInWithDevice("dashboard@example.com", StandInDevice.Kind.SENSOR);
        FragmentActivity dashboard = openFromCardHome();
        View root = dashboard.getWindow().getDecorView();
        // a new dashboard holds nothing yet
        assertNotNull(textView(root, "No device data on this dashboard yet"));

        // "Add device data" opens the device choice: the home's devices, then the chosen device's data points
        textView(root, "Add device data").performClick();
        idle();
        assertNotNull(textView(root, "Choose a device"));
        ((View) textView(root, sensor.getName()).getParent()).performClick();
        idle();
        // The data points are offered as an AlertDialog list whose items are matched by their
        // string value; if "Temperature" were absent, temperature would stay -1 and getView would
        // fail.
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView dps = choice.getListView();
        int temperature = -1;
        for (int i = 0; i < dps.getAdapter().getCount(); i++) {
            if ("Temperature".equals(String.valueOf(dps.getAdapter().getItem(i)))) temperature = i;
        }
        // performItemClick with the row's own view runs the same item listener a tap would.
        dps.performItemClick(dps.getAdapter().getView(temperature, null, dps), temperature, temperature);
        idle();
        // back on the card's list, the item shows the device and the data point's value by its scale and unit
        assertNotNull(textView(root, sensor.getName()));
        assertNotNull(textView(root, "Temperature:21.5\u2103"));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.dashboard_filter).getVisibility());
    }

    @Test
    public void renameTheNineItemLimitAndALoadFailure() {
        DeviceBean plug = TestSession.signInWithDevice("dashboard2@example.com", StandInDevice.Kind.PLUG);
        FragmentActivity dashboard = openFromCardHome();
        View root = dashboard.getWindow().getDecorView();
        // The cardId is read back from the intent so the events below target the card the page is
        // showing.
        long cardId = dashboard.getIntent().getLongExtra("cardId", 0);
        // With the activity as owner, ViewModelProvider returns the instance the page already
        // uses, so events sent here update the list on screen.
        DashboardViewModel viewModel = new ViewModelProvider(dashboard).get(DashboardViewModel.class);
        ArrayList<DeviceDpDataCardBean> nine = new ArrayList<>();
        // Nine items with the same device and DP id "1" reach the limit without going through the
        // device choice, which relies on duplicates being accepted.
        for (int i = 0; i < 9; i++) nine.add(dp(plug, "1"));
        viewModel.sendIntent(new DashboardEvent.AddDpCardList(cardId, nine));
        idle();

        // a tap on an item opens its edit dialog; the new name is kept and the list shows it
        ((View) textView(root, plug.getName()).getParent().getParent()).performClick();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.dashboard_dp_name)).setText("Heater");
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The new name replaces the device name in the row, followed by the plug's value for DP
        // "1".
        assertNotNull(textView(root, "Heater:off"));

        // the dashboard is full at nine: the footer tells so instead of opening the device choice
        androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(R.id.dashboard_list);
        // With items at positions 0 to 8, position 9 is the footer; scrolling first makes the list
        // bind it, otherwise findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(9);
        idle();
        list.findViewHolderForAdapterPosition(9).itemView.performClick();
        idle();
        assertEquals("A dashboard holds at most 9 items", ShadowToast.getTextOfLatestToast());

        // the edit page lists the items; a remove icon takes one off the card
        ((com.calverex.smart.widget.common.toolbar.ThingCommonToolbar) dashboard.findViewById(R.id.dashboard_toolbar)).getRightView(0).performClick();
        idle();
        androidx.recyclerview.widget.RecyclerView editList = dashboard.findViewById(R.id.dashboard_edit_list);
        assertEquals(9, editList.getAdapter().getItemCount());
        editList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_remove).performClick();
        idle();
        assertEquals(8, editList.getAdapter().getItemCount());
        // Checking StandInDashboard as well shows the removal reached the stored card, not only
        // the edit list's adapter.
        assertEquals(8, com.calverex.smart.standin.StandInDashboard.list(cardId).size());
        ((com.calverex.smart.widget.common.toolbar.ThingCommonToolbar) dashboard.findViewById(R.id.dashboard_edit_toolbar)).getLeftView(0).performClick();
        idle();

        // a failed load shows the error page with its retry button
        com.calverex.smart.standin.StandInCloud.get().logout();
        viewModel.sendIntent(new DashboardEvent.LoadDpCards(cardId));
        idle();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.dashboard_empty).getVisibility());
        assertNotNull(textView(root, "Failed to load"));
        assertNotNull(textView(root, "Retry"));
    }

    /** Turning the phone while an item's edit dialog is open rebuilds the dashboard instead of crashing it. */
    @Test
    public void turningThePhoneWithTheEditDialogOpen() {
        DeviceBean plug = TestSession.signInWithDevice("dashboard3@example.com", StandInDevice.Kind.PLUG);
        ActivityController<DeviceDashboardActivity> controller = openControllerFromCardHome();
        FragmentActivity dashboard = controller.get();
        long cardId = dashboard.getIntent().getLongExtra("cardId", 0);
        ArrayList<DeviceDpDataCardBean> one = new ArrayList<>();
        one.add(dp(plug, "1"));
        new ViewModelProvider(dashboard).get(DashboardViewModel.class).sendIntent(new DashboardEvent.AddDpCardList(cardId, one));
        idle();
        ((View) textView(dashboard.getWindow().getDecorView(), plug.getName()).getParent().getParent()).performClick();
        idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // recreate destroys the activity with the dialog still showing and builds a new one;
        // controller.get() then returns the new instance, so the old dashboard reference is not
        // used afterwards.
        controller.recreate();
        idle();
        assertNotNull(textView(controller.get().getWindow().getDecorView(), plug.getName()));
    }
}
