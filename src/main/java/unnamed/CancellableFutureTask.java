/*
 * Runs a wrapped Runnable as a Callable<Void> and always returns null. runner records the
 * executing thread while the Runnable runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CancellableFutureTask
    extends FutureTaskBase
    implements Callable<Void> {

  private static final long serialVersionUID = 1811839108042568751L;

  public CancellableFutureTask(Runnable task) {
    super(task);
  }

  @Override
  public Void call() throws Exception {
    runner = Thread.currentThread();
    try {
      runnable.run();
    } finally {
      // This sits in finally so the task is marked DONE and runner is cleared even when the
      // Runnable throws.
      lazySet(DONE);
      runner = null;
    }
    return null;
  }
}
