/*
 * Inflates family_room_sort_page and finds its toolbar, sort list and empty text once by id, so
 * the sorting page reaches them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_sort_page. */
public final class FragmentRoomTagsSortBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.calverex.smart.widget.common.toolbar.ThingCommonToolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView emptyView;

  /**
   * The lookups run once, under this layout's root only.
   */
  private FragmentRoomTagsSortBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.family_room_sort_toolbar);
    this.recyclerView = rootView.findViewById(R.id.family_room_sort_list);
    this.emptyView = rootView.findViewById(R.id.family_room_sort_empty);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomTagsSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when attachToParent is true. That
    // case requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.family_room_sort_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new FragmentRoomTagsSortBinding((android.widget.LinearLayout) root);
  }
}
