package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.home.sdk.api.IThingDeviceSharePlugin;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sharedevice.view.IDevShareDetailView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The share of one device with one account, as its detail page shows it: the page's intent holds
 * the account ("user_info", a SharedUserInfoExtBean) and the device ("dev_id"). It changes how long
 * the share lasts and takes the share back.
 */
public class SharePresenter {
    private final Context context;
    private IDevShareDetailView detailView;
    private final String devId;
    private final SharedUserInfoExtBean userInfo;

    public SharePresenter(Context context, IDevShareDetailView view) {
        this.context = context;
        this.detailView = view;
        Intent intent = context instanceof Activity ? ((Activity) context).getIntent() : null;
        Object info = intent == null ? null : intent.getSerializableExtra("user_info");
        this.userInfo = info instanceof SharedUserInfoExtBean ? (SharedUserInfoExtBean) info : new SharedUserInfoExtBean();
        this.devId = intent == null ? null : intent.getStringExtra("dev_id");
    }

    private static IThingHomeDeviceShare share() {
        IThingDeviceSharePlugin plugin = PluginManager.service(IThingDeviceSharePlugin.class);
        return plugin == null ? null : plugin.getShareInstance();
    }

    public String getHeadIconUrl() {
        return userInfo.getHeadPic();
    }

    /** The name the owner gave the account, else the account. */
    public String getUserName() {
        return userInfo.getMemberName().isEmpty() ? userInfo.getUsername() : userInfo.getMemberName();
    }

    public boolean isPermanent() {
        return userInfo.getShareMode() == null || userInfo.getShareMode() == 0;
    }

    public boolean isShareForever() {
        return isPermanent();
    }

    /** The last day of the share, as yyyy-MM-dd. */
    public String getValidDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(userInfo.getEndTime()));
    }

    public String getValidTime() {
        return getValidDate();
    }

    /** Reads the share again from the cloud and shows its validity. */
    public void loadData() {
        IThingHomeDeviceShare share = share();
        if (share == null || devId == null) return;
        share.queryDevShareUserList(devId, new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                for (SharedUserInfoBean b : result) {
                    if (b.getUid() != null && b.getUid().equals(userInfo.getUid())) {
                        userInfo.setShareMode(b.shareMode);
                        userInfo.setEndTime(b.endTime);
                    }
                }
                if (detailView != null) detailView.hideLoading();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (detailView != null) detailView.showTip(errorMessage);
            }
        });
    }

    /** Makes the share permanent, or last to the end of this day (month 1 to 12). */
    public void updateShareValidity(boolean permanent, int year, int month, int day) {
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(year, month - 1, day, 23, 59, 59);
        long endTime = end.getTimeInMillis();
        share.modifyDevShareValidity(devId, userInfo.getUid(), permanent ? 0 : 1, endTime, new IResultCallback() {
            @Override
            public void onSuccess() {
                userInfo.setShareMode(permanent ? 0 : 1);
                userInfo.setEndTime(permanent ? 0L : endTime);
                if (detailView != null) detailView.hideLoading();
            }

            @Override
            public void onError(String code, String error) {
                if (detailView != null) detailView.showTip(error);
            }
        });
    }

    /** Takes the device back from the account; the page closes when that is done. */
    public void removeShare() {
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        share.removeDevShare(devId, userInfo.getUid(), new IResultCallback() {
            @Override
            public void onSuccess() {
                if (detailView != null) detailView.finish();
            }

            @Override
            public void onError(String code, String error) {
                if (detailView != null) detailView.showTip(error);
            }
        });
    }

    public void onDestroy() {
        detailView = null;
    }
}
