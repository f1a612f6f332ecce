package unnamed;

/** Told when a widget asks to be closed. */
public interface WidgetCloseCallback {
    void onClose();
}
