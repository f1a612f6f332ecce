/*
 * Binds the room-tag home. The private constructor resolves the toolbar, three tip labels, a
 * SwipeToLoadLayout2 refresher and an AppBarLayout. It also resolves the tab row with its
 * normal-tab label and room tabs, the menu view, a ViewPager2 and a LottieAnimationView. As in the
 * other room-tab bindings, the tab row's action view is hidden during construction. inflate takes
 * no parent, so the caller attaches the FrameLayout root itself.
 */
package com.calverex.smart.home.adv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.smart.uibizcomponents.homeRoomTab.ThingHomeRoomTab;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout2;
import com.example.smarthome.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of the room-tag home (layout fragment_mix_home). */
public final class FragmentMixHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull public final Toolbar toolbarTopView;
    @NonNull public final TextView networkTip;
    @NonNull public final TextView changeServerTip;
    @NonNull public final TextView touristTip;
    @NonNull public final SwipeToLoadLayout2 refresher;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final View rlTab;
    @NonNull public final TextView tvNormalTab;
    @NonNull public final ThingHomeRoomTab tabs;
    @NonNull public final View menus;
    @NonNull public final ViewPager2 pager;
    @NonNull public final LottieAnimationView lottie;

    private FragmentMixHomeBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        toolbarTopView = rootView.findViewById(R.id.mix_home_toolbar);
        networkTip = rootView.findViewById(R.id.mix_home_network_tip);
        changeServerTip = rootView.findViewById(R.id.mix_home_change_server_tip);
        touristTip = rootView.findViewById(R.id.mix_home_tourist_tip);
        refresher = rootView.findViewById(R.id.mix_home_refresher);
        appBarLayout = rootView.findViewById(R.id.mix_home_app_bar);
        rlTab = rootView.findViewById(R.id.mix_home_tab_row);
        tvNormalTab = rootView.findViewById(R.id.mix_home_normal_tab);
        // Must be found before its action view is hidden below, because that call reads from this
        // field.
        tabs = rootView.findViewById(R.id.mix_home_tabs);
        // The page has its own room menu; the tab row's "more" action is not shown here.
        tabs.getActionView().setVisibility(View.GONE);
        menus = rootView.findViewById(R.id.mix_home_menus);
        pager = rootView.findViewById(R.id.mix_home_pager);
        lottie = rootView.findViewById(R.id.mix_home_lottie);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMixHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The root must be a FrameLayout, unlike the LinearLayout roots of most sibling bindings,
        // or the cast throws ClassCastException.
        return new FragmentMixHomeBinding((FrameLayout) inflater.inflate(R.layout.fragment_mix_home, null, false));
    }
}
