package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.browser.R;
import com.calverex.stencil.component.webview.view.WebWaitingView;

/**
 * The stencil web view's loading UI: the waiting view over the page while it loads, with its message.
 */
public class WebUIModel {
    private final Context context;
    private final ViewGroup host;
    private WebWaitingView waitingView;
    private String loadingMessage;

    public WebUIModel(Context context, ViewGroup host) {
        this.context = context;
        this.host = host;
    }

    public void setLoadingMessage(String message) {
        loadingMessage = message;
    }

    /** Shows the waiting view (the style number is the only one the tree uses). */
    public void showLoading(int style) {
        if (waitingView == null) {
            waitingView = new WebWaitingView(context);
            host.addView(waitingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView text = waitingView.findViewById(R.id.hb_waiting_text);
        if (text != null && loadingMessage != null) {
            text.setText(loadingMessage);
        }
        waitingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (waitingView != null) {
            waitingView.setVisibility(View.GONE);
        }
    }

    /** Hides the waiting view once the page's current drawing is done. */
    public void hideLoadingDelayed() {
        host.post(this::hideLoading);
    }

    public void onLoadFinished() {
        hideLoading();
    }

    /** The page took long after it was last hidden; no line gives a hint to show, so none shows. */
    public void showDelayedHint() {
    }
}
