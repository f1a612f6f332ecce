/*
 * Binds the all-devices page layout fragment_devlist_home. inflate inflates it, and the private
 * constructor resolves seventeen child views by id into public final fields, once, in declaration
 * order. These cover the toolbar, device count, manage and filter labels, the list, the empty,
 * retry and loading views, a tip and an action bar with three labels. getRoot returns the
 * LinearLayout root.
 */
package com.calverex.smart.home.adv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;

/** View binding of the whole-house home's all-devices page (layout fragment_devlist_home). */
public final class FragmentDevlistHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final ThingCommonToolbar toolbar;
    /**
     * Held as a plain View, so only View methods such as visibility are reachable without a cast;
     * the same holds for rlEmptyView, layoutLoading and layoutAction.
     */
    @NonNull public final View layoutFilter;
    @NonNull public final TextView tvDeviceSize;
    @NonNull public final TextView tvManage;
    @NonNull public final TextView tvFilter;
    /**
     * Bound as a TextView, so callers set text on it rather than an image.
     */
    @NonNull public final TextView imvFilterCount;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final View rlEmptyView;
    @NonNull public final ImageView imvEmpty;
    @NonNull public final TextView noResultTip;
    @NonNull public final TextView tvRetryDevice;
    @NonNull public final View layoutLoading;
    @NonNull public final TextView tvTip;
    @NonNull public final View layoutAction;
    @NonNull public final TextView tvUpdateRoom;
    @NonNull public final TextView tvAddHome;
    @NonNull public final TextView tvRemoveDevices;

    private FragmentDevlistHomeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.devlist_toolbar);
        layoutFilter = rootView.findViewById(R.id.devlist_layout_filter);
        tvDeviceSize = rootView.findViewById(R.id.devlist_device_size);
        tvManage = rootView.findViewById(R.id.devlist_manage);
        tvFilter = rootView.findViewById(R.id.devlist_filter);
        imvFilterCount = rootView.findViewById(R.id.devlist_filter_count);
        recyclerView = rootView.findViewById(R.id.devlist_recycler);
        rlEmptyView = rootView.findViewById(R.id.devlist_empty);
        imvEmpty = rootView.findViewById(R.id.devlist_empty_image);
        noResultTip = rootView.findViewById(R.id.devlist_empty_tip);
        tvRetryDevice = rootView.findViewById(R.id.devlist_retry);
        layoutLoading = rootView.findViewById(R.id.devlist_loading);
        tvTip = rootView.findViewById(R.id.devlist_tip);
        layoutAction = rootView.findViewById(R.id.devlist_actions);
        tvUpdateRoom = rootView.findViewById(R.id.devlist_update_room);
        tvAddHome = rootView.findViewById(R.id.devlist_add_home);
        tvRemoveDevices = rootView.findViewById(R.id.devlist_remove);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDevlistHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // With false here, parent only supplies layout params for the root; a null parent leaves
        // the root's layout_* attributes unapplied.
        View root = inflater.inflate(R.layout.fragment_devlist_home, parent, false);
        // Attaches only when a parent exists, so inflate(inflater, null, true) yields a detached
        // view instead of failing.
        if (attachToParent && parent != null) parent.addView(root);
        // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
        return new FragmentDevlistHomeBinding((LinearLayout) root);
    }
}
