/*
 * Review-service callback tied to a ReviewClient, whose owner, logger and task are fixed at
 * construction. When launch-flow info arrives, it releases the owner's service connection and then
 * writes a debug log line.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.tasks.k;

class ReviewInfoCallback<T> extends ReviewServiceCallback {
    final k<T> task;
    final ReviewClient owner;

    final ReviewLogger logger;

    ReviewInfoCallback(ReviewClient owner, ReviewLogger logger, k task) {
        super();
        this.owner = owner;
        this.logger = logger;
        this.task = task;
    }


    @Override
    public void onGetLaunchReviewFlowInfo(Bundle bundle) throws RemoteException {
        this.owner.serviceConnection.release();
        this.logger.debug("onGetLaunchReviewFlowInfo");
    }
}
