/*
 * Binds the room-tag home's guide layout: inflate builds it with no parent, and the constructor
 * resolves eighteen views by id into public final fields. The first four field names match the top
 * fields of FragmentMixHomeBinding. The rest form three numbered sets of line icon, triangle and
 * text container, plus the room tab tip, normal tip, menu background, second menu view and button.
 * The binding sets no visibility, text or listeners; callers do that through these fields.
 */
package com.calverex.smart.home.adv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of the room-tag home's guide (layout layout_mixhome_room_tab_guide_dialog). */
public final class LayoutMixhomeRoomTabGuideDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Held as a plain View, unlike the Toolbar field of the same name in FragmentMixHomeBinding,
     * so Toolbar methods need a cast here.
     */
    @NonNull public final View toolbarTopView;
    @NonNull public final TextView networkTip;
    @NonNull public final TextView changeServerTip;
    @NonNull public final TextView touristTip;
    @NonNull public final TextView tvRoomTabTip;
    @NonNull public final View guideLineIcon;
    @NonNull public final View ivPopViewTriangle;
    @NonNull public final View clGuideText1;
    @NonNull public final View menusBg;
    @NonNull public final View menus2;
    @NonNull public final View guideLineIcon2;
    @NonNull public final View ivPopViewTriangle2;
    @NonNull public final View clGuideText2;
    @NonNull public final TextView tvNormalTip;
    @NonNull public final View guideLineIcon3;
    @NonNull public final View ivPopViewTriangle3;
    @NonNull public final View clGuideText3;
    /**
     * The only field typed as Button; the binding attaches no click listener to it, so the caller
     * must.
     */
    @NonNull public final Button btKnow;

    private LayoutMixhomeRoomTabGuideDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        toolbarTopView = rootView.findViewById(R.id.mix_guide_toolbar_top);
        networkTip = rootView.findViewById(R.id.mix_guide_network_tip);
        changeServerTip = rootView.findViewById(R.id.mix_guide_change_server_tip);
        touristTip = rootView.findViewById(R.id.mix_guide_tourist_tip);
        tvRoomTabTip = rootView.findViewById(R.id.mix_guide_room_tab_tip);
        guideLineIcon = rootView.findViewById(R.id.mix_guide_line_icon);
        ivPopViewTriangle = rootView.findViewById(R.id.mix_guide_triangle);
        clGuideText1 = rootView.findViewById(R.id.mix_guide_text1);
        menusBg = rootView.findViewById(R.id.mix_guide_menus_bg);
        menus2 = rootView.findViewById(R.id.mix_guide_menus2);
        guideLineIcon2 = rootView.findViewById(R.id.mix_guide_line_icon2);
        ivPopViewTriangle2 = rootView.findViewById(R.id.mix_guide_triangle2);
        clGuideText2 = rootView.findViewById(R.id.mix_guide_text2);
        tvNormalTip = rootView.findViewById(R.id.mix_guide_normal_tip);
        guideLineIcon3 = rootView.findViewById(R.id.mix_guide_line_icon3);
        ivPopViewTriangle3 = rootView.findViewById(R.id.mix_guide_triangle3);
        clGuideText3 = rootView.findViewById(R.id.mix_guide_text3);
        btKnow = rootView.findViewById(R.id.mix_guide_know);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMixhomeRoomTabGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached, and its layout params come from
        // whatever container it is later placed in.
        return new LayoutMixhomeRoomTabGuideDialogBinding(
                (LinearLayout) inflater.inflate(R.layout.layout_mixhome_room_tab_guide_dialog, null, false));
    }
}
