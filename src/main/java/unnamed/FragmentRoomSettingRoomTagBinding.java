/*
 * Inflates the room tag page layout and finds its toolbar and tag list once by id, so the page
 * fills the list through recyclerView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;

/** View binding of layout family_room_setting_tag (a room's tag page). */
public final class FragmentRoomSettingRoomTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both lookups search only this layout's root, once, while the binding is built.
   */
  private FragmentRoomSettingRoomTagBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.family_room_setting_tag_toolbar);
    this.recyclerView = rootView.findViewById(R.id.family_room_setting_tag_list);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSettingRoomTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached, with parent only giving layout params, then added by hand
    // when attachToParent is true. In that case parent must be non-null, since addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.family_room_setting_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new FragmentRoomSettingRoomTagBinding((LinearLayout) root);
  }
}
