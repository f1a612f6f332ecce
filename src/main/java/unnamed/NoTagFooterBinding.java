/*
 * Inflates family_room_sort_untagged and keeps its untagged title and room list. The root must be
 * a LinearLayout, because inflate casts it before the constructor reads both children from it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_sort_untagged. */
public final class NoTagFooterBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvNoTag;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRcvList;

  private NoTagFooterBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.tvNoTag = rootView.findViewById(R.id.family_room_sort_untagged_title);
    this.mRcvList = rootView.findViewById(R.id.family_room_sort_rooms);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoTagFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so that the view can be added to the parent in
    // one explicit step below.
    View root = inflater.inflate(R.layout.family_room_sort_untagged, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast fails if the layout's root is not a LinearLayout.
    return new NoTagFooterBinding((android.widget.LinearLayout) root);
  }
}
