/*
 * Inflates the room settings layout and looks up each row, its value text and the video switch
 * once by id, so the page reads and writes them through fields. Rows and their value texts are
 * kept as separate fields: the row view is the larger area, and the text inside it shows the
 * value. Every field is a view of the single layout inflated in inflate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;

/**
 * View binding of the room settings page (layout family_fragment_room_setting). The page renames
 * and deletes the room by roomTagText's text, so roomTagText is the value of the room name row;
 * roomNameText is the value of the room tag row.
 */
public final class FragmentRoomSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ThingCommonToolbar toolbar;
    @NonNull
    public final View roomNameLayout;
    @NonNull
    public final TextView roomTagText;
    @NonNull
    public final View roomTagLayout;
    @NonNull
    public final TextView roomNameText;
    @NonNull
    public final View addDeviceLayout;
    /**
     * Value text of the devices row, whose row view is addDeviceLayout.
     */
    @NonNull
    public final TextView deviceNumText;
    @NonNull
    public final View deviceListStyleLayout;
    @NonNull
    public final TextView styleText;
    /**
     * Unlike most value texts here, the rule count has no row view field paired with it.
     */
    @NonNull
    public final TextView ruleCountText;
    @NonNull
    public final View removeDeviceLayout;
    @NonNull
    public final View deviceSelectLayout;
    @NonNull
    public final TextView deviceText;
    /**
     * videoSwitchLayout is the whole row and videoSwitch is the toggle inside it. Typed as
     * CompoundButton, the switch lets the page read or set its checked state directly.
     */
    @NonNull
    public final View videoSwitchLayout;
    @NonNull
    public final CompoundButton videoSwitch;
    @NonNull
    public final View saveTagButton;

    /**
     * Every lookup runs once here, each under the inflated root, and the fields keep those views
     * for the binding's life.
     */
    private FragmentRoomSettingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.family_room_setting_toolbar);
        roomNameLayout = rootView.findViewById(R.id.family_room_setting_name_row);
        roomTagText = rootView.findViewById(R.id.family_room_setting_name);
        roomTagLayout = rootView.findViewById(R.id.family_room_setting_tag_row);
        roomNameText = rootView.findViewById(R.id.family_room_setting_tag);
        addDeviceLayout = rootView.findViewById(R.id.family_room_setting_devices_row);
        deviceNumText = rootView.findViewById(R.id.family_room_setting_device_num);
        deviceListStyleLayout = rootView.findViewById(R.id.family_room_setting_style_row);
        styleText = rootView.findViewById(R.id.family_room_setting_style);
        ruleCountText = rootView.findViewById(R.id.family_room_setting_rule_count);
        removeDeviceLayout = rootView.findViewById(R.id.family_room_setting_remove_row);
        // deviceSelectLayout is the row and deviceText is the value shown inside it.
        deviceSelectLayout = rootView.findViewById(R.id.family_room_setting_select_row);
        deviceText = rootView.findViewById(R.id.family_room_setting_selected);
        videoSwitchLayout = rootView.findViewById(R.id.family_room_setting_video_row);
        videoSwitch = rootView.findViewById(R.id.family_room_setting_video_switch);
        saveTagButton = rootView.findViewById(R.id.family_room_setting_delete);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand only when attachToParent is true and
        // a parent is given. A null parent with attachToParent true leaves the root unattached
        // instead of throwing.
        View root = inflater.inflate(R.layout.family_fragment_room_setting, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The cast requires the layout's root view to be a LinearLayout; otherwise a
        // ClassCastException is thrown here.
        return new FragmentRoomSettingBinding((LinearLayout) root);
    }
}
