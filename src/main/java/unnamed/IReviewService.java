package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/** The Play Store's in-app review service. */
public interface IReviewService {
    void requestInAppReview(String packageName, Bundle params, ReviewServiceCallback callback) throws RemoteException;
}
