package unnamed;

/** A polyline overlay, as IMapModel.addPolyline takes it. */
public class PolylineOptions {
}
