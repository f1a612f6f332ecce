/*
 * Binds the full-screen image guide layout. inflate builds it detached and casts the root to
 * FrameLayout, and the constructor looks up the guide container, the pager, the tab strip and the
 * close button by id once. It looks up the same four ids, under the same field names, as the
 * portrait card binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** The panel image guide's full-screen page (layout panel_image_guide_full_screen). */
public final class PanelImageGuideFullScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout guideContainer;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ImageView close;

    private PanelImageGuideFullScreenBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        guideContainer = rootView.findViewById(com.example.smarthome.R.id.panel_guide_container);
        pager = rootView.findViewById(com.example.smarthome.R.id.panel_guide_pager);
        tabs = rootView.findViewById(com.example.smarthome.R.id.panel_guide_tabs);
        close = rootView.findViewById(com.example.smarthome.R.id.panel_guide_close);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelImageGuideFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast needs the layout's root element to be a FrameLayout, or it throws
        // ClassCastException. Because there is no parent, the caller must attach the root itself.
        return new PanelImageGuideFullScreenBinding((FrameLayout) inflater.inflate(com.example.smarthome.R.layout.panel_image_guide_full_screen, null, false));
    }
}
