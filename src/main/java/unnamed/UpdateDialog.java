/*
 * Builds the upgrade dialog in code, with no layout file. Its content is a vertical, centred
 * column holding the title, the message and a download button, padded on every side. The dismiss
 * listener given to the constructor runs when the download button closes the dialog after opening
 * the update's URL.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.upgrade.bean.UpdateBean;

/**
 * The dialog of a pressed upgrade (levels 5 to 8): the new version's title and message, and a
 * button that downloads it from the update's address. It can't be cancelled.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, UpdateBean updateBean, DialogInterface.OnDismissListener onDismissListener) {
        super(context);
        setCancelable(false);
        setOnDismissListener(onDismissListener);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // 20 dp is converted to pixels for this screen and used as the padding on all four sides.
        int padding = ScreenUtils.dp2px(context, 20);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(updateBean.getTitle());
        title.setTextSize(18);
        content.addView(title);
        TextView message = new TextView(context);
        message.setText(updateBean.getMessage());
        content.addView(message);
        Button download = new Button(context);
        download.setText(context.getString(com.calverex.smart.base.R.string.upgradeConfirm));
        download.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateBean.getUrl()));
            // NEW_TASK lets the view intent start even when the given context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Dismissing right after the view intent starts is what triggers the dismiss listener
            // set in the constructor.
            dismiss();
        });
        content.addView(download);
        setContentView(content);
    }
}
