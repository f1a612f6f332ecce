/*
 * Backs the family list page in three ways. loadFamilyList queries the home SDK for the user's
 * homes and hands the view FamilyBeans built by FamilyPermissionUtils. openFamily fetches one
 * home's detail, then sends the view to either the settings page or the completion page.
 * joinFamily opens the join route. Results arrive in SDK callbacks. The view is cleared in
 * onDestroy, so each success callback returns early when it is null and a closed page is left
 * alone. Errors only show a short toast carrying the SDK's message.
 */
package unnamed;

import android.app.Activity;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.main.view.api.view.IFamilyManageView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The family list page's logic: loads the user's families from the home SDK, and opens one, or
 * the page that joins another family.
 */
public class FamilyManagePresenter extends BasePresenter {
    private static final String ROUTE_JOIN_FAMILY = "join_family";

    private final Activity activity;
    /**
     * Not final so onDestroy can drop it; the callbacks read it when they arrive.
     */
    private IFamilyManageView view;

    public FamilyManagePresenter(Activity activity, IFamilyManageView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    public void loadFamilyList() {
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                if (view == null) {
                    return;
                }
                List<FamilyBean> families = new ArrayList<>();
                // A null list from the SDK is shown as an empty family list rather than being
                // skipped.
                if (homeBeans != null) {
                    for (HomeBean home : homeBeans) {
                        families.add(FamilyPermissionUtils.toFamilyBean(home));
                    }
                }
                view.showFamilyList(families);
            }

            @Override
            public void onError(String errorCode, String error) {
                ToastUtils2.showShort(activity, error);
            }
        });
    }

    public void joinFamily() {
        // The join page is opened through its route without extras or a request code.
        Router.open(Router.buildUrl(activity, ROUTE_JOIN_FAMILY));
    }

    /**
     * Opens a family's settings, once its detail is fetched so the rooms are current; a family with
     * no name yet is opened on the page that completes it.
     */
    public void openFamily(long homeId, final FamilyBean familyBean) {
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (view == null) {
                    return;
                }
                // When the SDK answers with no home, the bean the caller passed is used as it is.
                // For example, a null reply for a tapped family named Home still opens Home's
                // settings.
                FamilyBean detail = bean == null ? familyBean : FamilyPermissionUtils.toFamilyBean(bean);
                // TextUtils.isEmpty treats a null name and an empty name alike, so both go to the
                // completion page.
                if (android.text.TextUtils.isEmpty(detail.getFamilyName())) {
                    view.openCompleteFamily(detail);
                } else {
                    view.openFamilySetting(detail);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtils2.showShort(activity, errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, late SDK replies find no view and do nothing but toast errors.
        view = null;
    }
}
