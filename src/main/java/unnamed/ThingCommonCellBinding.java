/*
 * View binding for a layout whose ConstraintLayout root holds one ThingCommonCell. inflate
 * inflates the layout and passes it to bind. bind finds the cell by id and wraps the root and the
 * cell, failing if the cell is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.light.scene.plug.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

public final class ThingCommonCellBinding implements ViewBinding {
    @NonNull
 private final ConstraintLayout rootView;

    @NonNull
 public final ThingCommonCell cell;

    private ThingCommonCellBinding(@NonNull ConstraintLayout rootView, @NonNull ThingCommonCell cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static ThingCommonCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the returned root is the inflated view itself;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layoutLowerC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThingCommonCellBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block returns when the cell is found; a missing cell breaks out to the error
    // below, which names the resource of the missing id.
    missingId: {
      id = R.id.viewIdLowerW;
      ThingCommonCell cell = (ThingCommonCell) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      return new ThingCommonCellBinding((ConstraintLayout) rootView, cell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
