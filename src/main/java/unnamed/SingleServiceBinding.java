/*
 * View binding for a layout whose root is a LinearLayout holding one required stub view. inflate
 * inflates the layout, attaches it if asked and calls bind, which finds the stub and wraps it with
 * the root. container and getRoot both return the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemViewStub;

/** View binding of the third-party card's one-service place: its container and the UI kit's single service view. */
public final class SingleServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final PersonalThirdPartySingleItemViewStub singleStub;

    private SingleServiceBinding(@NonNull LinearLayout rootView, @NonNull PersonalThirdPartySingleItemViewStub singleStub) {
        this.rootView = rootView;
        // container is the root itself, not a separate child.
        this.container = rootView;
        this.singleStub = singleStub;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching still gives the root the parent's layout
        // params; attaching is done by hand below.
        View view = inflater.inflate(R.layout.third_service_single, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SingleServiceBinding bind(@NonNull View view) {
        PersonalThirdPartySingleItemViewStub stub = ViewBindings.findChildViewById(view, R.id.D);
        if (stub == null) {
            // A missing stub fails at once, and the message carries the id's resource name.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.D));
        }
        // The cast requires the root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new SingleServiceBinding((LinearLayout) view, stub);
    }
}
