package unnamed;

import android.os.Bundle;

/** The parameters of a review request: the flow asked for. */
public final class ReviewParams {
    private ReviewParams() {
    }

    public static Bundle createBundle(String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("flow", flow);
        return bundle;
    }
}
