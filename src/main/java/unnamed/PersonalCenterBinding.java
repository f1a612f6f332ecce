/*
 * Binds a personal-center layout's seven child views to typed fields. inflate builds the tree from
 * the layout resource and optionally adds it to the parent, then calls bind. bind looks each child
 * up by ID in a fixed order and stops at the first one missing by throwing a NullPointerException
 * naming that ID. On success the root, which must be a ConstraintLayout, and the seven views go to
 * the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemViewStub;
import com.calverex.smart.personal.center.plug.widget.view.GridLineaLayout;

public final class PersonalCenterBinding implements ViewBinding {
    @NonNull
    public final SimpleDraweeView avatar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView description;
    @NonNull
    public final GridLineaLayout gridLayout;
    @NonNull
    public final PersonalThirdPartySingleItemViewStub stub;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static PersonalCenterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with false keeps its layout params without attaching; the addView
        // below attaches only when asked, so the view is never added twice.
        View inflate = layoutInflater.inflate(R.layout.t, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static PersonalCenterBinding bind(@NonNull View view) {
        // i is overwritten before each lookup, so when a check fails it still holds that view's ID
        // for the message; for example, if R.id.k is absent, the views for R.id.f and R.id.h were
        // found and the message names R.id.k.
        int i = R.id.f;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.h;
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, i);
            if (simpleDraweeView != null) {
                i = R.id.k;
                GridLineaLayout gridLineaLayout = (GridLineaLayout) ViewBindings.findChildViewById(view, i);
                if (gridLineaLayout != null) {
                    i = R.id.l;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.D;
                        PersonalThirdPartySingleItemViewStub personalThirdPartySingleItemViewStub = (PersonalThirdPartySingleItemViewStub) ViewBindings.findChildViewById(view, i);
                        if (personalThirdPartySingleItemViewStub != null) {
                            i = R.id.J;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.K;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    // Casting the root means a layout whose root is not a
                                    // ConstraintLayout fails here with ClassCastException even
                                    // when every child is found.
                                    return new PersonalCenterBinding((ConstraintLayout) view, textView, simpleDraweeView, gridLineaLayout, linearLayout, personalThirdPartySingleItemViewStub, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Views arrive in lookup order: R.id.f becomes title, R.id.h avatar, R.id.k gridLayout, R.id.l
     * container, R.id.D stub, R.id.J summary and R.id.K description.
     */
    private PersonalCenterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull SimpleDraweeView simpleDraweeView, @NonNull GridLineaLayout gridLineaLayout, @NonNull LinearLayout linearLayout, @NonNull PersonalThirdPartySingleItemViewStub personalThirdPartySingleItemViewStub, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.title = textView;
        this.avatar = simpleDraweeView;
        this.gridLayout = gridLineaLayout;
        this.container = linearLayout;
        this.stub = personalThirdPartySingleItemViewStub;
        this.summary = textView2;
        this.description = textView3;
    }
}
