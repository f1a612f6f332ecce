/*
 * Builds loading toasts as a Builder that is also the controller. The setters store the title,
 * duration, mask and cancel flag, and show builds a dialog from them on first use or when the
 * context changes. The builder keeps that dialog and the context it was shown on and reuses them
 * on later shows, while a main-thread handler runs the timed dismiss. Setting the title after the
 * dialog exists updates its text in place; the other settings apply only when a dialog is next
 * built.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calverex.smart.widget.loading.api.IThingLoadingToastController;

/**
 * Makes loading toasts: a spinner with an optional title in a small dialog. create() and
 * createLoadingToast() give one that stays until dismissed and can't be cancelled; newBuilder()
 * gives one to set up first.
 */
public final class LoadingToastFactory {

    private LoadingToastFactory() {
    }

    public static IThingLoadingToastController create() {
        // Defaults are no title, duration 0, no mask and not cancelable, so the toast stays until
        // dismiss.
        return newBuilder();
    }

    public static IThingLoadingToastController createLoadingToast() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder implements IThingLoadingToastController {

        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * One runnable instance, so that removeCallbacks can find and cancel a pending timed
         * dismiss.
         */
        private final Runnable dismissTask = this::dismiss;
        private String title;
        private int duration;
        private boolean mask;
        private boolean cancelable;
        private Dialog dialog;
        private Context shownOn;
        private TextView titleView;

        public Builder setTitle(String title) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(title);
                // A null or empty title hides the text line, so only the spinner shows.
                titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            }
            return this;
        }

        /** Milliseconds the toast stays; 0 keeps it until dismiss(). */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /** With a mask the screen behind is dimmed and takes no touches. */
        public Builder setMask(boolean mask) {
            this.mask = mask;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @Override
        public void setMessage(String message) {
            setTitle(message);
        }

        @Override
        public void show(Context context) {
            // Nothing is shown for a null context or a finishing activity.
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            // A new context dismisses and replaces the old dialog. Showing on A and then B builds
            // a second dialog; showing on B again reuses it.
            if (dialog == null || shownOn != context) {
                dismiss();
                dialog = build(context);
                shownOn = context;
            }
            // Cancels the timer of an earlier show, so a repeated show restarts the countdown
            // instead of closing early.
            handler.removeCallbacks(dismissTask);
            if (!dialog.isShowing()) {
                dialog.show();
            }
            if (duration > 0) {
                // A duration of 1500 posts the dismiss 1.5 s after this show.
                handler.postDelayed(dismissTask, duration);
            }
        }

        @Override
        public void dismiss() {
            // Removing the callback first keeps a pending timer from firing after a manual
            // dismiss.
            handler.removeCallbacks(dismissTask);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        private Dialog build(Context context) {
            Dialog d = new Dialog(context);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            // 16dp of padding, which is 48px at density 3.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(context));
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            box.addView(titleView);
            // Applies the stored title to the new text view, hiding the view when the title is
            // empty.
            setTitle(title);
            d.setContentView(box);
            d.setCancelable(cancelable);
            // Touching outside never cancels the toast, whatever the cancel flag is.
            d.setCanceledOnTouchOutside(false);
            Window window = d.getWindow();
            if (window != null) {
                if (mask) {
                    // Dims the screen behind to half; the dialog stays modal, so touches don't
                    // reach the window behind.
                    window.setDimAmount(0.5f);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    // Without a mask there is no dim, and touches outside the dialog pass through
                    // to the window behind.
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                }
            }
            return d;
        }
    }
}
