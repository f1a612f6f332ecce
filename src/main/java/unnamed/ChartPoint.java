package unnamed;

/** One reading of a sensor chart: its time, its temperature and humidity, and whether the device reported nothing then. */
public class ChartPoint {
    private final long timestamp;
    private final float tem;
    private final float hum;
    private final boolean lacking;

    public ChartPoint(long timestamp, float tem, float hum, boolean lacking) {
        this.timestamp = timestamp;
        this.tem = tem;
        this.hum = hum;
        this.lacking = lacking;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getValue(ChartType type) {
        return type == ChartType.hum ? hum : tem;
    }

    public boolean isLacking() {
        return lacking;
    }
}
