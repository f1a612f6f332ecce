/*
 * Tests GeneralMapActivity opened through the router for a result, once with a home's coordinates
 * and once with none. In the first test the activity is only created at first. The ShadowGeocoder
 * inside its presenter is reached by reflection and given the Address to return, and only then
 * does the lifecycle continue, so the address lookup gets the prepared answer. The test polls the
 * title until the address arrives, then checks the result code and extras of the save. The second
 * test checks that the hint is visible and that saving with no address leaves the result canceled
 * behind a dialog.
 */
package com.calverex.smart.map.generalmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.map.generalmap.ui.GeneralMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import unnamed.MapBaseActivity;
import unnamed.MapPresenter;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class MapLocationSettingTest {

    /**
     * Route family_location_setting opens the map at the home's point; the address found for it
     * is shown, and saving hands the place back to the caller (result 10001).
     */
    @Test
    public void homeLocationIsPickedAndSaved() throws Exception {
        Address place = new Address(Locale.US);
        place.setLatitude(52.37);
        place.setLongitude(4.89);
        place.setAddressLine(0, "Dam 1, Amsterdam");
        place.setLocality("Amsterdam");
        place.setAdminArea("North Holland");
        place.setCountryName("Netherlands");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putDouble("lat", 52.37);
        extras.putDouble("lng", 4.89);
        extras.putLong("homeId", 7L);
        // buildUrl gets the calling activity and a request code, so the router starts the page for
        // a result. The intent is therefore read from screen's started-for-result record.
        Router.open(Router.buildUrl(screen, "family_location_setting", extras, 5));
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(GeneralMapActivity.class.getName(), next.getComponent().getClassName());

        // The platform geocoder is the device's: its shadow answers with the place.
        ActivityController<GeneralMapActivity> controller = Robolectric.buildActivity(GeneralMapActivity.class, next).create();
        Field presenterField = MapBaseActivity.class.getDeclaredField("mapPresenter");
        presenterField.setAccessible(true);
        Field geocoderField = MapPresenter.class.getDeclaredField("geocoder");
        geocoderField.setAccessible(true);
        // The geocoder sits two private fields deep: mapPresenter in MapBaseActivity, then that
        // presenter's geocoder field. Shadow.extract turns it into the shadow whose answers can be
        // set.
        ShadowGeocoder geocoder = Shadow.extract(geocoderField.get(presenterField.get(controller.get())));
        geocoder.setFromLocation(Collections.singletonList(place));
        GeneralMapActivity page = controller.start().postCreate(null).resume().visible().get();
        TextView title = page.findViewById(com.calverex.smart.map.generalmap.R.id.titleViewId);
        // The lookup result arrives asynchronously. The loop sleeps 20 ms and idles up to 100
        // times, about two seconds in all, and stops as soon as the title has text.
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Dam 1, Amsterdam", title.getText().toString());

        saveButton(page.getToolBar()).performClick();
        assertEquals(10001, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("Dam 1, Amsterdam", result.getStringExtra("address"));
        assertEquals("Amsterdam", result.getStringExtra("city"));
        assertEquals(52.37, result.getDoubleExtra("lat", 0), 1e-9);
    }

    /**
     * Without a starting point and without location permission the page shows its permission
     * tip; saving with no address keeps the page open behind a dialog and answers nothing.
     */
    @Test
    public void noPlaceIsNotSaved() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(Router.buildUrl(screen, "map_location_setting", new Bundle(), 5));
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        GeneralMapActivity page = Robolectric.buildActivity(GeneralMapActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(com.calverex.smart.map.generalmap.R.id.hintContainerId).getVisibility());

        saveButton(page.getToolBar()).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
        // RESULT_CANCELED is the result an activity has when setResult was never called, so this
        // shows that saving set no result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    /**
     * Finds Save by its text among the toolbar's direct children, since the test has no id for it.
     * Throws AssertionError when no TextView child reads Save.
     */
    private static View saveButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && "Save".contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no save button");
    }
}
