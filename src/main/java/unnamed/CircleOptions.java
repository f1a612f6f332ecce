package unnamed;

/** A circle overlay, as IMapModel.addCircle takes it. */
public class CircleOptions {
}
