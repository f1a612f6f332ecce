/*
 * Asks the service behind the manager's connection to request an in-app review for the manager's
 * package. It passes a ReviewParams bundle and a ReviewCallback built from the manager and
 * taskCompletionSource. A RemoteException is logged with the package name and passed to
 * taskCompletionSource wrapped in a RuntimeException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.play.core.tasks.k;

final class InAppReviewTask extends RemoteCallTask {
  final InAppReviewManager manager;
  final k taskCompletionSource;

  InAppReviewTask(InAppReviewManager manager, k task,
      k taskCompletionSource) {
    super(task);
    this.manager = manager;
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  protected final void execute() {
    try {
      manager.serviceConnection.getService().requestInAppReview(manager.packageName, ReviewParams.createBundle("review"),
          new ReviewCallback(manager, taskCompletionSource));
    } catch (RemoteException e) {
      InAppReviewManager.LOGGER.error(e, "error requesting in-app review for %s",
          manager.packageName);
      taskCompletionSource.d(new RuntimeException(e));
    }
  }
}
