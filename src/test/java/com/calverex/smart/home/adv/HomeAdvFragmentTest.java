/*
 * Tests HomeAdvFragment hosted in a bare FragmentActivity under Robolectric. Each test signs in
 * with a plug device, adds the fragment with commitNow, and drains the main looper so the
 * fragment's card load can finish and bind views. It then searches the window's view tree for a
 * card by its visible text. One test long-presses the "All rooms" card and inspects the intent it
 * starts. The other seeds the home's default cards with a single scene card whose background has
 * no leading "#" and checks that the card still appears.
 */
package com.calverex.smart.home.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.home.adv.api.ui.HomeCardData;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card home: the home's cards, and a card's long press opens card editing at the card. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdvFragmentTest {

    /**
     * Depth-first search from view for a TextView with id R.id.name or R.id.text whose text equals
     * the given string. It returns that TextView's parent as the card, or null when nothing in the
     * subtree matches. Children are visited in order and the first match wins, so two cards with
     * the same label resolve to the earlier one.
     */
    private static View cardNamed(View view, String text) {
        // contentEquals compares characters against the CharSequence from getText, so a label held
        // as a spanned or non-String text still matches.
        if (view instanceof TextView && (view.getId() == R.id.name || view.getId() == R.id.text)
                && text.contentEquals(((TextView) view).getText())) {
            // Returning the parent assumes the label sits directly inside the card's root view,
            // which is the view that takes the long press.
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

    @Test
    public void longPressOpensCardEditing() {
        TestSession.signInWithDevice("cardhome@example.com", StandInDevice.Kind.PLUG);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeAdvFragment()).commitNow();
        // Drains queued main-thread work so the cards are loaded and bound before the view tree is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();

        View card = cardNamed(host.getWindow().getDecorView(), "All rooms");
        assertNotNull(card);
        card.performLongClick();
        // Lets any work the long-press handler posted run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeAdvEditActivity.class.getName(), edit.getComponent().getClassName());
        // The default of 0 differs from the expected -1, so a missing "index" extra fails here
        // instead of passing by accident.
        assertEquals(-1, edit.getIntExtra("index", 0));
    }

    /** A scene card whose colour comes without its "#" shows, with its name. */
    @Test
    public void sceneCardWithColourWithoutHashShows() {
        TestSession.signInWithDevice("scenecard@example.com", StandInDevice.Kind.PLUG);
        HomeCardData scene = new HomeCardData();
        scene.setCardId(90);
        scene.setCardType(4);
        scene.setCardContentId("scene1");
        scene.setCardName("Evening");
        // The colour has no leading "#", which is the case under test.
        scene.setBackground("FF8800");
        // Puts a mutable copy of the one-card list in DEFAULT_CARDS, keyed by the first home's id.
        // This happens before the fragment is added, so the fragment's first load can read it.
        StandInCards.DEFAULT_CARDS.put(StandInCloud.get().homes().get(0).getHomeId(),
                new ArrayList<>(Collections.singletonList(scene)));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeAdvFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // A non-null result means the scene card was laid out with its name, not dropped because
        // of its colour value.
        assertNotNull(cardNamed(host.getWindow().getDecorView(), "Evening"));
    }
}
