/*
 * Checks how the homepage service forwards family events to the one listener set on it. Recorder
 * logs a short name for each callback in the order it arrives. Room and device changes are called
 * directly on the service, while a cache change comes only from the family service's cache
 * refresh. The second test shows that setting a new listener cuts the old one off, and that after
 * onDestroy neither kind of event reaches the remaining listener.
 */
package com.calverex.smart.homepage.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.homepage.api.AbsHomepageService;
import com.calverex.smart.homepage.api.HomepageServiceListener;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class HomepageServiceTest {

    /**
     * Keeps callbacks in arrival order, so a test can compare the whole sequence with one list.
     */
    private static class Recorder implements HomepageServiceListener {
        final List<String> events = new ArrayList<>();

        @Override public void onCreateFamilySuccess() { events.add("created"); }
        @Override public void onFamilyDevsChanged() { events.add("devs"); }
        @Override public void onNetChangedUpdateCache() { events.add("cache"); }
        @Override public void onRoomRelationChanged() { events.add("rooms"); }
    }

    /**
     * Refreshes the family service's cache, then idles the main looper so the posted notice
     * reaches the home's listener before the test goes on.
     */
    private static void refreshFamilyCache() {
        ((AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName())).refreshCache();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A room change reported by the family screens and a refreshed family cache reach the home's listener. */
    @Test
    public void homeListenerHearsRoomAndCacheChanges() {
        // Each test signs in a different user, so no family data is carried over from another
        // test.
        TestSession.signIn("hp@example.com");
        AbsHomepageService service = ServiceLocator.getService(AbsHomepageService.class.getName());
        Recorder home = new Recorder();
        service.setHomepageServiceListener(home);

        service.onRoomRelationChanged();
        service.onFamilyDevsChanged();
        // The only route to the "cache" event: the service itself is not called here.
        refreshFamilyCache();

        assertEquals(List.of("rooms", "devs", "cache"), home.events);
    }

    /** A new listener replaces the old one's cache bridge; after onDestroy nobody hears the family cache. */
    @Test
    public void replacedOrDestroyedListenerHearsNothing() {
        TestSession.signIn("hp2@example.com");
        AbsHomepageService service = ServiceLocator.getService(AbsHomepageService.class.getName());
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        service.setHomepageServiceListener(first);
        // Replaces the first listener; from here on only the second one may hear events.
        service.setHomepageServiceListener(second);
        refreshFamilyCache();
        // Cuts the listener off, so the refresh and the room change below reach nobody.
        service.onDestroy();
        refreshFamilyCache();
        service.onRoomRelationChanged();

        assertEquals(List.of(), first.events);
        // Only the refresh made between the second listener being set and onDestroy is heard; the
        // room change after onDestroy is not.
        assertEquals(List.of("cache"), second.events);
    }
}
