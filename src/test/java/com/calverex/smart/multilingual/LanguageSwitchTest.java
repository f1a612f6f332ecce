/*
 * Walks the language switch from the multilingual route. The language list page is opened, the
 * Deutsch row is found after a manual layout, and the control under that row's id is tapped. The
 * test then checks the stored locale string, the process default locale and that the launcher
 * activity starts again.
 */
package com.calverex.smart.multilingual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.base.database.StorageHelper;
import com.calverex.smart.multilingual.activity.LanguageDebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class LanguageSwitchTest {

    /**
     * Only rows already laid out as children are compared, by the text under that id; returns null
     * when no shown row matches, including before any layout.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(com.calverex.smart.personal.setting.plug.R.id.c0);
            if (name != null && text.contentEquals(name.getText())) return row;
        }
        return null;
    }

    /** Picking a language on the language screen keeps it, applies it and starts the app again. */
    @Test
    public void pickingALanguageSwitchesTheApp() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "multilingual", null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LanguageDebugActivity.class.getName(), next.getComponent().getClassName());

        LanguageDebugActivity languages = Robolectric.buildActivity(LanguageDebugActivity.class, next).setup().get();
        RecyclerView list = languages.findViewById(com.calverex.smart.personal.setting.plug.R.id.K);
        // Lays the list out at 1080 by 1920 so its rows exist; the wanted language must fall
        // within that first screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View german = rowWithText(list, "Deutsch");
        assertNotNull(german);
        german.findViewById(com.calverex.smart.personal.setting.plug.R.id.F).performClick();
        // Idles the main looper so whatever the click posted has run before the checks.
        ShadowLooper.idleMainLooper();

        // The saved value joins the display name, language and country with &&.
        assertEquals("Deutsch&&de&&DE", StorageHelper.getStringValue("saved_language_locale", ""));
        assertEquals(new Locale("de", "DE"), Locale.getDefault());
        // The next started activity must be the launcher, named here by string.
        Intent relaunch = shadowOf(languages).getNextStartedActivity();
        assertEquals("com.example.smarthome.LauncherActivity", relaunch.getComponent().getClassName());
    }
}
