/*
 * Fetches which data points of a linked device follow the main device and pushes the result to the
 * view. On the save menu item it sends the edited map back as a JSON string. Both calls go through
 * one DoubleControlManagerImpl, with the space found by DevLinkPresenter.spaceOf(mainDevId). Each
 * callback checks the destroyed flag, so a late answer neither touches the view nor shows a toast
 * once the page is gone.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.control.view.ISettingLinkView;
import com.calverex.smart.device.multicontrol.IDeviceDoubleControlManager;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Map;

/**
 * Loads which data points of a linked device follow which of the main device, and saves the
 * relation the user set (main DP id to linked DP id); the page closes once it is saved.
 */
public class SettingLinkPresenter extends BasePresenter {
    private final ISettingLinkView view;
    private final IDeviceDoubleControlManager manager = new DoubleControlManagerImpl();
    /**
     * Set only in onDestroy and read by every callback before it acts on the view or the context.
     */
    private boolean destroyed;

    public SettingLinkPresenter(Context context, ISettingLinkView view) {
        super(context);
        this.view = view;
    }

    public void loadLinkInfo(String mainDevId, String linkDevId) {
        manager.queryDpOfLinkedRelation(mainDevId, linkDevId, DevLinkPresenter.spaceOf(mainDevId), new IThingResultCallback<LinkInfoBean>() {
            @Override
            public void onSuccess(LinkInfoBean result) {
                // A null result is dropped silently, and the view keeps what it showed.
                if (!destroyed && result != null) {
                    view.showLinkInfo(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (!destroyed) {
                    ToastUtils2.showToast(mContext, errorMessage);
                }
            }
        });
    }

    /** The menu's save item saves the relation. */
    public boolean handleMenuClick(int itemId, String mainDevId, String linkDevId, Map<String, String> dpIdMap) {
        if (itemId != com.example.smarthome.R.id.base_menu_save) {
            return false;
        }
        // fastjson turns a map of "101" to "1" into {"101":"1"}. The call is asynchronous, so
        // returning true only means the click was consumed, not that the save worked.
        manager.updateDpOfLinkedRelation(mainDevId, linkDevId, DevLinkPresenter.spaceOf(mainDevId), JSON.toJSONString(dpIdMap), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (!destroyed) {
                    ToastUtils2.showToast(mContext, error);
                }
            }

            @Override
            public void onSuccess() {
                // The result and finish happen only when the presenter was built with an Activity
                // context; otherwise a successful save leaves the page open.
                if (!destroyed && mContext instanceof Activity) {
                    ((Activity) mContext).setResult(Activity.RESULT_OK);
                    ((Activity) mContext).finish();
                }
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
