/*
 * Binds a card layout holding a drawee thumbnail and a title TextView to typed fields. inflate
 * builds the view tree from the layout resource and optionally adds it to the parent, then hands
 * it to bind. bind looks up both children by ID and either builds the binding or throws, naming
 * the first missing ID. getRoot returns the root given to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.space.container.R;
import com.calverex.smart.widget.ThingSimpleDraweeView;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ThingSimpleDraweeView thumbnail;
    @NonNull
    public final TextView title;

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params without attaching; the
        // addView below attaches only when asked, so the view is added at most once.
        View inflate = layoutInflater.inflate(R.layout.s, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        // i is set before each lookup, so the exception message names whichever child was not
        // found first.
        int i = R.id.q;
        ThingSimpleDraweeView thingSimpleDraweeView = (ThingSimpleDraweeView) ViewBindings.findChildViewById(view, i);
        if (thingSimpleDraweeView != null) {
            i = R.id.F;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root itself is cast without a check, so bind needs a ConstraintLayout root.
                return new CardItemBinding((ConstraintLayout) view, thingSimpleDraweeView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private CardItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ThingSimpleDraweeView thingSimpleDraweeView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.thumbnail = thingSimpleDraweeView;
        this.title = textView;
    }
}
