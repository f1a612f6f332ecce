package com.calverex.smart.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.device.list.api.service.AbsDeviceDataService;
import com.calverex.smart.home.adv.HomeAdvEditActivity;
import com.calverex.smart.home.adv.HomeAdvEditActivityTest;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.ServiceLocator;
import unnamed.ThreadPools;

/** The add-card page, opened from card editing's "+". */
@RunWith(RobolectricTestRunner.class)
public class AddEntryActivityTest {

    @Before
    public void dropEarlierHomePagesListener() {
        ((AbsDeviceDataService) ServiceLocator.findService(AbsDeviceDataService.class.getName()))
                .setDataChangeListener((container, fromRequest) -> { });
    }

    /**
     * The page's queries run on the "home_adv_business" looper and its choices on "home_adv_work",
     * each answering on the main thread: runs all three until nothing is left, then checks [done].
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            shadowOf(ThreadPools.looper("home_adv_business")).idle();
            shadowOf(ThreadPools.looper("home_adv_work")).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static TextView textNamed(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textNamed(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View rowNamed(AddEntryActivity page, String name) {
        TextView text = textNamed(page.findViewById(R.id.add_entry_pager), name);
        return text == null ? null : (View) text.getParent().getParent();
    }

    /** Opens card editing's "+" for a new account with a plug and shows the add-card page's cards tab. */
    private static AddEntryActivity openCardsTab(String email) {
        TestSession.signInWithDevice(email, StandInDevice.Kind.PLUG);
        HomeAdvEditActivity editPage = HomeAdvEditActivityTest.openEditPage().get();
        editPage.findViewById(com.calverex.smart.home.adv.R.id.add).performClick();
        Intent add = shadowOf(editPage).getNextStartedActivity();
        assertEquals(AddEntryActivity.class.getName(), add.getComponent().getClassName());
        AddEntryActivity page = Robolectric.buildActivity(AddEntryActivity.class, add).setup().visible().get();
        page.findViewById(R.id.add_entry_tab_normal).performClick();
        await(() -> rowNamed(page, "Data dashboard") != null);
        return page;
    }

    /** Taps a row and waits until its tick shows [selected]. */
    private static void tap(AddEntryActivity page, String name, boolean selected) {
        rowNamed(page, name).performClick();
        await(() -> rowNamed(page, name) != null && rowNamed(page, name).isSelected() == selected);
    }

    /**
     * "+" opens the add-card page with the home's cards chosen; on the cards tab the data dashboard
     * is offered unchosen; chosen and confirmed, the home's cards end with it and the page closes.
     */
    @Test
    public void addsTheDataDashboardCardToTheHome() {
        AddEntryActivity page = openCardsTab("addcard@example.com");
        List<String> before = HomeAdvEditActivityTest.storedNames();
        assertTrue(rowNamed(page, "All devices").isSelected());
        assertTrue(!rowNamed(page, "Data dashboard").isSelected());
        tap(page, "Data dashboard", true);

        page.findViewById(R.id.add_entry_complete).performClick();
        await(page::isFinishing);
        List<String> after = HomeAdvEditActivityTest.storedNames();
        assertEquals(before.size() + 1, after.size());
        assertTrue(after.containsAll(before));
        assertEquals("Data dashboard", after.get(after.size() - 1));
        assertNotNull(shadowOf(page).getResultIntent());
    }

    /** A card unticked leaves the home; the kept cards stay in their order, the new ones follow them. */
    @Test
    public void untickedCardGoesAndNewOnesFollowTheKeptOnes() {
        AddEntryActivity page = openCardsTab("addcard2@example.com");
        List<String> expected = HomeAdvEditActivityTest.storedNames();
        expected.remove("All rooms");
        expected.add("Data dashboard");
        tap(page, "Data dashboard", true);
        tap(page, "All rooms", false);
        page.findViewById(R.id.add_entry_complete).performClick();
        await(page::isFinishing);
        assertEquals(expected, HomeAdvEditActivityTest.storedNames());
    }
}
