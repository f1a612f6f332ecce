/*
 * Wraps one inflated family_room_sort_room row, a room in a sortable list with a delete label, its
 * name and a count. inflate creates the row, and the constructor looks up those three text views
 * by id a single time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_sort_room. */
public final class ItemRoomDragBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvCount;

  private ItemRoomDragBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.tvDelete = rootView.findViewById(R.id.family_room_sort_delete);
    this.tvName = rootView.findViewById(R.id.family_room_sort_room_name);
    this.tvCount = rootView.findViewById(R.id.family_room_sort_room_count);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomDragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent only supplies layout params. Attaching
    // happens in the next step, where parent must be non-null if attachToParent is set.
    View root = inflater.inflate(R.layout.family_room_sort_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // getRoot returns this same LinearLayout, so the layout's root must stay one for the cast to
    // succeed.
    return new ItemRoomDragBinding((android.widget.LinearLayout) root);
  }
}
