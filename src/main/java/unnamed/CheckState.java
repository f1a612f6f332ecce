package unnamed;

/** Where a launch check leaves the launch: go on to the next step, wait for an answer, done, or failed. */
public enum CheckState {
    TO_NEXT,
    WAITING,
    SUCCESS,
    FAIL
}
