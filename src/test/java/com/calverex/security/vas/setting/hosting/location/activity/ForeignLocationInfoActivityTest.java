/*
 * Drives the foreign-home location page end to end under Robolectric, with each step waiting on a
 * visible condition through TestSession.waitFor before it asserts. The country is chosen by
 * starting the country list for a result, building that list from the captured intent and handing
 * its result intent back to the page. Once the country is known, the state field becomes a
 * selection that is filled from a region dialog. After saving, a second page instance must show
 * the same state and address. Two static helpers find views: one returns a view by id as a
 * LocationSettingItemView, the other searches a view tree for the first RecyclerView.
 */
package com.calverex.security.vas.setting.hosting.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.security.base.toolbar.ActivityToolBar;
import com.calverex.smart.country.select.activity.CountryListActivity;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ForeignLocationInfoActivityTest {

    /**
     * The generic findViewById is cast to LocationSettingItemView here, so an id of another view
     * type throws ClassCastException, while an absent id returns null.
     */
    private static LocationSettingItemView field(Activity page, int id) {
        return page.findViewById(id);
    }

    /**
     * Depth-first, pre-order search: a view that is itself a RecyclerView is returned, a
     * ViewGroup's children are searched in order and the first hit wins, and null comes back when
     * the tree holds no list.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The location page for a home abroad (declared: opened by the cloud's skill rows): the country comes from the
     * region list, whose regions of the city directory then make the state a choice; the address is saved and
     * shown again with its state.
     */
    @Test
    public void theCountryPickedGivesTheStatesToChooseFrom() throws Exception {
        TestSession.signInWithDevice("abroad@example.com", StandInDevice.Kind.SENSOR);
        ForeignLocationInfoActivity page = Robolectric.buildActivity(ForeignLocationInfoActivity.class).setup().get();
        // The home's name arrives asynchronously; waiting for the exact text keeps the following
        // assert from racing the load.
        TestSession.waitFor(() -> "Lakeside".contentEquals(((TextView) page.findViewById(R.id.security_location_name)).getText()));
        assertEquals("Lakeside", ((TextView) page.findViewById(R.id.security_location_name)).getText().toString());

        // Tapping the country field starts an activity for a result instead of opening a dialog,
        // so the intent is read from the shadow and the country list is built from it by hand.
        page.findViewById(R.id.security_location_country).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CountryListActivity.class.getName(), picker.intent.getComponent().getClassName());
        CountryListActivity countries = Robolectric.buildActivity(CountryListActivity.class, picker.intent).setup().get();
        RecyclerView list = findList(countries.getWindow().getDecorView());
        // The list fills only after its data arrives; waiting for a non-empty adapter keeps the
        // scan below from running over an empty list.
        TestSession.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // RecyclerView binds only the rows near its scroll position, so the loop jumps four
        // positions at a time and idles the main looper so they lay out. It stops once the row is
        // found or the positions run out: with 200 countries it tries 0, 4, 8 and so on.
        for (int i = 0; TestSession.findText(list, "United States +1") == null && i < list.getAdapter().getItemCount(); i += 4) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The row text carries the dialing code, but the page shows only the country name, as the
        // next assert checks.
        TestSession.findText(list, "United States +1").performClick();
        // Separately built activities do not pass results to each other here, so the list's result
        // intent is delivered to the page with RESULT_OK as if the list had returned.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("United States", ((TextView) page.findViewById(R.id.security_location_country)).getText().toString());

        LocationSettingItemView state = field(page, R.id.security_location_state);
        // The wait comes before the click so that the click finds the state field already in
        // SELECT mode.
        TestSession.waitFor(() -> state.getMode() == LocationSettingItemView.Mode.SELECT);
        state.performClick();
        // The regions appear in the latest dialog, which is not part of the page's view tree, so
        // its decor view is what gets searched.
        View regions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.findText(regions, "Illinois") != null);
        TestSession.findText(regions, "Illinois").performClick();
        assertEquals("Illinois", state.getText().toString());

        // The toolbar's right image acts as save; the page counts as saved once it starts
        // finishing.
        field(page, R.id.security_location_address).setText("233 Wacker Drive");
        field(page, R.id.security_location_city).setText("Chicago");
        field(page, R.id.security_location_zipcode).setText("60606");
        ((ActivityToolBar) page.findViewById(R.id.security_code_toolbar)).getRightImageView().performClick();
        TestSession.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());

        // A fresh instance must load what was saved, so the state and address come back and the
        // state field reaches SELECT mode again.
        ForeignLocationInfoActivity again = Robolectric.buildActivity(ForeignLocationInfoActivity.class).setup().get();
        TestSession.waitFor(() -> "Illinois".contentEquals(field(again, R.id.security_location_state).getText()));
        assertEquals("233 Wacker Drive", field(again, R.id.security_location_address).getText().toString());
        TestSession.waitFor(() -> field(again, R.id.security_location_state).getMode() == LocationSettingItemView.Mode.SELECT);
        assertEquals(LocationSettingItemView.Mode.SELECT, field(again, R.id.security_location_state).getMode());
    }
}
