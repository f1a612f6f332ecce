// Stand-in for the Play Store's review service binding (no Play Store runs here): there is no service to reach.
package unnamed;

import android.os.RemoteException;

/** The binding to the Play Store's review service. No Play Store runs here, so there is no service to reach. */
public class ReviewServiceConnection {
    public IReviewService getService() throws RemoteException {
        throw new RemoteException("the Play Store's review service is not available");
    }

    public void release() {
    }
}
