package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.space.container.R;

/** View binding of a space item's info panel (ConstraintImageBinding's infoPanel): its tappable background. */
public final class SubLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View panelBackground;

    private SubLayoutBinding(@NonNull View rootView, @NonNull View panelBackground) {
        this.rootView = rootView;
        this.panelBackground = panelBackground;
    }

    @NonNull
    public static SubLayoutBinding bind(@NonNull View view) {
        View background = view.findViewById(R.id.panel_background);
        if (background == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.panel_background));
        }
        return new SubLayoutBinding(view, background);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
