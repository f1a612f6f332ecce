/*
 * bind finds the card stub among the given view's children by id and wraps it together with the
 * view, cast to FrameLayout, as the root; getRoot returns that root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyViewStub;

/** View binding of the personal centre's third-party service card row: the place of the UI kit's card. */
public final class ThirdPartyViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PersonalThirdPartyViewStub thirdPartyStub;

    private ThirdPartyViewBinding(@NonNull FrameLayout rootView, @NonNull PersonalThirdPartyViewStub thirdPartyStub) {
        this.rootView = rootView;
        this.thirdPartyStub = thirdPartyStub;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThirdPartyViewBinding bind(@NonNull View view) {
        PersonalThirdPartyViewStub stub = ViewBindings.findChildViewById(view, R.id.third_party_stub);
        // A layout without the stub fails at once with an exception that names the missing id,
        // rather than later with a null.
        if (stub == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.third_party_stub));
        }
        // The root view must be a FrameLayout, or the cast throws.
        return new ThirdPartyViewBinding((FrameLayout) view, stub);
    }
}
