/*
 * View binding for a layout that is a single ThingTextView. So bind stores that one view as both
 * root and text, and inflate creates the layout and binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.scene.home.R;
import com.calverex.smart.widget.ThingTextView;

public final class TextViewBinding implements ViewBinding {

    @NonNull
    private final ThingTextView rootView;

    @NonNull
    public final ThingTextView text;

    private TextViewBinding(@NonNull ThingTextView thingTextView, @NonNull ThingTextView thingTextView2) {
        this.rootView = thingTextView;
        this.text = thingTextView2;
    }

    @NonNull
    @Override
    public ThingTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View view) {
        // A null view throws a NullPointerException naming rootView; any other view type fails the
        // cast.
        if (view != null) {
            return new TextViewBinding((ThingTextView) view, (ThingTextView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached so that bind receives the text view itself; a true z needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.w, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
