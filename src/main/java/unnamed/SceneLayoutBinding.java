/*
 * View binding for a ConstraintLayout-rooted layout that holds two LinearLayouts, a Guideline and
 * a RecyclerView. inflate hands the new root to bind, which looks up each child by id and either
 * returns a binding holding all of them or throws, naming the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.light.scene.plug.R;

public final class SceneLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  private SceneLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout bottomLayout, @NonNull Guideline guideline,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SceneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so layout params come from parent without attaching,
    // then adds the root by hand; parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.layoutLowerB, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; a failed lookup leaves the labelled block with this
    // id still set, so the error message names the missing view.
    int vectorSelector;
    missingId: {
      vectorSelector = R.id.viewIdU0;
      LinearLayout topLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, vectorSelector);
      if (topLayout == null) {
        break missingId;
      }

      vectorSelector = R.id.viewIdZ0;
      LinearLayout bottomLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, vectorSelector);
      if (bottomLayout == null) {
        break missingId;
      }

      vectorSelector = R.id.viewIdLowerC1;
      Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, vectorSelector);
      if (guideline == null) {
        break missingId;
      }

      vectorSelector = R.id.viewIdLowerP1;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, vectorSelector);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise the cast throws ClassCastException
      // rather than the NullPointerException below.
      return new SceneLayoutBinding((ConstraintLayout) rootView, topLayout, bottomLayout, guideline,
          recyclerView);
    }
    // Reached only through a break, that is, only when a required child is absent.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(vectorSelector)));
  }
}
