package unnamed;

/** A place and zoom on the map, as IMapModel.moveCamera takes it and IMapView's camera and location events give it. */
public class MapLocation {
}
