/*
 * Works as a one-shot latch: await blocks callers until some thread calls open, which wakes all
 * waiters and never re-closes.
 */
package unnamed;

public class Gate {
    public int counter = 0;
    private boolean blocked = true;

    synchronized public void open() {
        if (blocked) {
            blocked = false;
            notifyAll();
        }
    }

    synchronized public void await() {
        while (blocked) {
            try {
                wait();
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }

}
