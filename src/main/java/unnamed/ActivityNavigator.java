/*
 * Wraps starting and finishing activities so each call can also pick a window transition, and
 * offers role checks tied to the current family. Most public methods forward to startForResult,
 * startActivityForResult or finishActivity with defaults filled in, and those call applyTransition
 * right after the start or finish. A context that is not an activity still gets the intent
 * started, in a new task, but with no transition and no finishing. The role helpers look up the
 * family service on each call and ask its role manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.IRoleManager;

/**
 * Starts and finishes activities with a transition. Transition types: 0 the system's own,
 * 1 and 2 a horizontal slide, 3 and 4 a fade, 5 none.
 */
public class ActivityNavigator {

    /** Sets the activity's next transition for the type. */
    public static void applyTransition(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        // Any value other than 1 to 5, negatives included, reaches default and leaves the
        // transition unchanged; for example, 7 behaves like 0.
        switch (type) {
            case 1:
            case 2:
                activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case 3:
            case 4:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case 5:
                // Resource ids of 0 mean no animation for both the entering and the leaving
                // screen.
                activity.overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }

    public static void overrideTransition(Activity activity, int type) {
        applyTransition(activity, type);
    }

    public static void applyExitAnimation(Activity activity, int type) {
        applyTransition(activity, type);
    }

    /**
     * Starts the intent (for a result when requestCode is 0 or more and the context is an
     * activity), with the transition; then finishes the starting activity if asked.
     */
    public static void startForResult(Context context, Intent intent, int requestCode, int type, boolean finish) {
        // A null context or intent does nothing and reports nothing.
        if (context == null || intent == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Any negative code starts without a result; for example, start passes -1.
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            // overridePendingTransition takes effect only when called right after startActivity or
            // finish, which is why it follows the start here.
            applyTransition(activity, type);
            if (finish) {
                // Finishing after the start lets the new screen open before this one closes.
                activity.finish();
            }
        } else {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK;
            // requestCode, type and finish are all ignored on this path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startForResult(Context context, Intent intent, int requestCode, boolean finish) {
        // Type 0 keeps the system's transition.
        startForResult(context, intent, requestCode, 0, finish);
    }

    public static void startActivityForResult(Context context, Intent intent, int requestCode, int type, boolean finish) {
        startForResult(context, intent, requestCode, type, finish);
    }

    /** Starts the intent through the launcher (its result comes back there), with the transition. */
    public static void startActivityForResult(Activity activity, Intent intent, ActivityResultLauncher<Intent> launcher, int type, boolean finish) {
        if (activity == null || intent == null || launcher == null) {
            return;
        }
        // The result goes to the launcher's registered callback, not to onActivityResult.
        launcher.launch(intent);
        applyTransition(activity, type);
        if (finish) {
            activity.finish();
        }
    }

    /** Starts the intent for a result from the fragment, with the transition. */
    public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode, int type) {
        if (fragment == null || intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
        // getActivity is null for a detached fragment; applyTransition then returns without doing
        // anything.
        applyTransition(fragment.getActivity(), type);
    }

    public static void navigateForResult(Context context, Intent intent, int requestCode, int type, boolean finish) {
        startForResult(context, intent, requestCode, type, finish);
    }

    public static void navigateForResult(Context context, Intent intent, int requestCode, boolean finish) {
        startForResult(context, intent, requestCode, 0, finish);
    }

    public static void navigateForResultWithFlags(Context context, Intent intent, int requestCode, int type, boolean finish) {
        startForResult(context, intent, requestCode, type, finish);
    }

    /** Starts the intent with the transition; then finishes the starting activity if asked. */
    public static void start(Context context, Intent intent, int type, boolean finish) {
        // -1 makes startForResult use plain startActivity.
        startForResult(context, intent, -1, type, finish);
    }

    public static void start(Context context, Intent intent, int requestCode, int type, boolean finish) {
        startForResult(context, intent, requestCode, type, finish);
    }

    public static void startActivity(Context context, Intent intent, int type, boolean finish) {
        start(context, intent, type, finish);
    }

    public static void startActivity(Context context, Intent intent, int requestCode, int type, boolean finish) {
        startForResult(context, intent, requestCode, type, finish);
    }

    public static void navigate(Context context, Intent intent, int type, boolean finish) {
        start(context, intent, type, finish);
    }

    public static void navigate(Context context, Intent intent, int requestCode, int type, boolean finish) {
        startForResult(context, intent, requestCode, type, finish);
    }

    public static void openActivity(Context context, Intent intent, int type, boolean finish) {
        start(context, intent, type, finish);
    }

    /** Finishes the activity with the transition. */
    public static void finishActivity(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        activity.finish();
        // The transition is set right after finish so that it applies to this screen's exit.
        applyTransition(activity, type);
    }

    public static void finishActivity(Activity activity) {
        finishActivity(activity, 0);
    }

    public static void finish(Activity activity, int type) {
        finishActivity(activity, type);
    }

    public static void finish(Activity activity) {
        finishActivity(activity, 0);
    }

    public static void finishWith(Activity activity, int type) {
        finishActivity(activity, type);
    }

    public static void finishWithAnimation(Activity activity, int type) {
        finishActivity(activity, type);
    }

    public static void back(Activity activity, int type) {
        finishActivity(activity, type);
    }

    public static void back(Activity activity) {
        finishActivity(activity, 0);
    }

    public static void goBack(Activity activity) {
        finishActivity(activity, 0);
    }

    public static void navigateBack(Activity activity, int type) {
        finishActivity(activity, type);
    }

    public static void navigateBack(Activity activity) {
        finishActivity(activity, 0);
    }

    public static void close(Activity activity) {
        finishActivity(activity, 0);
    }

    public static void closeActivity(Activity activity) {
        finishActivity(activity, 0);
    }

    public static void dismiss(Activity activity, int type) {
        finishActivity(activity, type);
    }

    public static void notifyBack(Activity activity, int type) {
        finishActivity(activity, type);
    }

    /**
     * Finishes the activity with the transition, the same as finishActivity.
     */
    public static void goToTab(Activity activity, int type) {
        finishActivity(activity, type);
    }

    public static void backToTab(Activity activity, int type) {
        finishActivity(activity, type);
    }

    /** Sets RESULT_OK and finishes the activity with the transition. */
    public static void finishWithResult(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        // The result is set before finishing so that the caller's onActivityResult sees RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        finishActivity(activity, type);
    }

    /** Sets the result code and finishes the activity. */
    public static void backWithResult(Activity activity, int resultCode) {
        if (activity == null) {
            return;
        }
        activity.setResult(resultCode);
        // Type 0, so the system's transition is kept.
        finishActivity(activity, 0);
    }

    /** Runs the action only while the activity is neither finishing nor destroyed. */
    public static void checkAndRun(Activity activity, Runnable action) {
        // Both checks are needed, because a screen destroyed without finish, for example on a
        // configuration change, is not finishing; a null action is skipped.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && action != null) {
            action.run();
        }
    }

    private static IRoleManager roleManager() {
        // The family service is looked up by its class name on every call; when the lookup gives
        // null, so does this method.
        AbsFamilyService service = (AbsFamilyService) ServiceLocator.findService(AbsFamilyService.class.getName());
        return service == null ? null : service.getRoleManager();
    }

    /** Shows the family's no-permission dialog (the user's role may not do this). */
    public static void showNoPermissionTip(Activity activity) {
        IRoleManager roles = roleManager();
        if (roles != null) {
            // Nothing is shown when no role manager is found; the second argument is passed as
            // null.
            roles.showNoPermissionDialog(activity, null);
        }
    }

    /** Tells the user that only the home's owner may do this. */
    public static void showOwnerOnlyTip(Activity activity) {
        ToastUtil.show(activity, com.example.smarthome.R.string.family_owner_only_tip);
    }

    /** True when the user's role in the current family may not change rooms or devices. */
    public static boolean isManageRestricted() {
        IRoleManager roles = roleManager();
        // Without a role manager the answer is true, so a missing family service counts as
        // restricted.
        return roles == null || roles.isRestricted();
    }
}
