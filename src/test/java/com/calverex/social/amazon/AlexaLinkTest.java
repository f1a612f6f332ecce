/*
 * Follows Alexa account linking through the app's routes and activities, building each started
 * intent into the next activity by hand. The first test goes from the alexa_account_linking route
 * through TripleAlexaAccountLinkActivity, which finishes after passing the code on as a
 * bind_result, to AmazonBindProcessActivity showing an error string. The second checks that
 * AlexaAuthActivity forwards a redirect only when its state matches the value in KeyValueCache.
 * The third puts a CustomizePageService into ServiceManager's private services map by reflection
 * and removes it in a finally block.
 */
package com.calverex.social.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.social.amazon.activity.AlexaAuthActivity;
import com.calverex.social.amazon.activity.AmazonBindProcessActivity;
import com.calverex.social.amazon.activity.TripleAlexaAccountLinkActivity;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.test.service.amazon_login.R;
import com.example.smarthome.TestSession;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.KeyValueCache;
import unnamed.PageType;
import unnamed.Router;
import unnamed.ServiceManager;

/** Alexa account linking on the stand-ins: the cloud holds no Alexa link, so a returned code ends on the error view. */
@RunWith(RobolectricTestRunner.class)
public class AlexaLinkTest {

    @Test
    public void linkResultIsSubmittedAndRefused() {
        // Each test signs in its own user before any page is opened.
        TestSession.signIn("alexa@example.com");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The route's query parameters travel on; code c1 is checked on the intent that follows.
        Router.open(screen, "alexa_account_linking?code=c1&state=s1&scope=alexa", null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(TripleAlexaAccountLinkActivity.class.getName(), result.getComponent().getClassName());

        // This activity only forwards: it starts the bind page with the code and finishes itself.
        TripleAlexaAccountLinkActivity trampoline = Robolectric.buildActivity(TripleAlexaAccountLinkActivity.class, result).setup().get();
        Intent bind = shadowOf(trampoline).getNextStartedActivity();
        assertTrue(trampoline.isFinishing());
        assertEquals("bind_result", bind.getStringExtra("type"));
        assertEquals("c1", bind.getStringExtra("code"));

        AmazonBindProcessActivity page = Robolectric.buildActivity(AmazonBindProcessActivity.class, bind).setup().get();
        // Idles so the refused bind request reaches the page before the error text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView error = page.findViewById(R.id.q);
        assertEquals(page.getString(R.string.e), error.getText().toString());
    }

    /** An Alexa redirect into the app goes on only when its state is the one the app sent. */
    @Test
    public void redirectWithAnotherStateOpensNothing() {
        TestSession.signIn("alexa2@example.com");
        // The state the redirect is compared against; only a redirect carrying the same value goes
        // on.
        KeyValueCache.put("alexa_url_state", "s1");
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/alexa?code=c1&state=other"));
        // An explicit class makes the intent target AlexaAuthActivity with no intent filter
        // matching involved.
        redirect.setClass(Robolectric.buildActivity(Activity.class).get(), AlexaAuthActivity.class);
        AlexaAuthActivity auth = Robolectric.buildActivity(AlexaAuthActivity.class, redirect).setup().get();
        // State other does not match s1, so nothing is started.
        assertNull(shadowOf(auth).getNextStartedActivity());

        // The same intent with the matching state now starts the bind page and passes the state
        // through.
        redirect.setData(Uri.parse("https://link.example/alexa?code=c1&state=s1"));
        AlexaAuthActivity auth2 = Robolectric.buildActivity(AlexaAuthActivity.class, redirect).setup().get();
        Intent bind = shadowOf(auth2).getNextStartedActivity();
        assertEquals(AmazonBindProcessActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("s1", bind.getStringExtra("state"));
    }

    /** An app that customises the Alexa bind page's icon sees its icon on the start page. */
    @Test
    public void bindPageShowsTheCustomisedIcon() throws Exception {
        TestSession.signIn("alexa3@example.com");
        // The services map is private, so it is reached by reflection to register the custom
        // service under its abstract class name.
        Field field = ServiceManager.class.getDeclaredField("services");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Object> services = (Map<String, Object>) field.get(ServiceManager.getInstance());
        // getStatusBarColor returns a drawable id here, and the test expects the bind page's icon
        // to come from it.
        services.put(CustomizePageService.class.getName(), new CustomizePageService() {
            @Override
            public int getStatusBarColor(PageType request) {
                return R.drawable.alexa_back_button;
            }
        });
        // The finally block takes the registration out again so the custom service does not
        // outlive this test.
        try {
            // goto_link is the start type passed to the bind page; the icon is then read from the
            // ImageView found as R.id.n.
            Intent start = new Intent().putExtra("type", "goto_link");
            AmazonBindProcessActivity page = Robolectric.buildActivity(AmazonBindProcessActivity.class, start).setup().get();
            ImageView icon = page.findViewById(R.id.n);
            // getCreatedFromResId tells which resource the shown drawable was made from.
            assertEquals(R.drawable.alexa_back_button, shadowOf(icon.getDrawable()).getCreatedFromResId());
        } finally {
            services.remove(CustomizePageService.class.getName());
        }
    }
}
