/*
 * Checks the more-services page opened the way the personal centre opens it. It signs in with a
 * plug so a current home exists, adds two cards for that home in StandInIntelligence, and
 * navigates by a route URL with extras. Then it waits for the asynchronous list and checks the
 * title, both cards and the hidden empty view.
 */
package com.calverex.smart.personal_third_service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInIntelligence;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;
import unnamed.ServiceLocator;

/** Route settingMoreService, as the personal centre's more-services row opens it: the current home's featured services. */
@RunWith(RobolectricTestRunner.class)
public class MoreServiceActivityTest {

    @Test
    public void featuredServicesOfTheHomeAreListed() throws Exception {
        TestSession.signInWithDevice("moreservice@example.com", StandInDevice.Kind.PLUG);
        // The cards are keyed by the current home's id, so they must be added for the same home
        // the page will load.
        long homeId = ((AbsFamilyService) ServiceLocator.findService(AbsFamilyService.class.getName())).getCurrentHomeId();
        StandInIntelligence.addCard(homeId, "w", "Weather", 1);
        StandInIntelligence.addCard(homeId, "e", "Energy", -1);

        Bundle extras = new Bundle();
        extras.putInt("extra_service_type", 2);
        // buildUrlWithExtras folds the bundle into the route URL, and navigate starts the page
        // from the application context.
        Router.navigate(Router.buildUrlWithExtras(RuntimeEnvironment.getApplication(), "settingMoreService", extras));
        MoreServiceActivity page = TestSession.nextPage(MoreServiceActivity.class);
        View root = page.getWindow().getDecorView();
        // The list fills after an asynchronous load, so the test waits for a card title before
        // asserting.
        TestSession.waitFor(() -> TestSession.findText(root, "Energy") != null);

        assertEquals(page.getString(R.string.more_service_featured_title), page.getTitle().toString());
        assertNotNull(TestSession.findText(root, "Weather"));
        assertNotNull(TestSession.findText(root, "Energy"));
        // A GONE empty view confirms the page treated the list as non-empty.
        assertEquals(View.GONE, root.findViewById(R.id.more_service_empty).getVisibility());
    }
}
