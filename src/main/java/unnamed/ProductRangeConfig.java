/*
 * Supplies fixed constructor values to ProductConfigBase, a speed level chosen by a threshold on
 * time, and revision 10.
 */
package unnamed;

final class ProductRangeConfig extends ProductConfigBase {
  ProductRangeConfig() {
    super(
        false,
        1558,
        620,
        22,
        22,
        36,
        -1,
        62);
  }

  @Override
  public int getSpeedLevel(int time) {
    // Example: a time of 8 gives 156 and a time of 9 gives 155.
    return time <= 8 ? 156 : 155;
  }

  @Override
  public int getRevision() {
    return 10;
  }
}
