package unnamed;

/**
 * Posted on the SDK event bus when a Matter fabric of a device changes: type 2 means the fabric
 * with this fabricIndex was removed.
 */
public class FabricChangeEvent {
    public final int type;
    public final int fabricIndex;

    public FabricChangeEvent(int type, int fabricIndex) {
        this.type = type;
        this.fabricIndex = fabricIndex;
    }
}
