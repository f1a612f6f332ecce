package unnamed;

/** What a marker shows, as IMapModel.addMarker2 and IThingMapMarker.update take it. */
public class MarkerOptions {
}
