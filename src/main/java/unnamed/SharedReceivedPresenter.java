/*
 * Looks up the device-share service through PluginManager on each call. It queries the accounts
 * that shared devices with the user and gives the view a copy of the list. A removal goes by uid
 * and is followed by a fresh query, and a tap opens a detail page marked RECEIVED. Errors become a
 * short toast on the activity. onDestroy clears both the activity and the view, so callbacks that
 * arrive later neither touch the view nor show a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.home.sdk.api.IThingDeviceSharePlugin;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sharedevice.ui.UserShareDetailActivity;
import com.calverex.smart.sharedevice.view.ISharedReceivedView;

import java.util.ArrayList;
import java.util.List;

/** The accounts that shared devices with the user; removing one gives back all its devices. */
public class SharedReceivedPresenter {
    /** UserShareDetailActivity's type of a received share. */
    public static final int RECEIVED = 101;

    private Activity activity;
    private ISharedReceivedView view;

    public SharedReceivedPresenter(Activity activity, ISharedReceivedView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Null when the plugin is not registered or gives no instance; callers then return without any
     * message.
     */
    private static IThingHomeDeviceShare share() {
        IThingDeviceSharePlugin plugin = PluginManager.service(IThingDeviceSharePlugin.class);
        return plugin == null ? null : plugin.getShareInstance();
    }

    public void fetchSharedUsers() {
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        share.queryShareReceivedUserList(new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                // With the view gone, the result is dropped, and even the refresh indicator is
                // left alone.
                if (view == null) return;
                view.stopRefreshing();
                // The view gets a new list, not the callback's own list object.
                view.showItems(new ArrayList<>(result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (view != null) view.stopRefreshing();
                // The toast is shown even when the view is gone, as long as the activity is still
                // set.
                showError(errorMessage);
            }
        });
    }

    public void removeSharedUser(SharedUserInfoBean user) {
        IThingHomeDeviceShare share = share();
        if (share == null || user == null) return;
        share.removeReceivedUserShare(user.getUid(), new IResultCallback() {
            @Override
            public void onSuccess() {
                // After a removal the whole list is fetched again rather than the row being
                // dropped locally.
                fetchSharedUsers();
            }

            @Override
            public void onError(String code, String error) {
                showError(error);
            }
        });
    }

    /** The devices this account shared with the user. */
    public void openSharedUser(SharedUserInfoBean user) {
        // After onDestroy this returns without opening anything.
        if (activity == null) return;
        Intent intent = new Intent(activity, UserShareDetailActivity.class);
        intent.putExtra("user_info", user);
        intent.putExtra("intent_share_type", RECEIVED);
        activity.startActivity(intent);
    }

    private void showError(String error) {
        if (activity != null) Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    public void onDestroy() {
        activity = null;
        view = null;
    }
}
