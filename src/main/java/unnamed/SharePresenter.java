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
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.api.bean.BaseShareChannel;
import com.calverex.smart.sharedevice.bean.channel.InnerShareChannelBean;
import com.calverex.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.calverex.smart.sharedevice.view.IAddShareMainView;
import com.calverex.smart.sharedevice.view.IDevShareDetailView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The share of one device with one account, as its detail page shows it: the page's intent holds
 * the account ("user_info", a SharedUserInfoExtBean) and the device ("dev_id"). It changes how long
 * the share lasts and takes the share back.
 * <p>
 * Built for the share entry page of a device ("SHARE_DEVICE_ID"), it counts the accounts the device
 * is shared with and starts a share through a channel: in this app, the page that shares the device
 * with an account. Third-party channels come from share plug-ins; none is installed.
 */
public class SharePresenter {
    /** The request code of the page that shares the device with an account. */
    public static final int REQUEST_ADD_PERSON_SHARE = 1001;
    /** What AddNewPersonShareActivity's extra "add share user type" holds for a device share. */
    public static final int USER_TYPE_DEVICE = 65537;
    /** What the same extra holds for a group share. */
    public static final int USER_TYPE_GROUP = 65538;

    private final Context context;
    private IDevShareDetailView detailView;
    private IAddShareMainView mainView;
    private final String devId;
    private final SharedUserInfoExtBean userInfo;

    public SharePresenter(Context context, IAddShareMainView view) {
        this.context = context;
        this.mainView = view;
        Intent intent = context instanceof Activity ? ((Activity) context).getIntent() : null;
        this.devId = intent == null ? null : intent.getStringExtra("SHARE_DEVICE_ID");
        this.userInfo = new SharedUserInfoExtBean();
    }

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

    public String getDeviceId() {
        return devId;
    }

    /** Null when the home holds no device of this id. */
    public DeviceBean getDeviceBean() {
        return devId == null ? null : HomeContextUtils.getDeviceBean(devId);
    }

    /** The cloud sets no limit on how many accounts a short code serves (-1). */
    public void loadShareData() {
        if (mainView != null) mainView.setShareDeviceNum(-1L);
    }

    /** Counts again the accounts the device is shared with. */
    public void refreshShareInfo() {
        IThingHomeDeviceShare share = share();
        if (share == null || devId == null) return;
        share.queryDevShareUserList(devId, new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                if (mainView != null) mainView.updateShareCount(result == null ? 0 : result.size());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The count keeps its last value.
            }
        });
    }

    /** The channels of the installed share plug-ins, after the in-app one: none here. */
    public List<BaseShareChannel> getShareChannels() {
        return new ArrayList<>();
    }

    /** The in-app channel opens the page that shares with an account; no other channel is installed. */
    public void shareToChannel(BaseShareChannel channel, int count) {
        if (channel instanceof InnerShareChannelBean) startShare();
    }

    /** Opens the page that shares the device with an account; its result comes back to the entry page. */
    public void startShare() {
        if (!(context instanceof Activity) || devId == null) return;
        Intent intent = new Intent(context, AddNewPersonShareActivity.class);
        intent.putExtra("device id to share", devId);
        intent.putExtra("add share user type", USER_TYPE_DEVICE);
        ((Activity) context).startActivityForResult(intent, REQUEST_ADD_PERSON_SHARE);
    }

    public void onDestroy() {
        detailView = null;
        mainView = null;
    }
}
