package unnamed;

/** A review client: its binding to the review service. */
public class ReviewClient {
    public final ReviewServiceConnection serviceConnection = new ReviewServiceConnection();
}
