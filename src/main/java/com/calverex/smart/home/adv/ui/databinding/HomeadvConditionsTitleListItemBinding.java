/*
 * Binds one title row of the device search condition list: inflate creates the row and optionally
 * adds it to parent, and the constructor keeps the title TextView and arrow ImageView found by id.
 */
package com.calverex.smart.home.adv.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of a device search condition group's title row (layout homeadv_conditions_title_list_item). */
public final class HomeadvConditionsTitleListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final ImageView imvArrow;

    private HomeadvConditionsTitleListItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        imvArrow = rootView.findViewById(R.id.imv_arrow);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeadvConditionsTitleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // For a RecyclerView row, callers pass attachToParent false, because RecyclerView attaches
        // rows itself and throws if a row already has a parent.
        View root = inflater.inflate(R.layout.homeadv_conditions_title_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new HomeadvConditionsTitleListItemBinding((LinearLayout) root);
    }
}
