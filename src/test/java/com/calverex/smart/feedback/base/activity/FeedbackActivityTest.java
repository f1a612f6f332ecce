/*
 * Drives the feedback screens end to end under Robolectric. A signed-in session opens the feedback
 * list, and its add button starts the question page. On that page an empty submit is refused with
 * a toast, then a typed question is counted and submitted. After the list is paused and resumed it
 * shows the question, and that row opens the message thread. Each started activity is taken from
 * the shadow's queue and built by hand, and the main looper is idled after steps that post work,
 * so their results exist before the asserts read them.
 */
package com.calverex.smart.feedback.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The feedback pages: a question sent reaches the cloud and is listed; its thread shows it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Runs every task queued on the paused main looper; without it, posted callbacks such as list
     * loads would not yet have run when the asserts look.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks the adapter for a fresh row (null convert view) and reads its text view, so rows can be
     * checked without the list laying them out.
     */
    private static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.personal_feedback_item_text)).getText().toString();
    }

    @Test
    public void questionSentIsListedAndItsThreadShowsIt() {
        TestSession.signIn("me@example.com");
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = controller.get();
        idle();
        // Before anything is sent, the empty-state view is shown.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.personal_feedback_empty).getVisibility());

        feedback.findViewById(R.id.personal_feedback_add).performClick();
        Intent add = shadowOf(feedback).getNextStartedActivity();
        AddFeedbackActivity page = Robolectric.buildActivity(AddFeedbackActivity.class, add).setup().get();
        page.findViewById(R.id.personal_feedback_submit).performClick();
        assertEquals("Please describe the problem", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.personal_feedback_question)).setText("The plug does not answer");
        // The counter shows typed length over the limit: "The plug does not answer" has 24
        // characters, hence "24/200".
        assertEquals("24/200", ((TextView) page.findViewById(R.id.personal_feedback_word_count)).getText().toString());
        page.findViewById(R.id.personal_feedback_submit).performClick();
        idle();
        assertTrue(page.isFinishing());

        // The list is paused and resumed before the check, and the asserts that follow expect the
        // new question to be listed there.
        controller.pause().resume();
        idle();
        ListView list = feedback.findViewById(R.id.personal_feedback_list);
        assertEquals(View.GONE, feedback.findViewById(R.id.personal_feedback_empty).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("The plug does not answer", rowText(list, 0));

        // Clicking the first row starts the thread page; that queued intent is what
        // FeedbackListActivity is built from.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent thread = shadowOf(feedback).getNextStartedActivity();
        FeedbackListActivity messages = Robolectric.buildActivity(FeedbackListActivity.class, thread).setup().get();
        idle();
        ListView messageList = messages.findViewById(R.id.personal_feedback_messages);
        // the list's padding header comes first
        assertEquals("The plug does not answer", rowText(messageList, 1));
    }
}
