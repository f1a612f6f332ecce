package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.network.error.handler.bean.ErrorTipBean;

/**
 * Shows an error tip as a dialog over the current screen: the tip's text, a confirm button and,
 * if the tip has one, a cancel button. The tip's dismiss listener is told when the dialog closes.
 */
public abstract class ErrorUI {

    /**
     * Shows the tip; false when there is no screen to show it on.
     */
    public boolean show(Context context, ErrorTipBean tip) {
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) return false;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(tip.getTip())
                .setPositiveButton(tip.getConfirmContent(), (d, w) -> onConfirm(activity));
        if (!TextUtils.isEmpty(tip.getCancelContent())) {
            builder.setNegativeButton(tip.getCancelContent(), (d, w) -> { });
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            tip.setShowing(false);
            if (tip.getOnDismissListener() != null) tip.getOnDismissListener().onDismiss();
        });
        dialog.show();
        return true;
    }

    /**
     * What the confirm button does besides closing the tip.
     */
    protected void onConfirm(Activity activity) {
    }

    protected static void open(Activity activity, Class<? extends Activity> page) {
        activity.startActivity(new Intent(activity, page));
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
