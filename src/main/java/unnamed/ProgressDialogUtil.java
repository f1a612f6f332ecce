package unnamed;

/** The progress dialog of the share pages: the one DialogHelper2 shows while a request runs. */
public final class ProgressDialogUtil {
    private ProgressDialogUtil() {
    }

    public static void dismiss() {
        DialogHelper2.dismissProgress();
    }
}
