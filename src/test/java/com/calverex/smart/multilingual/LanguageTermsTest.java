/*
 * Drives the language terms tool through Robolectric: a plain host activity opens the
 * "language_debug" route, the intent it started is built into ChageTermsActivity, and clicking the
 * second row of that page's list starts SpecificLangChangeActivity. Each list goes through laidOut
 * before any row is read, because a RecyclerView binds no child rows until it has a size. The last
 * check ties the second page's row count to the number of fields in the app's generated string
 * class. It then compares the first row's value with the string resource that the row names.
 */
package com.calverex.smart.multilingual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.multilingual.activity.ChageTermsActivity;
import com.calverex.smart.multilingual.activity.SpecificLangChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class LanguageTermsTest {

    /**
     * Measures the list at exactly 1080 by 1920 pixels and lays it out at that size, so the
     * adapter binds the rows that fit and getChildAt returns them.
     */
    private static RecyclerView laidOut(Activity page, int listId) {
        RecyclerView list = page.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The terms tool lists the app's languages; a language's row lists each of the app's strings in it. */
    @Test
    public void aLanguageRowListsItsTerms() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Router.open only starts an activity from the host, so the test reads the started intent
        // and builds the next page from it itself.
        Router.open(screen, "language_debug", null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChageTermsActivity.class.getName(), next.getComponent().getClassName());

        ChageTermsActivity terms = Robolectric.buildActivity(ChageTermsActivity.class, next).setup().get();
        RecyclerView languages = laidOut(terms, com.calverex.smart.personal.setting.plug.R.id.I);
        assertEquals(5, languages.getAdapter().getItemCount());
        View german = languages.getChildAt(1);
        assertEquals("Deutsch", text(german, com.calverex.smart.personal.setting.plug.R.id.A));
        assertEquals("de_DE", text(german, com.calverex.smart.uiadapter.R.id.d));
        german.performClick();

        Intent open = shadowOf(terms).getNextStartedActivity();
        assertEquals(SpecificLangChangeActivity.class.getName(), open.getComponent().getClassName());
        SpecificLangChangeActivity german2 = Robolectric.buildActivity(SpecificLangChangeActivity.class, open).setup().get();
        assertEquals("Deutsch-2", german2.getTitle().toString());
        RecyclerView strings = laidOut(german2, com.calverex.smart.personal.setting.plug.R.id.L);
        assertEquals(com.example.smarthome.R.string.class.getFields().length, strings.getAdapter().getItemCount());
        View first = strings.getChildAt(0);
        String name = text(first, com.calverex.smart.personal.setting.plug.R.id.A);
        // getIdentifier returns 0 when no string resource has that name, and getString would then
        // throw instead of the comparison failing.
        int id = german2.getResources().getIdentifier(name, "string", german2.getPackageName());
        assertEquals(german2.getString(id), text(first, com.calverex.smart.uiadapter.R.id.d));
    }
}
