/*
 * View binding for a RelativeLayout-rooted layout that holds a RecyclerView and a
 * ThingCommonToolbar. Both inflate overloads end in bind, which finds each child by id and returns
 * the binding, or throws a NullPointerException naming the first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.common_card_dpc.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  private ToolbarListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ThingCommonToolbar toolbar) {
    this.rootLayout = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    int vectorSelector;
    missingId: {
      // Lookups run in order with the recycler first, so if both children are missing the message
      // names the recycler's id.
      vectorSelector = R.id.r;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, vectorSelector);
      if (recyclerView == null) {
        break missingId;
      }

      vectorSelector = R.id.t;
      ThingCommonToolbar toolbar = (ThingCommonToolbar) ViewBindings.findChildViewById(rootView, vectorSelector);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new ToolbarListBinding((RelativeLayout) rootView, recyclerView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(vectorSelector)));
  }
}
