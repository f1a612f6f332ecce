package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/** What the review service answers: the review flow's launch info. */
public class ReviewServiceCallback {
    public void onGetLaunchReviewFlowInfo(Bundle bundle) throws RemoteException {
    }
}
