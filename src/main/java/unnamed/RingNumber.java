/*
 * Lists twelve ring choices, each mapped to its number as a string, "1" to "12", returned by
 * getDpValue.
 */
package unnamed;

public enum RingNumber {
    RING_1("1"),
    RING_2("2"),
    RING_3("3"),
    RING_4("4"),
    RING_5("5"),
    RING_6("6"),
    RING_7("7"),
    RING_8("8"),
    RING_9("9"),
    RING_10("10"),
    RING_11("11"),
    RING_12("12");
    
    private String dpValue;

    RingNumber(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return this.dpValue;
    }
}
