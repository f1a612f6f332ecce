/*
 * Keeps at most one progress dialog, in a weak map keyed by activity: create builds it, show
 * displays it and setProgress moves its bar. Because create first closes every earlier dialog, the
 * map holds only the newest entry, whichever activity owns it. show and setProgress do nothing for
 * an activity that has no entry, so create must come first. Both dismiss and the destroy callback
 * close dialogs and drop their entries.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calverex.smart.uispecs.component.ProgressView;

import java.util.WeakHashMap;

/**
 * The panel load's progress dialog on a screen: a bar in the theme's main colour and a message.
 * Reaching 100 % finishes its "animation": the finish listener is told once, after the bar shows it.
 */
public final class PanelProgressUtils {

    private static final class Progress {
        final Dialog dialog;
        final ProgressBar bar;
        final ProgressView.OnAnimationFinishListener listener;
        /**
         * Set once the finish listener has been posted, so later calls at or above 100 post
         * nothing more.
         */
        boolean finished;

        Progress(Dialog dialog, ProgressBar bar, ProgressView.OnAnimationFinishListener listener) {
            this.dialog = dialog;
            this.bar = bar;
            this.listener = listener;
        }
    }

    /**
     * Weak keys let a collected activity drop out of the map; the destroy callback removes its
     * entry sooner and also dismisses the dialog.
     */
    private static final WeakHashMap<Activity, Progress> SHOWN = new WeakHashMap<>();
    /**
     * Posting to the main looper runs the listener after the current setProgress call returns, not
     * inside it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Static, so the lifecycle callback is registered on the application only once per process, on
     * the first create.
     */
    private static boolean sCleanupRegistered;
    private static final Application.ActivityLifecycleCallbacks CLEANUP = new EmptyActivityLifecycleCallbacks() {
        @Override
        public void onActivityDestroyed(Activity a) {
            Progress p = SHOWN.remove(a);
            if (p != null) {
                p.dialog.dismiss();
            }
        }
    };

    private PanelProgressUtils() {
    }

    public static void create(Activity activity, int barColor, int backgroundColor, int textColor, String title, String message,
                              ProgressView.OnAnimationFinishListener listener) {
        // Closing every dialog first leaves the map with only the entry added below.
        dismiss();
        if (!sCleanupRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(CLEANUP);
            sCleanupRegistered = true;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(backgroundColor);
        // 24 dp in pixels, truncated by the cast: a density of 1.5 gives 36 px.
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // With a max of 100, progress values are percentages; setProgress clamps larger values, so
        // 120 shows as a full bar.
        bar.setMax(100);
        bar.setProgressTintList(ColorStateList.valueOf(barColor));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(textColor);
        content.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(text);
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(title);
        // Back presses and outside taps leave it open; it closes only through dismiss or the
        // activity's destruction.
        dialog.setCancelable(false);
        dialog.setContentView(content);
        SHOWN.put(activity, new Progress(dialog, bar, listener));
    }

    public static void show(Activity activity) {
        Progress p = SHOWN.get(activity);
        // A finishing activity's window may be going away, so the dialog is not shown then.
        if (p != null && !activity.isFinishing()) {
            p.dialog.show();
        }
    }

    public static void setProgress(Activity activity, int progress) {
        Progress p = SHOWN.get(activity);
        if (p == null) {
            return;
        }
        p.bar.setProgress(progress);
        // Any value at or above 100 counts; with no listener nothing is posted and finished stays
        // false.
        if (progress >= 100 && !p.finished && p.listener != null) {
            p.finished = true;
            HANDLER.post(p.listener::onAnimationFinish);
        }
    }

    /** Closes every panel progress dialog. */
    public static void dismiss() {
        for (Progress p : SHOWN.values()) {
            p.dialog.dismiss();
        }
        SHOWN.clear();
    }
}
