package unnamed;

/** The guide's "close the pairing pages" event (ActivityCloseEvent); it carries nothing. */
public class ActivityCloseModel {
}
