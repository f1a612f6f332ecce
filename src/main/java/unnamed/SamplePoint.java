/*
 * Mutable data holder that pairs a timestamp with a float reading.
 */
package unnamed;

public class SamplePoint {
    public long timestamp;
    public float value;

}
