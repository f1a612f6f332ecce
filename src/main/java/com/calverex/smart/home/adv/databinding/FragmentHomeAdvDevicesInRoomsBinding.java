/*
 * Binds the rooms page. inflate inflates the layout with no parent, and the private constructor
 * looks up the toolbar, back button, title, header, tab container, room tab row, menu labels and
 * pager by id. Construction also hides the tab row's action view, so callers receive the tab row
 * with that view already gone.
 */
package com.calverex.smart.home.adv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calverex.smart.uibizcomponents.homeRoomTab.ThingHomeRoomTab;
import com.example.smarthome.R;

/** View binding of the rooms page (layout fragment_home_adv_devices_in_rooms). */
public final class FragmentHomeAdvDevicesInRoomsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final Toolbar toolbarTopView;
    @NonNull public final TextView backButton;
    @NonNull public final TextView title;
    @NonNull public final ViewGroup header;
    @NonNull public final View tabsContainer;
    @NonNull public final ThingHomeRoomTab tabs;
    @NonNull public final TextView menus;
    @NonNull public final TextView menusTag;
    @NonNull public final ViewPager2 pager;

    private FragmentHomeAdvDevicesInRoomsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        toolbarTopView = rootView.findViewById(R.id.rooms_toolbar);
        backButton = rootView.findViewById(R.id.rooms_back);
        title = rootView.findViewById(R.id.rooms_title);
        header = rootView.findViewById(R.id.rooms_header);
        tabsContainer = rootView.findViewById(R.id.rooms_tabs_container);
        // tabs must be assigned before the next line, which reads its action view.
        tabs = rootView.findViewById(R.id.rooms_tabs);
        // The page has its own room menu; the tab row's "more" action is not shown here.
        tabs.getActionView().setVisibility(View.GONE);
        menus = rootView.findViewById(R.id.rooms_menus);
        menusTag = rootView.findViewById(R.id.rooms_menus_tag);
        pager = rootView.findViewById(R.id.pager);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeAdvDevicesInRoomsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_* attributes are not turned into layout params, so
        // its size comes from the container the caller adds it to; the root must be a LinearLayout
        // for the cast.
        return new FragmentHomeAdvDevicesInRoomsBinding((LinearLayout) inflater.inflate(R.layout.fragment_home_adv_devices_in_rooms, null, false));
    }
}
