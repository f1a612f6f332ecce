package unnamed;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.family.main.view.api.view.INoFamilyView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The no-family page's logic: the user's families from the home SDK. A family the user has joined
 * ends the page; a pending invitation (home status 1) is offered; with neither, the default family
 * (the default home name, no place, no rooms) is created for the user, which ends the page too; the
 * page shows its empty state when that fails.
 */
public class NoFamilyPresenter extends BasePresenter {
    /** Home status of an invitation the user has not answered yet. */
    private static final int STATUS_INVITED = 1;

    private INoFamilyView view;

    public NoFamilyPresenter(Context context, INoFamilyView view) {
        super(context);
        this.view = view;
    }

    public void loadFamilyInfo() {
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homes) {
                if (view == null) {
                    return;
                }
                HomeBean invited = null;
                for (HomeBean home : homes) {
                    if (home.getHomeStatus() != STATUS_INVITED) {
                        view.onFamilyExist(FamilyPermissionUtils.toFamilyBean(home));
                        ((Activity) mContext).finish();
                        return;
                    }
                    if (invited == null) {
                        invited = home;
                    }
                }
                if (invited != null) {
                    view.onFamilyInvitation(FamilyPermissionUtils.toFamilyBean(invited));
                } else {
                    createDefaultFamily();
                }
            }

            @Override
            public void onError(String code, String error) {
                if (view != null) {
                    view.onLoadFailed(code, error);
                }
            }
        });
    }

    private void createDefaultFamily() {
        ThingHomeSdk.getHomeManagerInstance().createHome(
                mContext.getString(com.calverex.smart.home.api.R.string.thing_home_default_home_name), 0, 0, "",
                new ArrayList<String>(), new IThingHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean home) {
                        if (view != null) {
                            view.onFamilyExist(FamilyPermissionUtils.toFamilyBean(home));
                            ((Activity) mContext).finish();
                        }
                    }

                    @Override
                    public void onError(String code, String error) {
                        if (view != null) {
                            view.onLoadFailed(code, error);
                        }
                    }
                });
    }

    /** After an invitation was answered (or failed to be), the families are read again. */
    public void refreshFamilyState(boolean reload) {
        if (reload) {
            loadFamilyInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }
}
