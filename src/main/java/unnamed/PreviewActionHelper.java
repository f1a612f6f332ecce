package unnamed;

import android.app.Activity;

import com.calverex.smart.gallerypick.bean.PhotoInfo;

import java.util.List;

/**
 * The image preview's bottom-bar actions (up to three, icon and title each), set by whoever opens
 * the preview, and the dispatch of a tap on one of them to its handler.
 */
public class PreviewActionHelper {

    public interface ActionHandler {
        void onAction(Activity activity, int position, PhotoInfo photo);
    }

    public static class PreviewAction {
        private final Integer actionResId;
        private final String actionTitle;
        private final ActionHandler handler;

        public PreviewAction(Integer actionResId, String actionTitle, ActionHandler handler) {
            this.actionResId = actionResId;
            this.actionTitle = actionTitle;
            this.handler = handler;
        }

        public Integer getActionResId() {
            return actionResId;
        }

        public String getActionTitle() {
            return actionTitle;
        }
    }

    private static final PreviewActionHelper INSTANCE = new PreviewActionHelper();

    private List<PreviewAction> actions;

    public static PreviewActionHelper getInstance() {
        return INSTANCE;
    }

    public List<PreviewAction> getActions() {
        return actions;
    }

    public void setActions(List<PreviewAction> actions) {
        this.actions = actions;
    }

    /** Runs action {@code index} on the picture at {@code position}; an index with no action does nothing. */
    public void onActionClick(Activity activity, int index, int position, PhotoInfo photo) {
        if (actions == null || index < 0 || index >= actions.size() || actions.get(index).handler == null) {
            return;
        }
        actions.get(index).handler.onAction(activity, position, photo);
    }
}
