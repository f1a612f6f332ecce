package unnamed;

/**
 * A product's fixed configuration: a flag and seven numbers given by the subclass, the speed
 * level for a time and the configuration's revision. Compile-only: nothing creates its one subclass
 * (ProductRangeConfig) and no line reads the numbers, so they are not kept.
 */
abstract class ProductConfigBase {

    ProductConfigBase(boolean flag, int value1, int value2, int value3, int value4, int value5,
                      int value6, int value7) {
    }

    public abstract int getSpeedLevel(int time);

    public abstract int getRevision();
}
