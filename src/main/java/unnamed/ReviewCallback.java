package unnamed;

import com.google.android.play.core.tasks.k;

/** Ends an in-app review request: ReviewInfoCallback under the name InAppReviewTask calls, on the manager's log. */
public class ReviewCallback extends ReviewInfoCallback<Object> {
    public ReviewCallback(InAppReviewManager manager, k task) {
        super(manager, InAppReviewManager.LOGGER, task);
    }
}
