/*
 * Inflates the switch card's layout and looks up its views once: the container, the name text and
 * the switch. The switch's own child views are gathered into a nested holder. The card's code then
 * reaches the switch's background, icon frame and icon through viewSwitcher (for example
 * viewSwitcher.ivIcon) with no further lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.space.container.R;
import com.calverex.smart.space.container.iconfont.IconFontView;

/** View binding of the space page's switch card: the round switch (viewSwitcher) over the ability's name. */
public final class SpaceBooleanSwitchBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View clContainer;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final Switcher viewSwitcher;

    private SpaceBooleanSwitchBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.clContainer = rootView.findViewById(R.id.switch_container);
        this.tvName = rootView.findViewById(R.id.switch_name);
        // The switch's views are searched under the switcher view only, not the whole card, so its
        // ids are looked up just in that subtree.
        this.viewSwitcher = new Switcher(rootView.findViewById(R.id.switcher));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceBooleanSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. The view is added to it below when
        // attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.boolean_switch, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new SpaceBooleanSwitchBinding(view);
    }

    /** The round switch: its background, its icon's frame and icon. */
    public static final class Switcher {
        @NonNull
        public final View flSwitcher;
        @NonNull
        public final View viewBg;
        @NonNull
        public final View clIcon;
        @NonNull
        public final IconFontView ivIcon;

        Switcher(@NonNull View flSwitcher) {
            this.flSwitcher = flSwitcher;
            this.viewBg = flSwitcher.findViewById(R.id.switch_bg);
            this.clIcon = flSwitcher.findViewById(R.id.switch_icon_frame);
            this.ivIcon = flSwitcher.findViewById(R.id.switch_icon);
        }
    }
}
