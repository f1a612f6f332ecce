/*
 * Inflates the room-choice layout and holds its toolbar, room list and confirm button. Views are
 * looked up once, in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout sub_device_select_room. */
public final class SubDeviceSelectRoomBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.calverex.smart.widget.common.toolbar.ThingCommonToolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView roomList;

  @NonNull
  public final android.widget.TextView confirmButton;

  private SubDeviceSelectRoomBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Each view is found by its id under the root; none of these lookups is checked for null.
    this.toolbar = rootView.findViewById(R.id.select_room_toolbar);
    this.roomList = rootView.findViewById(R.id.select_room_list);
    this.confirmButton = rootView.findViewById(R.id.select_room_confirm);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubDeviceSelectRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubDeviceSelectRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so the parent still provides its layout params,
    // then added by hand only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.sub_device_select_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new SubDeviceSelectRoomBinding((android.widget.LinearLayout) root);
  }
}
