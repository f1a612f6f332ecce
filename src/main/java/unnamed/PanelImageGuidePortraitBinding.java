/*
 * Binds the portrait image guide card. inflate builds the layout without a parent and casts its
 * root to FrameLayout, then the constructor finds the container, pager, tabs and close button once
 * by the same ids the full-screen binding uses.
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

/** The panel image guide's card (layout panel_image_guide_portrait). */
public final class PanelImageGuidePortraitBinding implements ViewBinding {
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

    private PanelImageGuidePortraitBinding(@NonNull FrameLayout rootView) {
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
    public static PanelImageGuidePortraitBinding inflate(@NonNull LayoutInflater inflater) {
        // Throws ClassCastException if the layout's root is not a FrameLayout. The detached root
        // gets no layout params from a parent until the caller adds it.
        return new PanelImageGuidePortraitBinding((FrameLayout) inflater.inflate(com.example.smarthome.R.layout.panel_image_guide_portrait, null, false));
    }
}
