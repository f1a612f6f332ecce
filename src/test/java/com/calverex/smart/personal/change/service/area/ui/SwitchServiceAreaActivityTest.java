package com.calverex.smart.personal.change.service.area.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.personal.account.security.plug.activity.AccountSecurityActivity;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The service area page (route switch_service_area), opened from the account page's service area row. */
@RunWith(RobolectricTestRunner.class)
public class SwitchServiceAreaActivityTest {

    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row opens the page, which lists the cloud's regions; choosing one and confirming moves the account there. */
    @Test
    public void rowOpensTheAreasAndChoosingOneSwitchesTheAccount() throws InterruptedException {
        // signed up with calling code 1: the cloud gives the account region AY
        TestSession.signIn("me@example.com");
        AccountSecurityActivity account = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        View rows = account.findViewById(R.id.recycler_view);
        TestSession.waitFor(() -> TestSession.findText(rows, "AY") != null);
        tap(TestSession.findText(rows, "Service Area"));
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(SwitchServiceAreaActivity.class.getName(), next.getComponent().getClassName());

        SwitchServiceAreaActivity page = Robolectric.buildActivity(SwitchServiceAreaActivity.class, next).setup().get();
        View list = page.findViewById(R.id.service_area_list);
        TestSession.waitFor(() -> TestSession.findText(list, "IN") != null);
        assertNotNull(TestSession.findText(list, "AY"));
        assertNotNull(TestSession.findText(list, "EU"));

        tap(TestSession.findText(list, "IN"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the account's terminals are asked, then the progress runs (99 steps of 60 ms) before the switch
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        View result = page.findViewById(R.id.service_area_switch_layout);
        TestSession.waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertNotNull(TestSession.findText(result, "Switched to IN"));
        assertEquals("IN", StandInCloud.get().requireUser().domain.regionCode);
    }
}
