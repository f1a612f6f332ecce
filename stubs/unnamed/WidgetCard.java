// Stand-in for the mini app widget runtime (the widget card): the real card downloads the widget's
// code package and runs its page in the mini app JavaScript engine, which is not rebuilt here (no
// engine runs a script, see StandInJsEnvironment). This card is a plain view that names the widget's
// page; with no script running, the widget never asks to close or reports an error by itself.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;

public class WidgetCard {
    private final Context context;
    private final WidgetContent content;
    private MiniAppInfo miniAppInfo;
    private TextView view;

    private WidgetCard(Context context, WidgetContent content) {
        this.context = context;
        this.content = content;
    }

    public static class Builder {
        private final Context context;
        private WidgetContent content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidgetContent(WidgetContent content) {
            this.content = content;
            return this;
        }

        /** The runtime's display mode; the stand-in's view has one. */
        public Builder setDisplayMode(int displayMode) {
            return this;
        }

        /** The card's kind (2 a home page card); the stand-in's view is one kind. */
        public Builder setType(int type) {
            return this;
        }

        public WidgetCard build() {
            return new WidgetCard(context, content == null ? new WidgetContent() : content);
        }
    }

    public View getView() {
        return view != null ? view : createView(miniAppInfo);
    }

    /** The card's view for the given version of the mini program. */
    public View createView(MiniAppInfo info) {
        miniAppInfo = info;
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        reload();
        return view;
    }

    public void reload() {
        if (view != null) {
            String page = content.getPagePath();
            view.setText(content.getMiniAppId() + (page == null ? "" : "/" + page));
        }
    }

    public String getPagePath() {
        return content.getPagePath();
    }

    public MiniAppInfo getMiniAppInfo() {
        return miniAppInfo;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
