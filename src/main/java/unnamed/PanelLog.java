package unnamed;

/** The panel container's name for the panel log lines. */
public final class PanelLog extends PanelLogger {
    private PanelLog() {
    }
}
