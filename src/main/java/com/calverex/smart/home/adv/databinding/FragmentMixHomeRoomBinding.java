/*
 * Binds one room's page of the room-tag home: inflate builds fragment_mix_home_room with no
 * parent, and the constructor keeps its FrameLayout root and the RecyclerView found by id.
 */
package com.calverex.smart.home.adv.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of a room's page of the room-tag home (layout fragment_mix_home_room). */
public final class FragmentMixHomeRoomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull public final RecyclerView recyclerView;

    private FragmentMixHomeRoomBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Looked up from this page's own root, so each room page gets its own list even though
        // every page uses the same id.
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMixHomeRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return new FragmentMixHomeRoomBinding((FrameLayout) inflater.inflate(R.layout.fragment_mix_home_room, null, false));
    }
}
