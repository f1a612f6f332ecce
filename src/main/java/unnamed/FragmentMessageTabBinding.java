/*
 * Inflates fragment_message_tab and finds its pager and tip view once, exposing them as fields.
 * This class does not implement ViewBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calverex.smart.message.R;
import com.calverex.smart.uispecs.component.ScrollViewPager;

/**
 * The views of the message tabs page (layout fragment_message_tab).
 */
public final class FragmentMessageTabBinding {

    private final LinearLayout root;
    public final ScrollViewPager vpMessage;
    public final View tipView;

    private FragmentMessageTabBinding(LinearLayout root) {
        this.root = root;
        vpMessage = root.findViewById(R.id.vp_message);
        tipView = root.findViewById(R.id.tip_view);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated with a null parent, so its root's layout params are not applied and
     * the caller must add the root to a container itself.
     */
    public static FragmentMessageTabBinding inflate(LayoutInflater inflater) {
        return new FragmentMessageTabBinding((LinearLayout) inflater.inflate(R.layout.fragment_message_tab, null, false));
    }
}
