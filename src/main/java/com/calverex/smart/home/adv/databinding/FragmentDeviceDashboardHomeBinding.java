/*
 * Binds the data dashboard's card list layout so callers reach its views through fields instead of
 * repeated lookups. inflate builds the view tree, and the private constructor looks up each child
 * by id once into a final field. getRoot hands back the LinearLayout root for the fragment to use
 * as its view.
 */
package com.calverex.smart.home.adv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;

/** View binding of the data dashboard's card list page (layout fragment_device_dashboard_home). */
public final class FragmentDeviceDashboardHomeBinding implements ViewBinding {
    /**
     * Root of the inflated tree; every other field is looked up from it.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final ThingCommonToolbar toolbar;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final FrameLayout layoutFilter;
    @NonNull public final FrameLayout layoutLoading;
    @NonNull public final LinearLayout rlEmptyView;
    @NonNull public final ImageView imvEmpty;
    @NonNull public final TextView noResultTip;
    @NonNull public final TextView tvRetryDevice;

    private FragmentDeviceDashboardHomeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.dashboard_toolbar);
        recyclerView = rootView.findViewById(R.id.dashboard_list);
        layoutFilter = rootView.findViewById(R.id.dashboard_filter);
        layoutLoading = rootView.findViewById(R.id.dashboard_loading);
        rlEmptyView = rootView.findViewById(R.id.dashboard_empty);
        imvEmpty = rootView.findViewById(R.id.dashboard_empty_image);
        noResultTip = rootView.findViewById(R.id.dashboard_empty_tip);
        tvRetryDevice = rootView.findViewById(R.id.dashboard_retry);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceDashboardHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without attaching it; attaching is a separate step on the next line.
        View root = inflater.inflate(R.layout.fragment_device_dashboard_home, parent, false);
        if (attachToParent) parent.addView(root);
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentDeviceDashboardHomeBinding((LinearLayout) root);
    }
}
