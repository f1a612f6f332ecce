package unnamed;

/** A map overlay's settings, as IMapModel.removeOverlay takes it. */
public class MapInitConfig {
}
