package unnamed;

/** A polygon overlay, as IMapModel.addPolygon takes it. */
public class PolygonOptions {
}
