/*
 * Inflates the de-authorize layout and resolves its eight child views by id in the constructor,
 * exposing each as a final field. The page then has the platform icon, name, authorization time,
 * description, tip texts and button ready without any further lookups, and getRoot hands it the
 * LinearLayout root to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding of the de-authorize page (layout social_auth_activity_de_authorize): the platform,
 * its authorization time, the tips and the de-authorize button.
 */
public final class ActivityDeAuthorizeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A Fresco SimpleDraweeView, so the platform icon is given an image URI rather than a bitmap.
     */
    @NonNull
    public final SimpleDraweeView platformIcon;
    @NonNull
    public final TextView platformNameText;
    @NonNull
    public final TextView authorizedTime;
    @NonNull
    public final TextView authDescription;
    @NonNull
    public final ConstraintLayout tipsContainer;
    @NonNull
    public final TextView unbindTipsFirst;
    @NonNull
    public final TextView unbindTipsSecond;
    @NonNull
    public final Button deAuthorizeButton;

    /**
     * Each id is searched once anywhere under the root. The result stays in its field for the life
     * of the binding, so later reads do no tree walk.
     */
    private ActivityDeAuthorizeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.platformIcon = rootView.findViewById(R.id.de_auth_platform_icon);
        this.platformNameText = rootView.findViewById(R.id.de_auth_platform_name);
        this.authorizedTime = rootView.findViewById(R.id.de_auth_authorized_time);
        this.authDescription = rootView.findViewById(R.id.de_auth_description);
        this.tipsContainer = rootView.findViewById(R.id.de_auth_tips_container);
        this.unbindTipsFirst = rootView.findViewById(R.id.de_auth_tips_first);
        this.unbindTipsSecond = rootView.findViewById(R.id.de_auth_tips_second);
        this.deAuthorizeButton = rootView.findViewById(R.id.de_auth_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent and not attached, so the caller puts the root on
        // screen. The cast throws ClassCastException if the layout's root element is not a
        // LinearLayout.
        return new ActivityDeAuthorizeBinding(
                (LinearLayout) inflater.inflate(R.layout.social_auth_activity_de_authorize, null, false));
    }
}
