/*
 * Tests the speech assistant from two sides: through the home page's Voice entry and the assistant
 * page, and directly through AbsSpeechProtocolService taken from the service locator. The first
 * test signs in with a plug and opens route home. It then forces the speech menu entry to be
 * checked again, finds the entry by its content description, and sends first a question and then a
 * blank one. The second test registers a display-type listener and uses a latch to wait for its
 * calls.
 */
package com.calverex.smart.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.homepage.menu.api.AbsHomeMenuService;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.speech.activity.AssisantMainActivity;
import com.calverex.smart.speech.api.AbsSpeechProtocolService;
import com.calverex.smart.speech.api.bean.SpeechDisplayType;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.Router;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class SpeechAssistantTest {

    /**
     * Adds the view itself and then every descendant depth-first, so out ends up holding the whole
     * tree in pre-order.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The home's "Voice" entry opens the assistant, whose question goes to the assistant's cloud and is answered. */
    @Test
    public void voiceEntryOpensTheAssistantAndAsksTheCloud() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.signInWithDevice("voice@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Lets the home page finish its posted setup before the menu check and the view search.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu service and its entries outlive a test (static); an entry's last visibility from an earlier test's
        // session is checked again for this one, as the app checks an entry whose conditions changed.
        ((AbsHomeMenuService) ServiceLocator.getService(AbsHomeMenuService.class.getName()))
                .checkMenuVisibility(new String[]{"home_menu_speech"}, null);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> all = new ArrayList<>();
        collect(home.getWindow().getDecorView(), all);
        ImageView voice = null;
        // String.valueOf turns a missing description into the text null, which never matches; with
        // no break, the last matching image view in pre-order is kept.
        for (View v : all) if (v instanceof ImageView && "Voice".contentEquals(String.valueOf(v.getContentDescription()))) voice = (ImageView) v;
        assertNotNull("no Voice entry in the toolbar", voice);
        assertEquals(View.VISIBLE, voice.getVisibility());

        voice.performClick();
        // The assistant page's intent is read from the application's started queue, and the page
        // is built from it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AssisantMainActivity.class.getName(), opened.getComponent().getClassName());
        AssisantMainActivity page = Robolectric.buildActivity(AssisantMainActivity.class, opened).setup().get();
        ((EditText) page.findViewById(R.id.speech_input)).setText("turn on the plug");
        page.findViewById(R.id.speech_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) page.findViewById(R.id.speech_conversation)).getText().toString();
        // endsWith ignores whatever the conversation held before this exchange; on failure the
        // message shows the whole text.
        assertTrue(shown, shown.endsWith("You: turn on the plug\nThis is the stand-in assistant. You asked: turn on the plug"));
        // An empty question sends nothing.
        ((EditText) page.findViewById(R.id.speech_input)).setText(" ");
        page.findViewById(R.id.speech_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The conversation must still equal the text captured after the first answer, so a
        // whitespace-only input counts as empty.
        assertEquals(shown, ((TextView) page.findViewById(R.id.speech_conversation)).getText().toString());
    }

    /**
     * Without AI support the checked type falls back to the local one, and the change reaches the
     * listeners; turning the AI assistant off posts the current type even when nothing changed.
     */
    @Test
    public void displayTypeFallsBackToTheOldSpeechUi() throws Exception {
        TestSession.signInWithDevice("voice2@example.com", StandInDevice.Kind.PLUG);
        AbsSpeechProtocolService service = (AbsSpeechProtocolService) ServiceLocator.getService(AbsSpeechProtocolService.class.getName());
        assertNotNull(service);
        AtomicReference<SpeechDisplayType> got = new AtomicReference<>();
        // await returns only after two listener calls; got keeps the type from the last one.
        CountDownLatch changed = new CountDownLatch(2);
        service.setDisplayTypeListener(type -> { got.set(type); changed.countDown(); });
        // The two calls the latch counts follow this request and startListening; the test does not
        // check which call carried which type.
        service.setDisplayType(SpeechDisplayType.SpeechDisplayTypeGPT);
        service.startListening();
        assertTrue(changed.await(5, TimeUnit.SECONDS));
        // Both the last delivered type and the service's own getter must be the old type.
        assertEquals(SpeechDisplayType.SpeechDisplayTypeOld, got.get());
        assertEquals(SpeechDisplayType.SpeechDisplayTypeOld, service.getDisplayType());
    }
}
