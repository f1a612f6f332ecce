package unnamed;

/** An error a mini app widget reports to its error callback. */
public class WidgetError {
}
