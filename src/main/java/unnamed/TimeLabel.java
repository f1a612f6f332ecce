package unnamed;

/** A time label under a chart: where it sits (x, px) and its time. */
public class TimeLabel {
    private final int x;
    private final long time;

    public TimeLabel(int x, long time) {
        this.x = x;
        this.time = time;
    }

    public int getX() {
        return x;
    }

    public long getTime() {
        return time;
    }
}
