/*
 * Wraps the search_result_item_success_title layout, whose LinearLayout root holds one content
 * text view. inflate creates the layout and the constructor finds that view by id once, so callers
 * use tvContent instead of searching the tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout search_result_item_success_title. */
public final class ItemSuccessTitleBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvContent;

  private ItemSuccessTitleBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.tvContent = rootView.findViewById(R.id.search_success_title_text);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuccessTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the choice of adding the view to this method. Parent then must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_result_item_success_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root element of the layout has to be a LinearLayout for this cast.
    return new ItemSuccessTitleBinding((android.widget.LinearLayout) root);
  }
}
