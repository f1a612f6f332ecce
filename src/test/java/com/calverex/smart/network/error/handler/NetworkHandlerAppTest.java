/*
 * Checks in Robolectric that the "network_unavailable_guide" route, opened from a plain host
 * activity, starts NetworkUnavailableGuideActivity, and that the built activity's content view
 * shows the styledBodyText string.
 */
package com.calverex.smart.network.error.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calverex.smart.network.error.handler.activity.NetworkUnavailableGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class NetworkHandlerAppTest {

    /** The network handler's route opens the unavailable-network guide, which shows its text. */
    @Test
    public void routeOpensUnavailableNetworkGuide() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "network_unavailable_guide", null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NetworkUnavailableGuideActivity.class.getName(), next.getComponent().getClassName());

        NetworkUnavailableGuideActivity guide =
                Robolectric.buildActivity(NetworkUnavailableGuideActivity.class, next).setup().get();
        TextView content = guide.findViewById(R.id.contentTextId);
        // getString returns the text without styling and toString drops the view's spans, so only
        // the characters are compared.
        assertEquals(guide.getString(R.string.styledBodyText), content.getText().toString());
    }
}
