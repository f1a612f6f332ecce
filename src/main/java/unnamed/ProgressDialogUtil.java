package unnamed;

/** The progress dialog of the share pages: the one ProgressDialogHelper shows while a request runs. */
public final class ProgressDialogUtil {
    private ProgressDialogUtil() {
    }

    public static void dismiss() {
        ProgressDialogHelper.dismissProgress();
    }
}
