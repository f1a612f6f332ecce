package unnamed;

/** The signal requests of one collection: how many have finished, well or not. */
public class SignalsGroup {
    private int finished;

    public void leave() {
        finished++;
    }
}
