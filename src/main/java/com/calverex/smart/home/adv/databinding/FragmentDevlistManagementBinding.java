/*
 * Binds the device management page onto the same fragment_devlist_home layout the all-devices
 * binding uses. It keeps only the toolbar, list, empty view, tip, and action bar with its three
 * labels as fields. The filter row is hidden once in the constructor and is not kept as a field.
 * The other views of that layout that this class does not bind are left untouched.
 */
package com.calverex.smart.home.adv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;

/**
 * View binding of the whole-house device management page (DevManagerFragment): the all-devices page's layout
 * (fragment_devlist_home), whose grid, tip, empty view and action bar it uses; its filter row stays hidden.
 */
public final class FragmentDevlistManagementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final ThingCommonToolbar toolbar;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final View rlEmptyView;
    @NonNull public final TextView tvTip;
    @NonNull public final View layoutAction;
    @NonNull public final TextView tvUpdateRoom;
    @NonNull public final TextView tvAddHome;
    @NonNull public final TextView tvRemoveDevices;

    private FragmentDevlistManagementBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.devlist_toolbar);
        // Runs at construction, so every instance starts with the filter row gone; showing it
        // again needs a fresh findViewById, since no field holds it.
        rootView.findViewById(R.id.devlist_layout_filter).setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.devlist_recycler);
        rlEmptyView = rootView.findViewById(R.id.devlist_empty);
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
    public static FragmentDevlistManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Same layout id as FragmentDevlistHomeBinding, so every id bound here must exist in that
        // layout, and a change to that layout affects both pages.
        View root = inflater.inflate(R.layout.fragment_devlist_home, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentDevlistManagementBinding((LinearLayout) root);
    }
}
