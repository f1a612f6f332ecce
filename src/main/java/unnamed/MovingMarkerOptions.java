package unnamed;

/** What a moving marker shows, as IMapModel.addMovingMarker takes it. */
public class MovingMarkerOptions {
}
