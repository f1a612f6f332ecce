package com.calverex.smart.home.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.device.list.api.service.AbsDeviceDataService;
import com.calverex.smart.home.adv.api.ui.HomeCardData;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

/** Card editing: the home's cards, a card hidden, cards reordered and the order stored. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdvEditActivityTest {

    private static View cardNamed(View view, String text) {
        if (view instanceof TextView && view.getId() == R.id.name && text.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cardNamed(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The current home's stored card names, in order. */
    public static List<String> storedNames() {
        List<String> names = new ArrayList<>();
        HomeModel.INSTANCE.getCardList(false, new SimpleCallbackImpl<ArrayList<HomeCardData>>() {
            @Override
            public void onSuccess(ArrayList<HomeCardData> data) {
                for (HomeCardData card : data) names.add(card.getCardName());
            }
        });
        return names;
    }

    private ActivityController<HomeAdvEditActivity> open(String email) {
        DeviceBean plug = TestSession.signInWithDevice(email, StandInDevice.Kind.PLUG);
        plugName = plug.getName();
        return openEditPage();
    }

    /** Card editing as the card home's long press opens it (the pressed card on screen), for the signed-in user. */
    public static ActivityController<HomeAdvEditActivity> openEditPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeAdvEditActivity.class)
                .putExtra("index", -1).putExtra("distance", -1);
        ActivityController<HomeAdvEditActivity> controller = Robolectric.buildActivity(HomeAdvEditActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private String plugName;

    /**
     * A home page an earlier test left open stays the device list's change listener (the service outlives
     * the test) and would hand this page its stale cards a moment later; the edit page alone has none.
     */
    @Before
    public void dropEarlierHomePagesListener() {
        ((AbsDeviceDataService) ServiceLocator.findService(AbsDeviceDataService.class.getName()))
                .setDataChangeListener((container, fromRequest) -> { });
    }

    private static HomeAdvEditFragment page(FragmentActivity activity) {
        return (HomeAdvEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void hideAndReorderCards() {
        HomeAdvEditActivity activity = open("cards@example.com").get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(cardNamed(root, "All devices"));
        assertNotNull(cardNamed(root, plugName));
        View rooms = cardNamed(root, "All rooms");
        assertNotNull(rooms);

        rooms.findViewById(R.id.hide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cardNamed(root, "All rooms"));

        // The drag's move: the plug's card to the top.
        new ItemMoveListener(page(activity).getViewModel()).onMove(1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        List<String> expected = new ArrayList<>();
        expected.add(plugName);
        expected.add("All devices");
        assertEquals(expected, storedNames());
    }

    /** Back with an unsaved move asks to save; without one the page just closes and nothing is stored. */
    @Test
    public void backAsksToSaveOnlyAfterAMove() {
        HomeAdvEditActivity activity = open("cards2@example.com").get();
        HomeEditViewModel model = (HomeEditViewModel) page(activity).getViewModel();
        model.move(2, 0);
        assertTrue(model.getMoved());
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("All devices", storedNames().get(0));

        HomeAdvEditActivity second = open("cards3@example.com").get();
        second.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }
}
