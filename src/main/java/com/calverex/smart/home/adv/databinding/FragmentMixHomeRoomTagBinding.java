/*
 * Binds a room tag's page, a tab row over a ViewPager2. The constructor finds the
 * ThingHomeRoomTab, hides its action view, then finds the pager, and getRoot returns the
 * LinearLayout root.
 */
package com.calverex.smart.home.adv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calverex.smart.uibizcomponents.homeRoomTab.ThingHomeRoomTab;
import com.example.smarthome.R;

/** View binding of a room tag's page (layout fragment_mix_home_room_tag). */
public final class FragmentMixHomeRoomTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final ThingHomeRoomTab tabs;
    @NonNull public final ViewPager2 pager;

    private FragmentMixHomeRoomTagBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        tabs = rootView.findViewById(R.id.mix_room_tag_tabs);
        // The page has its own room menu; the tab row's "more" action is not shown here.
        tabs.getActionView().setVisibility(View.GONE);
        // Same id, pager, as the rooms page binding uses; each lookup searches only this binding's
        // own tree, so the two do not clash.
        pager = rootView.findViewById(R.id.pager);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMixHomeRoomTagBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller attaches the root, and its layout_* attributes are not
        // applied during inflation.
        return new FragmentMixHomeRoomTagBinding((LinearLayout) inflater.inflate(R.layout.fragment_mix_home_room_tag, null, false));
    }
}
