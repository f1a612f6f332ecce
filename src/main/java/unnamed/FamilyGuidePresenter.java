package unnamed;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.api.view.IFamilyGuideView;

/**
 * The family creation guide's logic: create a family (route add_family), read more (route
 * helpCenter), or skip, which asks first and then leaves the guide.
 */
public class FamilyGuidePresenter extends BasePresenter {
    private IFamilyGuideView view;

    public FamilyGuidePresenter(Context context, IFamilyGuideView view) {
        super(context);
        this.view = view;
        view.showGuideText(context.getString(R.string.family_guide_text));
    }

    public void onCreateFamily() {
        Router.open(Router.page(mContext, "add_family"));
        close();
    }

    public void onSkip() {
        if (view != null) {
            view.showConfirmDialog();
        }
    }

    public void onLearnMore() {
        Router.open(Router.page(mContext, "helpCenter").param("key", "family"));
    }

    /** Skipping is confirmed: the guide closes (after a family removal, the home's list is refreshed). */
    public void onConfirmRemove(boolean whenFamilyRemove) {
        if (whenFamilyRemove) {
            EventUtils.notifyFamilyChanged();
        }
        close();
    }

    private void close() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }
}
