package com.calverex.smart.family.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class NoFamilyActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Route familyAction with action no_family (as the home's no-family block asks) opens the page. */
    private static NoFamilyActivity openNoFamily() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.route(host, "familyAction").withParam("action", "no_family"));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(NoFamilyActivity.class.getName(), opened.getComponent().getClassName());
        NoFamilyActivity page = Robolectric.buildActivity(NoFamilyActivity.class, opened).setup().visible().get();
        idle();
        return page;
    }

    private HomeBean home;

    /** The owner invites kid@example.com to a family; then the kid signs in. */
    private StandInCloud.Member inviteKid() {
        TestSession.signIn("kid@example.com");
        TestSession.signIn("owner@example.com");
        home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        StandInCloud.Member invited = StandInCloud.get().addMember(home.getHomeId(), "Kid", "1", "kid@example.com", 0, false);
        ThingHomeSdk.getUserInstance().loginWithPassword("1", "kid@example.com", "secret12", TestSession.<User>failOnError());
        idle();
        return invited;
    }

    /** An invitation waiting for the user is offered; joining makes the user a member and the page answers 2001. */
    @Test
    public void joinsTheFamilyTheUserIsInvitedTo() {
        StandInCloud.Member invited = inviteKid();
        NoFamilyActivity page = openNoFamily();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(2, StandInCloud.get().member(invited.memberId).memberStatus);
        assertEquals(2001, shadowOf(page).getResultCode());
    }

    /** Declining the invitation takes the user off that family, and the user is given the default family instead. */
    @Test
    public void declinesTheInvitation() {
        inviteKid();
        NoFamilyActivity page = openNoFamily();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertEquals(1, StandInCloud.get().members(home.getHomeId()).size());
        assertEquals(2001, shadowOf(page).getResultCode());
    }

    /**
     * With no family and no invitation the default family ("My Home", no place, no rooms) is made for the
     * user: the page answers 2001 and closes by itself, so what opened it (the home) shows again.
     */
    @Test
    public void makesTheDefaultFamilyWithoutOne() {
        TestSession.signIn("alone@example.com");
        NoFamilyActivity page = openNoFamily();

        List<HomeBean> homes = StandInCloud.get().homes();
        assertEquals(1, homes.size());
        assertEquals("My Home", homes.get(0).getName());
        assertTrue(homes.get(0).getRooms().isEmpty());
        assertEquals(2001, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
