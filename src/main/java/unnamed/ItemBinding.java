/*
 * Holds typed references to the views of a RelativeLayout item: a RecyclerView, a toolbar, a
 * FrameLayout and a TextView. Each view is looked up once by id, so callers never search the tree
 * again. inflate creates the layout and hands it to bind. bind checks each required child in turn
 * and throws, naming the resource of the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView;

  private ItemBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ThingCommonToolbar toolbar, @NonNull FrameLayout frameLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and then added by hand. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.Z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to one shared error path. Since id always holds the last id tried,
    // the message names the view that was missing. For example, if the toolbar lookup fails, id is
    // still R.id.t1.
    missingId: {
      id = R.id.J0;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.t1;
      ThingCommonToolbar toolbar = (ThingCommonToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.u1;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.A1;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemBinding((RelativeLayout) rootView, recyclerView, toolbar, frameLayout,
          textView);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
