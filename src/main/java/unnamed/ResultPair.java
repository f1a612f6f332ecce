package unnamed;

/** Two results of one step, e.g. whether it succeeded and its code or value. */
public class ResultPair<F, S> {
    private final F first;
    private final S second;

    public ResultPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
