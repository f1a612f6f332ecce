package unnamed;

/** The in-app review manager of one app: its package and its binding to the review service. */
public class InAppReviewManager extends ReviewClient {
    public static final ReviewLogger LOGGER = new ReviewLogger("ReviewService");

    public final String packageName;

    public InAppReviewManager(String packageName) {
        this.packageName = packageName;
    }
}
