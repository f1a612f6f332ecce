package unnamed;

/**
 * Outcome of a group operation started from IGroupManager: whether it could start, and why not.
 */
public class GroupResult {
    private final boolean success;
    private final String errorMsg;

    public GroupResult(boolean success, String errorMsg) {
        this.success = success;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
