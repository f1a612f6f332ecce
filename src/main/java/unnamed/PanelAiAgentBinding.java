/*
 * Binds the views of the panel AI agent layout. inflate builds the view tree with no parent and
 * hands it to the private constructor, which looks up the pull-down container and the floating
 * container by id once. Callers read those two fields and attach getRoot to a container
 * themselves.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.panel.common.ai.FloatingAgentContainerView;
import com.calverex.smart.panel.common.ai.PullDownView;

/** The panel AI agent's page (layout panel_ai_agent): the pull-down agents and the floating one. */
public final class PanelAiAgentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final PullDownView pullDownContainer;
    @NonNull
    public final FloatingAgentContainerView floatingContainer;

    private PanelAiAgentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        pullDownContainer = rootView.findViewById(com.example.smarthome.R.id.panel_ai_pull_down);
        floatingContainer = rootView.findViewById(com.example.smarthome.R.id.panel_ai_floating);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelAiAgentBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree is inflated detached (null parent, attach false), so the root's layout params
        // from the XML are not applied until the caller adds it to a parent.
        return new PanelAiAgentBinding(inflater.inflate(com.example.smarthome.R.layout.panel_ai_agent, null, false));
    }
}
