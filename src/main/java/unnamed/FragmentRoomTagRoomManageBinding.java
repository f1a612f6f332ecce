/*
 * Inflates family_room_tag_rooms and finds its toolbar and swipe-menu room list once by id, so the
 * room management page reaches both as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_tag_rooms. */
public final class FragmentRoomTagRoomManageBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.calverex.smart.widget.common.toolbar.ThingCommonToolbar toolbar;

  /**
   * The field is typed as SwipeMenuRecyclerView, so the page can use that list's own methods
   * without a cast.
   */
  @NonNull
  public final com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView mRcvRoomSetting;

  private FragmentRoomTagRoomManageBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.family_room_tag_rooms_toolbar);
    this.mRcvRoomSetting = rootView.findViewById(R.id.family_room_tag_rooms_list);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomTagRoomManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true. That
    // case requires parent to be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.family_room_tag_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new FragmentRoomTagRoomManageBinding((android.widget.LinearLayout) root);
  }
}
