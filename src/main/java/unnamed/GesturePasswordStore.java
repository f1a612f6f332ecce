package unnamed;

import android.app.Activity;

import com.calverex.smart.android.base.utils.PreferencesUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The gesture password kept in the preferences, with its failed attempts: the stored pattern
 * ("gesture_password", encoded), whether one is set ("setting_set_gesture_password"), the failed
 * attempts ("gesture_password_try_more_lock_time"); the fifth failure locks the check for 60
 * minutes and asks the user to log in again ("gesture_password_try_more_lock"); a passed check or a
 * completed setup is remembered for this session.
 */
public final class GesturePasswordStore {
    private static final String KEY_PASSWORD = "gesture_password";
    private static final String KEY_SET = "setting_set_gesture_password";
    private static final String KEY_FAILS = "gesture_password_try_more_lock_time";
    private static final String KEY_LOCKED = "gesture_password_try_more_lock";
    private static final String KEY_LOCKED_AT = "gesture_password_lock_time";
    private static final String KEY_SESSION = "gesture_password_checked";
    private static final int MAX_ATTEMPTS = 5;
    private static final long LOCK_MILLIS = 60 * 60 * 1000L;

    private GesturePasswordStore() {
    }

    /** The pattern's stored form (its SHA-256, in hex): the pattern itself is never kept. */
    public static String encodePattern(String pattern) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pattern.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void savePassword(String encoded) {
        PreferencesUtil.set(KEY_PASSWORD, encoded);
        PreferencesUtil.set(KEY_SET, true);
        resetAttempts();
    }

    public static void clearPassword() {
        PreferencesUtil.remove(KEY_PASSWORD);
        PreferencesUtil.set(KEY_SET, false);
        PreferencesUtil.set("setting_gesture_password", false);
        resetAttempts();
    }

    public static void recordFailedAttempt() {
        int fails = PreferencesUtil.getInt(KEY_FAILS, 0) + 1;
        PreferencesUtil.set(KEY_FAILS, fails);
        if (fails >= MAX_ATTEMPTS) {
            PreferencesUtil.set(KEY_LOCKED, true);
            PreferencesUtil.set(KEY_LOCKED_AT, System.currentTimeMillis());
        }
    }

    public static void resetAttempts() {
        PreferencesUtil.set(KEY_FAILS, 0);
        PreferencesUtil.set(KEY_LOCKED, false);
        PreferencesUtil.remove(KEY_LOCKED_AT);
    }

    /** True while the 60 minutes after the fifth failure run. */
    public static boolean isLockedOut() {
        long lockedAt = PreferencesUtil.getLong(KEY_LOCKED_AT, 0L);
        return lockedAt > 0 && getLockElapsedMillis() < LOCK_MILLIS;
    }

    public static long getLockElapsedMillis() {
        return System.currentTimeMillis() - PreferencesUtil.getLong(KEY_LOCKED_AT, 0L);
    }

    public static void markSuccess() {
        PreferencesUtil.set(KEY_SESSION, true);
    }

    public static void clearSession() {
        PreferencesUtil.set(KEY_SESSION, false);
    }

    /** The guide's set-up button: the pattern page in its set-up mode. */
    public static void startGestureSetup(Activity activity) {
        AccountSecurityUtils.openCreateGesture(activity, "gesture_guide", 0);
    }
}
