package unnamed;

/**
 * Whether marketing booth pop-ups are blocked: while a restricted (guest) account is signed in
 * (the plainest rule; no caller tells another).
 */
public final class BoothPopGuard {
    private BoothPopGuard() {
    }

    public static boolean isBlocked() {
        return DeviceTypeUtils.isRestricted();
    }
}
