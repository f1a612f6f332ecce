/*
 * Inflates the environment card's layout and holds its root and its one text view, so callers set
 * the readings through contentText without looking views up again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.space.container.R;

/** View binding of the space page's environment card: one text that holds the readings. */
public final class SpaceBasicItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView contentText;

    private SpaceBasicItemBinding(@NonNull View rootView, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceBasicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the parent only supplies layout params; adding
        // the view to the parent is done by hand below.
        View view = inflater.inflate(R.layout.basic_item, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so a parent must then be given.
            parent.addView(view);
        }
        return new SpaceBasicItemBinding(view, view.findViewById(R.id.content_text));
    }
}
