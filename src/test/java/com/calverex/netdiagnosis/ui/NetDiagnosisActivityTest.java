/*
 * Robolectric tests that reach the network diagnosis pages from the network-unavailable guide's
 * toolbar action. With a network, the start page leads to a running page that finishes by itself
 * and passes its log to a result page. Without one, the start page shows a message and no start
 * button. next checks and hands on each started intent, and withText finds views by their shown
 * text.
 */
package com.calverex.netdiagnosis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.network.error.handler.activity.NetworkUnavailableGuideActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.Router;

/** The network diagnosis: resolves, pings and connects to the app's server names and shows the log. */
@RunWith(RobolectricTestRunner.class)
public class NetDiagnosisActivityTest {

    /**
     * Takes the next activity started from the given one, asserts its target class by name, and
     * returns the intent so the caller can build it.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; contentEquals
     * compares against any CharSequence, styled text included. Returns null when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The network-unavailable guide's toolbar action opens route netdiagnosis_home. */
    private static NetDiagnosisActivity openFromGuide() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "network_unavailable_guide", null);
        NetworkUnavailableGuideActivity guide = Robolectric.buildActivity(NetworkUnavailableGuideActivity.class,
                next(screen, NetworkUnavailableGuideActivity.class)).setup().get();
        // The toolbar action is found by its label, the rightActionText string.
        withText(guide.getToolBar(), guide.getString(R.string.rightActionText)).performClick();
        return Robolectric.buildActivity(NetDiagnosisActivity.class, next(guide, NetDiagnosisActivity.class)).setup().get();
    }

    /** From the guide, start runs the checks of the user's region hosts (the stand-in cloud's: this machine) and the result page shows the log. */
    @Test
    public void diagnosisRunsAndShowsItsLog() throws Exception {
        TestSession.signIn("netdiag@example.com");
        NetDiagnosisActivity start = openFromGuide();
        start.findViewById(R.id.netDiagnosisStart).performClick();
        ActivityController<NetDiagnosisGoingActivity> going =
                Robolectric.buildActivity(NetDiagnosisGoingActivity.class, next(start, NetDiagnosisGoingActivity.class)).setup();
        // The checks run off the main thread, so the test waits until the running page finishes
        // itself before taking the intent it started.
        TestSession.waitFor(() -> going.get().isFinishing());
        Intent result = next(going.get(), NetDiagnosisResultActivity.class);
        going.destroy();

        NetDiagnosisResultActivity page = Robolectric.buildActivity(NetDiagnosisResultActivity.class, result).setup().get();
        String log = ((TextView) page.findViewById(R.id.netDiagnosisLog)).getText().toString();
        String host = page.getString(R.string.net_diagnosis_default_domain);
        // The log names the default domain after the domain label, separated by one space.
        assertTrue(log, log.contains(page.getString(R.string.network_diagnosis_log_domain) + " " + host));
        assertTrue(log, log.contains("DNS: "));
        assertTrue(log, log.contains("Ping "));
        assertTrue(log, log.contains("Connect "));
    }

    /** Without a network the page says so and offers no start. */
    @Test
    public void withoutNetworkThePageOffersNoStart() {
        TestSession.signIn("netdiag2@example.com");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device looks offline before the page is opened.
        shadowOf(cm).setActiveNetworkInfo(null);
        NetDiagnosisActivity start = openFromGuide();
        // null means the start button is not in the view tree at all, not merely hidden.
        assertNull(start.findViewById(R.id.netDiagnosisStart));
        assertTrue(((TextView) start.getContainer().getChildAt(0)).getText().toString()
                .contentEquals(start.getString(R.string.netdiag_no_network)));
    }
}
