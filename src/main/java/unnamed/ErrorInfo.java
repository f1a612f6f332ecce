package unnamed;

/**
 * An error for a login screen: its code, the text to show and whether it goes to a toast
 * (true) or to the screen's own error line (false).
 */
public class ErrorInfo {
    private final String code;
    private final String message;
    private final boolean toast;

    public ErrorInfo(String code, String message) {
        this(code, message, false);
    }

    public ErrorInfo(String code, String message, boolean toast) {
        this.code = code;
        this.message = message;
        this.toast = toast;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isToast() {
        return toast;
    }
}
