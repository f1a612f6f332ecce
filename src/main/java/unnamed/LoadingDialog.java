/*
 * A loading dialog with a spinner and an optional title and message, all tinted with the same
 * primary theme color.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.doorlock.ipc.R;
import com.calverex.smart.theme.ThingTheme;

public class LoadingDialog extends Dialog {

    TextView titleView;
    TextView messageView;
    private ProgressBar progressBar;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.a);
        setContentView(R.layout.b);
        titleView = findViewById(R.id.w);
        messageView = findViewById(R.id.v);
        progressBar = findViewById(R.id.i);
        // The spinner tint is taken from the theme's primary color once, at construction.
        progressBar.setIndeterminateTintList(buildTintList());
    }


    /** The spinner dialog with a message (none when empty). */
    public LoadingDialog(@NonNull Context context, String message) {
        this(context);
        setMessage(message);
    }

    public void setMessage(String message) {
        if (messageView != null) {
            // An empty or null message is ignored: the view keeps its previous text and
            // visibility.
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
                messageView.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
            }
        }
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog's CharSequence setTitle and
     * never sets the window title. Empty or null titles are ignored as in setMessage.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
            }
        }
    }


    private static ColorStateList buildTintList() {
        int primary = ThingTheme.INSTANCE.B1().N5().getN1();
        return ColorStateList.valueOf(primary);
    }
}
