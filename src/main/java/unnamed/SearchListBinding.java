/*
 * Binds the search_result_list layout. inflate builds the view tree and hands the root to the
 * private constructor, which looks up the toolbar, device list and done button once by id. The
 * page then reads those views through the public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout search_result_list. */
public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.calverex.smart.widget.common.toolbar.ThingCommonToolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView deviceList;

  @NonNull
  public final android.widget.TextView done;

  private SearchListBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.search_list_toolbar);
    this.deviceList = rootView.findViewById(R.id.search_list_devices);
    this.done = rootView.findViewById(R.id.search_list_done);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it so that the LinearLayout itself is returned, and
    // it is added to the parent only afterwards. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast relies on the layout's root being a LinearLayout; any other root type throws
    // ClassCastException here.
    return new SearchListBinding((android.widget.LinearLayout) root);
  }
}
