/*
 * Tests AddFamilyActivity. openPage signs in, builds the page visible and lays its list out at
 * 1080 by 4000. homeNamed looks a home up in StandInCloud by name. Saving is triggered through the
 * toolbar menu's family_action_save item, not by a click. NoRoomManagementApp, selected with
 * @Config, is an application whose Resources report the is_room_manage_support bool as false and
 * send every other lookup to the real resources.
 */
package com.calverex.smart.family.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInCloud;

import com.example.smarthome.SmartApplication;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class AddFamilyActivityTest {

    private static AddFamilyActivity openPage() {
        TestSession.signIn("owner@example.com");
        AddFamilyActivity page = Robolectric.buildActivity(AddFamilyActivity.class).setup().visible().get();
        // The explicit measure and layout make the list's rows child views before a test inspects
        // them.
        View list = page.findViewById(R.id.m1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return page;
    }

    /**
     * Linear scan that returns the first home with an equal name, or null; with duplicate names
     * the earliest listed home wins.
     */
    private static HomeBean homeNamed(String name) {
        for (HomeBean home : StandInCloud.get().homes()) {
            if (name.equals(home.getName())) {
                return home;
            }
        }
        return null;
    }

    /**
     * A name typed on the create-family page and saved makes a family with the checked rooms; OK on "Go to the new
     * family now?" opens the home (route devList) with the new family current.
     */
    @Test
    public void savingCreatesTheFamilyWithItsRooms() {
        AddFamilyActivity page = openPage();
        EditText name = page.findViewById(R.id.A);
        name.setText("Seaside");
        // performIdentifierAction dispatches the item as if it were picked from the menu; its id
        // comes from com.example.smarthome.R, not this module's R.
        page.getToolBar().getMenu().performIdentifierAction(com.example.smarthome.R.id.family_action_save, 0);
        shadowOf(Looper.getMainLooper()).idle();

        HomeBean home = homeNamed("Seaside");
        assertNotNull(home);
        // Expects as many rooms on the home as the family_default_rooms array has entries.
        assertEquals(page.getResources().getStringArray(R.array.family_default_rooms).length, home.getRooms().size());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FamilyHomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        AbsFamilyService family = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
        // After OK, the new home must be the current one in AbsFamilyService.
        assertEquals(home.getHomeId(), family.getCurrentHomeId());
    }

    /** With no name the page refuses to save: no family is made. */
    @Test
    public void emptyNameCreatesNothing() {
        AddFamilyActivity page = openPage();
        // Counted before saving, so the check holds whatever homes earlier tests left in
        // StandInCloud.
        int before = StandInCloud.get().homes().size();
        page.getToolBar().getMenu().performIdentifierAction(com.example.smarthome.R.id.family_action_save, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, StandInCloud.get().homes().size());
    }

    /** The app with a pack config whose switch is_room_manage_support (room management) is off. */
    public static class NoRoomManagementApp extends SmartApplication {
        /**
         * The overridden getIdentifier returns this id for the bool is_room_manage_support, and
         * getBoolean answers false for it.
         */
        private static final int SWITCH_OFF = 0x7f7f0002;
        private Resources packResources;

        @Override
        public Resources getResources() {
            // Built once and cached, so every caller gets the same Resources object.
            if (packResources == null) {
                Resources base = super.getResources();
                // Shares the base AssetManager, display metrics and configuration, so all other
                // resources resolve as usual.
                packResources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public int getIdentifier(String name, String type, String pkg) {
                        // Example: getIdentifier("is_room_manage_support", "bool", pkg) returns
                        // SWITCH_OFF, and getBoolean(SWITCH_OFF) then returns false; a lookup of
                        // any other bool goes to base unchanged.
                        return "bool".equals(type) && "is_room_manage_support".equals(name) ? SWITCH_OFF : base.getIdentifier(name, type, pkg);
                    }

                    @Override
                    public boolean getBoolean(int id) {
                        // The && short-circuits, so base.getBoolean never receives SWITCH_OFF.
                        return id != SWITCH_OFF && base.getBoolean(id);
                    }
                };
            }
            return packResources;
        }
    }

    /** With room management off the page still lists every offered room, the last one too. */
    @Test
    @Config(application = NoRoomManagementApp.class)
    public void roomManagementOffListsEveryRoom() {
        AddFamilyActivity page = openPage();
        String[] rooms = page.getResources().getStringArray(R.array.family_default_rooms);
        ArrayList<View> rows = new ArrayList<>();
        // Exactly one view under the list may carry the last offered room's text, so that room
        // appears once.
        page.findViewById(R.id.m1).findViewsWithText(rows, rooms[rooms.length - 1], View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rows.size());
    }
}
