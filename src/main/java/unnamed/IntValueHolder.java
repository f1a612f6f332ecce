/*
 * DeviceItem holding a package-visible int whose updateValues ignores its input and always returns
 * false.
 */
package unnamed;

public class IntValueHolder extends DeviceItem {
    int value;

    public int getValue() {
        return value;
    }

    @Override
    public boolean updateValues(Object[] values) {
        return false;
    }
}
