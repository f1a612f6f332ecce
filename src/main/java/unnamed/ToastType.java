package unnamed;

/**
 * Style of a toast: the icon and colour it is shown with.
 */
public enum ToastType {
    SUCCESS,
    ERROR,
    ALARM,
    RIGHT
}
