package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.familylist.ui.bean.FamilyItem;
import com.calverex.smart.familylist.ui.model.HomeFuncModel;
import com.calverex.smart.familylist.ui.view.IHomeFuncView;

import java.util.List;

/**
 * The family list popup's logic: loads the families (the popup opens, then is filled), and
 * switches the current family to a chosen one.
 */
public class HomeFuncPresenter extends BasePresenter {
    private final IHomeFuncView view;
    private final HomeFuncModel model;

    public HomeFuncPresenter(Activity activity, IHomeFuncView view) {
        super(activity);
        this.view = view;
        this.model = new HomeFuncModel(activity, mHandler);
    }

    public void loadFamilyList() {
        model.requestFamilyList();
    }

    /**
     * A family that can be chosen becomes the current one, right after the page has shown its
     * loading dialog (closed once done); true when the switch was started.
     */
    public boolean isAvailable(final FamilyItem item) {
        if (!model.checkSelectable(item)) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            AbsFamilyService familyService = ServiceLocator.getService(AbsFamilyService.class.getName());
            if (familyService != null) {
                familyService.updateHomeName(item.getId(), item.getTitle());
            }
            GlobalLoadingDialog.dismiss();
        });
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof Result)) {
            return super.handleMessage(msg);
        }
        Result result = (Result) msg.obj;
        if (msg.what == HomeFuncModel.LIST_SUCCESS) {
            view.showFamilyList();
            view.updateFamilyList((List<FamilyItem>) result.getObj());
            return true;
        }
        if (msg.what == HomeFuncModel.LIST_FAILURE) {
            view.showMessage(result.getErrorCode(), result.getError());
            return true;
        }
        return super.handleMessage(msg);
    }

    /**
     * Drops the answers still on their way. The page calls this each time the popup closes and
     * opens the popup again with the same presenter, so it stays usable; a switch already started
     * goes on.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
