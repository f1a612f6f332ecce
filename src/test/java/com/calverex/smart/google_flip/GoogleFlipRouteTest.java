/*
 * Opens the unbind_google route from a plain activity with a link and a device id, and checks that
 * it starts GoogleAssistantBindingActivity. A resolve entry is registered for that exact VIEW
 * intent before the page is built. The page is expected to show the device-bound link text, and
 * its link button to start a VIEW intent carrying the same link.
 */
package com.calverex.smart.google_flip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.calverex.smart.google_flip.activity.GoogleAssistantBindingActivity;
import com.calverex.test.service.google_flip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class GoogleFlipRouteTest {

    /**
     * Route unbind_google opens the Google Assistant binding page for a bound device; its link
     * button hands the account-linking link to the app that opens it (the sign-in stand-in's
     * browser).
     */
    @Test
    public void bindingPageOpensTheAccountLink() {
        // A bare activity acts as the caller, so the router's start lands in that activity's
        // shadow queue.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("dp_link", "https://assistant.example.com/link?skill=home");
        extras.putString("devId", "plug-1");
        Router.open(screen, "unbind_google", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoogleAssistantBindingActivity.class.getName(), next.getComponent().getClassName());

        // The resolve entry matches exactly this VIEW intent, so the package manager reports an
        // app that can open the link when the button is clicked.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://assistant.example.com/link?skill=home"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(view, browser);

        GoogleAssistantBindingActivity page = Robolectric.buildActivity(GoogleAssistantBindingActivity.class, next).setup().get();
        TextView linkText = page.findViewById(R.id.link_text);
        // With a devId in the extras, the page shows the device-bound text.
        assertEquals(page.getString(R.string.link_text_device_bound), linkText.getText().toString());
        page.findViewById(R.id.link_button).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The started intent carries the route's link unchanged as its data.
        assertEquals("https://assistant.example.com/link?skill=home", opened.getDataString());
    }
}
