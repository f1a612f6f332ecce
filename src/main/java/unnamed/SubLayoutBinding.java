/*
 * Wraps an already-inflated info panel view, holding its background and icon. bind is the only way
 * to make one, and it refuses a view that lacks either child.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.space.container.R;
import com.calverex.smart.space.container.iconfont.IconFontView;

/** View binding of a space item's info panel (ConstraintImageBinding's infoPanel): its tappable background and icon. */
public final class SubLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View panelBackground;
    @NonNull
    public final IconFontView iconFont;

    private SubLayoutBinding(@NonNull View rootView, @NonNull View panelBackground, @NonNull IconFontView iconFont) {
        this.rootView = rootView;
        this.panelBackground = panelBackground;
        this.iconFont = iconFont;
    }

    @NonNull
    public static SubLayoutBinding bind(@NonNull View view) {
        // A missing child throws NullPointerException naming the resource id, so the failure
        // points to the layout rather than to a later use.
        View background = view.findViewById(R.id.panel_background);
        if (background == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.panel_background));
        }
        IconFontView iconFont = view.findViewById(R.id.icon_font);
        if (iconFont == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon_font));
        }
        // The view passed in becomes the root, and both children are known to be non-null.
        return new SubLayoutBinding(view, background, iconFont);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
