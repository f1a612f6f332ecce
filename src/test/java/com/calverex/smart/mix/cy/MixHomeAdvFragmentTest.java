package com.calverex.smart.mix.cy;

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

import com.calverex.smart.home.adv.HomeAdvEditActivity;
import com.calverex.smart.home.adv.R;
import com.calverex.smart.home.adv.api.bean.SimpleCardBean;
import com.calverex.smart.home.adv.api.ui.HomeCardData;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room-tag home's card page: the home's cards on the two-column grid, and the card list's change rules. */
@RunWith(RobolectricTestRunner.class)
public class MixHomeAdvFragmentTest {

    private static View cardNamed(View view, String text) {
        if (view instanceof TextView && (view.getId() == R.id.name || view.getId() == R.id.text)
                && text.contentEquals(((TextView) view).getText())) {
            // the card: the list's child holding the text
            View card = view;
            while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                card = (View) card.getParent();
            }
            return card;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cardNamed(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static HomeCardData card(long id, int type, String name) {
        HomeCardData data = new HomeCardData();
        data.setCardId(id);
        data.setCardType(type);
        data.setData(new SimpleCardBean(name, null, 0, null, null, null));
        return data;
    }

    @Test
    public void showsTheHomeCardsAndLongPressOpensCardEditing() {
        com.calverex.smart.sdk.bean.DeviceBean plug = TestSession.signInWithDevice("mixcards@example.com", StandInDevice.Kind.PLUG);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MixHomeAdvFragment.Companion.create()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View devices = cardNamed(host.getWindow().getDecorView(), "All devices");
        View rooms = cardNamed(host.getWindow().getDecorView(), "All rooms");
        assertNotNull(devices);
        assertNotNull(rooms);
        // drawn by their card view (SimpleCardController: icon and name)
        assertNotNull(rooms.findViewById(R.id.icon));
        // two small cards share a row: the second one sits in the right column
        assertEquals(devices.getTop(), rooms.getTop());
        assertTrue(rooms.getLeft() > devices.getLeft());
        // the third small card (the plug's) opens the next row at the left
        View device = cardNamed(host.getWindow().getDecorView(), plug.getName());
        assertNotNull(device);
        assertTrue(device.getLeft() < rooms.getLeft());
        assertTrue(device.getTop() >= devices.getBottom());

        rooms.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeAdvEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(-1, edit.getIntExtra("index", 0));
    }

    @Test
    public void cardChangesAreToldByKeyStateAndContent() {
        HomeCardDiffCallback diff = new HomeCardDiffCallback();
        HomeCardData old = card(1, 2, "All devices");
        HomeCardData renamed = card(1, 2, "Devices");
        assertTrue(diff.areItemsTheSame(old, renamed));
        assertFalse(diff.areItemsTheSame(old, card(2, 2, "All devices")));
        assertTrue(diff.areContentsTheSame(old, card(1, 2, "All devices")));
        assertFalse(diff.areContentsTheSame(old, renamed));
        assertEquals(Collections.singletonList("name_changed"), diff.getChangePayload(old, renamed));

        HomeCardData invalid = card(1, 2, "All devices");
        invalid.setCardState(1);
        assertFalse(diff.areContentsTheSame(old, invalid));
        assertNull(diff.getChangePayload(old, invalid));

        // a card without loaded data counts as changed
        assertFalse(diff.areContentsTheSame(new HomeCardData(), new HomeCardData()));
    }
}
