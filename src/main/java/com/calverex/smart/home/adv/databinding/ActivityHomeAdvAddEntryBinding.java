/*
 * Inflates the add-card page layout and looks up its views once, exposing them as fields so
 * callers avoid repeated findViewById calls.
 */
package com.calverex.smart.home.adv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.smarthome.R;

/** View binding of the add-card page (layout activity_home_adv_add_entry). */
public final class ActivityHomeAdvAddEntryBinding implements ViewBinding {
    /**
     * This is what getRoot returns; the layout's top element must be a LinearLayout for the cast
     * in inflate to succeed.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView cancel;
    @NonNull public final TextView complete;
    @NonNull public final TextView tabNormal;
    @NonNull public final TextView tabDevice;
    @NonNull public final TextView tabScene;
    /**
     * filterContainer and layoutguide are typed as plain View, so the layout may use any view
     * class for those two ids.
     */
    @NonNull public final View filterContainer;
    @NonNull public final TextView status;
    @NonNull public final TextView filter;
    @NonNull public final TextView imvFilterCount;
    @NonNull public final ViewPager2 pager;
    @NonNull public final View layoutguide;
    @NonNull public final TextView guideNext;

    /**
     * Private, so instances come only from inflate. Each id must exist under the root for the
     * NonNull fields to hold, since findViewById returns null for a missing id.
     */
    private ActivityHomeAdvAddEntryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        cancel = rootView.findViewById(R.id.add_entry_cancel);
        complete = rootView.findViewById(R.id.add_entry_complete);
        tabNormal = rootView.findViewById(R.id.add_entry_tab_normal);
        tabDevice = rootView.findViewById(R.id.add_entry_tab_device);
        tabScene = rootView.findViewById(R.id.add_entry_tab_scene);
        filterContainer = rootView.findViewById(R.id.add_entry_filter_container);
        status = rootView.findViewById(R.id.add_entry_status);
        filter = rootView.findViewById(R.id.add_entry_filter);
        imvFilterCount = rootView.findViewById(R.id.add_entry_filter_count);
        pager = rootView.findViewById(R.id.add_entry_pager);
        layoutguide = rootView.findViewById(R.id.add_entry_guide);
        guideNext = rootView.findViewById(R.id.add_entry_guide_next);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeAdvAddEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back as a detached tree, and
        // its own layout_ attributes are not applied.
        return new ActivityHomeAdvAddEntryBinding((LinearLayout) inflater.inflate(R.layout.activity_home_adv_add_entry, null, false));
    }
}
