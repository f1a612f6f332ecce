/*
 * View binding for one guide layout: it looks up the layout's children by id and keeps the root
 * frame, an optional image view, a required linear layout and a required title text view. bind
 * checks the required views and fails fast with the resource name of the first missing id. inflate
 * always ends in bind, so both entry points apply the same checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.device.guide.R;

public final class GuideViewBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @Nullable
    public final ImageView imageView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleView;

    private GuideViewBinding(@NonNull FrameLayout frameLayout, @Nullable ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.imageView = imageView;
        this.contentLayout = linearLayout;
        this.titleView = textView;
    }

    @NonNull
    public static GuideViewBinding bind(@NonNull View view) {
        // The image view is optional, so a null lookup is kept in the binding instead of failing.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.Z);
        // missingId holds the first required id not yet found, so the exception names it: it
        // starts as the layout's id and moves to the title's id only once the layout has been
        // found.
        int missingId = R.id.h0;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
        if (linearLayout != null) {
            int titleId = R.id.N0;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, titleId);
            if (textView != null) {
                // The root itself must be a FrameLayout; a root of any other type fails this cast.
                return new GuideViewBinding((FrameLayout) view, imageView, linearLayout, textView);
            }
            missingId = titleId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static GuideViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and then adds the view by hand, because inflating with
        // attachToRoot true returns the parent rather than the inflated root that bind needs.
        View inflate = layoutInflater.inflate(R.layout.v, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
