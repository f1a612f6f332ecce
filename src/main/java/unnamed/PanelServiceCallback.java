package unnamed;

/** Told when the panel host is ready. */
public interface PanelServiceCallback {
    void onReady();
}
