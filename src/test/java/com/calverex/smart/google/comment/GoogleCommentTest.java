/*
 * Tests the route that prompts for a store review. Before each test a package named
 * com.android.vending is registered with the shadow package manager, and the stored guide flag is
 * reset. The helper opens the activity_google_comment route with a type bundle and reads back the
 * started intent. One test follows the guide's review button to the review activity, which
 * finishes right after setup; the other shows that once the guide has been built, a second route
 * call starts nothing.
 */
package com.calverex.smart.google.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.calverex.smart.google.comment.view.activity.GoogleReviewActivity;
import com.calverex.smart.google.comment.view.activity.ReviewGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.KeyValueCache;
import unnamed.Router;

@RunWith(RobolectricTestRunner.class)
public class GoogleCommentTest {

    private Application app;

    @Before
    public void installStore() {
        app = RuntimeEnvironment.getApplication();
        // Registering this package makes the package manager report com.android.vending as
        // installed when the route runs.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        // the settings store outlives one test: start with the guide not yet shown
        KeyValueCache.putBoolean("config_is_done", false);
    }

    private Intent openCommentRoute() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        Router.open(app, "activity_google_comment", bundle);
        // Returns null when the route started no activity, which the second test asserts.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The comment route opens the guide; "rate us" runs the review flow, which closes its screen. */
    @Test
    public void commentRouteLeadsThroughGuideToReview() {
        Intent guide = openCommentRoute();
        assertEquals(ReviewGuideActivity.class.getName(), guide.getComponent().getClassName());

        ActivityController<ReviewGuideActivity> guideScreen = Robolectric.buildActivity(ReviewGuideActivity.class, guide).setup();
        ReviewGuideActivity activity = guideScreen.get();
        android.widget.TextView title = activity.findViewById(R.id.titleText);
        assertEquals(activity.getString(R.string.stringSceneAddSuccess), title.getText().toString());
        activity.findViewById(R.id.reviewButton).performClick();
        // One click both closes the guide and queues the review activity read just below.
        assertTrue(activity.isFinishing());

        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoogleReviewActivity.class.getName(), review.getComponent().getClassName());
        GoogleReviewActivity reviewScreen = Robolectric.buildActivity(GoogleReviewActivity.class, review).setup().get();
        assertTrue(reviewScreen.isFinishing());
    }

    /** The guide is offered once per app version: after it was shown, the route opens nothing. */
    @Test
    public void guideShownOncePerVersion() {
        Intent guide = openCommentRoute();
        // Building the guide screen is the only step between the two route calls; after it the
        // second call is expected to queue no intent.
        Robolectric.buildActivity(ReviewGuideActivity.class, guide).setup();
        assertNull(openCommentRoute());
    }
}
