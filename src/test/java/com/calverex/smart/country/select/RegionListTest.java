/*
 * Checks that the country_list route, opened for a result, lists the cloud's regions and hands the
 * picked one back to the caller. Each row is built through the adapter directly instead of laying
 * out the list. The test finds the "Germany +49" row by its text, clicks it and reads the extras
 * of the result intent.
 */
package com.calverex.smart.country.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.country.select.activity.CountryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class RegionListTest {

    /** Route country_list lists the cloud's regions; the one picked (Germany +49) goes back to the caller. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void countryListShowsRegionsAndHandsBackThePickedOne() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With the fourth argument the route is started for a result, which is why
        // getNextStartedActivityForResult is the call that finds its intent.
        Router.open(caller, "country_list", null, 1036);
        Intent next = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(CountryListActivity.class.getName(), next.getComponent().getClassName());

        CountryListActivity regions = Robolectric.buildActivity(CountryListActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = regions.findViewById(R.id.id_2131366025);
        RecyclerView.Adapter rows = list.getAdapter();
        RecyclerView.ViewHolder germany = null;
        // Creating and binding one holder per position needs no layout pass; the loop stops at the
        // first match. Each itemView is cast to TextView, so a row of another view type would
        // throw here.
        for (int i = 0; i < rows.getItemCount() && germany == null; i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            if ("Germany +49".equals(((TextView) row.itemView).getText().toString())) germany = row;
        }
        assertNotNull(germany);
        germany.itemView.performClick();

        // The click alone both sets the result and finishes the page; the phone code comes back
        // without its "+" and the country as a two-letter code.
        assertTrue(regions.isFinishing());
        Intent result = shadowOf(regions).getResultIntent();
        assertEquals("49", result.getStringExtra("PHONE_CODE"));
        assertEquals("DE", result.getStringExtra("COUNTRY_CODE"));
    }
}
