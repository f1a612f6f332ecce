package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills a page's empty view: its icon from the theme attribute given, and its text.
 */
public final class DialogUtils2 {
    private DialogUtils2() {
    }

    public static void initEmptyView(Activity activity, View emptyView, int iconAttr, String text) {
        if (emptyView == null) {
            return;
        }
        TextView textView = emptyView.findViewById(com.example.smarthome.R.id.base_empty_text);
        if (textView != null) {
            textView.setText(text);
        }
        ImageView iconView = emptyView.findViewById(com.example.smarthome.R.id.base_empty_icon);
        if (iconView != null) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{iconAttr});
            try {
                if (a.hasValue(0)) {
                    iconView.setImageDrawable(a.getDrawable(0));
                }
            } catch (RuntimeException notADrawable) {
                // the theme gives no icon under that attribute: the view keeps its own
            } finally {
                a.recycle();
            }
        }
    }

    /** The activity's screen width in pixels. */
    public static int screenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** The activity's screen width in pixels (as screenWidth). */
    public static int getScreenWidth(Activity activity) {
        return screenWidth(activity);
    }

    /** The activity's screen height in pixels. */
    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** A dialog of the given theme showing the given view (the old motion schedule page's time picker). */
    public static android.app.Dialog createDialog(android.content.Context context, View view, int themeResId) {
        android.app.Dialog dialog = new android.app.Dialog(context, themeResId);
        dialog.setContentView(view);
        return dialog;
    }
}
