package unnamed;

/** A place and zoom on the map, as IMapModel.moveCamera takes it and IMapView's camera and location events give it. */
public class MapLocation {
    public double latitude;
    public double longitude;
    public float zoom;
    public float accuracy;

    public MapLocation withLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public MapLocation withLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public MapLocation withZoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    public MapLocation withAccuracy(float accuracy) {
        this.accuracy = accuracy;
        return this;
    }
}
