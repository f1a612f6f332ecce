/*
 * Tests the personal info page's rows against StandInCloud's user. The rows covered are renaming
 * through the nickname dialog, choosing Fahrenheit from the temperature unit chooser, and picking
 * a time zone found by search on ChooseTimeZoneActivity. Each test opens the page signed in and
 * taps a row by its text. It then works the dialog or page that opens and checks both the cloud
 * user's field and the text now shown in the list. find does the tree search, and tapRow climbs
 * from a label to its clickable ancestor.
 */
package com.calverex.smart.personal.account.info.plug.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;

import com.calverex.smart.personal.account.info.plug.activity.PersonalInfoActivity;
import com.calverex.smart.personal.timezone.activity.ChooseTimeZoneActivity;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The personal info page's rows, on the stand-in user: its nickname, time zone and temperature unit. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoCellsTest {

    /**
     * The search is depth-first and returns the first view of the given type. A null text matches
     * any view of that type; a non-null text casts the view to TextView and needs an exact match.
     * It returns null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row that shows the text. */
    private static void tapRow(View root, String text) {
        View view = find(root, TextView.class, text);
        // Fails with the row text as the message when no TextView shows it, before the loop climbs
        // to the clickable ancestor.
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PersonalInfoActivity openPage() {
        TestSession.signIn("me@example.com");
        // The activity is built after signIn, so the page loads the signed-in user.
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void pageShowsTheNickAndARenameReachesTheUser() {
        PersonalInfoActivity page = openPage();
        View list = page.findViewById(com.example.smarthome.R.id.recycler_view);
        // The nickname row is found by the sign-in email, which is what it shows before any
        // nickname is set.
        tapRow(list, "me@example.com");

        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        // The first EditText in the dialog takes the new name. The "Confirm" TextView is then
        // clicked directly, so it must carry the click listener itself.
        find(content, EditText.class, null).setText("Robin");
        find(content, TextView.class, "Confirm").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // requireUser returns the cloud's current user, whose nickName the confirm must have
        // saved.
        assertEquals("Robin", StandInCloud.get().requireUser().nickName);
        assertNotNull(find(list, TextView.class, "Robin"));
    }

    @Test
    public void choosingFahrenheitReachesTheUserAndTheRow() {
        PersonalInfoActivity page = openPage();
        View list = page.findViewById(com.example.smarthome.R.id.recycler_view);
        tapRow(list, "Temperature Unit");

        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // This clicks position 1 with id 1 and no item view, which picks the chooser's second
        // entry.
        chooser.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The entry at position 1 is stored as tempUnit 2, and the row then shows °F.
        assertEquals(2, StandInCloud.get().requireUser().tempUnit);
        assertNotNull(find(list, TextView.class, "°F"));
    }

    @Test
    public void aTimeZoneChosenBySearchReachesTheUserAndTheRow() {
        PersonalInfoActivity page = openPage();
        View list = page.findViewById(com.example.smarthome.R.id.recycler_view);
        tapRow(list, "Time Zone");
        // The time zone row starts ChooseTimeZoneActivity instead of showing a dialog. The intent
        // is kept so a result can be returned for it later.
        Intent next = shadowOf(page).getNextStartedActivity();

        ChooseTimeZoneActivity zones = Robolectric.buildActivity(ChooseTimeZoneActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View search = zones.findViewById(com.example.smarthome.R.id.search_view);
        // Typing "berlin" into the search field filters the zones, and the matching entry is then
        // clicked by its full label.
        find(search, EditText.class, null).setText("berlin");
        find(search, TextView.class, "GMT+01:00 Europe/Berlin").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Europe/Berlin", StandInCloud.get().requireUser().timezoneId);
        // Robolectric does not pass results between the activities, so the result is fed to the
        // info page by hand. It uses code -1 (Activity.RESULT_OK) and no data intent.
        shadowOf(page).receiveResult(next, -1, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the result has arrived and the looper idles, the time zone row shows the chosen
        // zone's label.
        assertNotNull(find(list, TextView.class, "GMT+01:00 Europe/Berlin"));
    }
}
