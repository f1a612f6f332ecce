/*
 * Loads the accounts one device is shared with through the device-share plug-in and keeps them in
 * members, whose positions are the ones removeMember and getMemberCount work on. Each load
 * replaces the list with the first page × PAGE_SIZE entries of the full answer and gives the view
 * a copy. A removal takes the entry out of members and tells the view its position. When the
 * plug-in is missing, loading just ends the view's loading state and removal does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.home.sdk.api.IThingDeviceSharePlugin;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sharedevice.ui.DevShareDetailActivity;
import com.calverex.smart.sharedevice.view.IMemberShareManagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the accounts one device is shared with, page by page (PAGE_SIZE a page, page 1 first), and
 * takes a share back. Each answer goes to the view; nothing is reported once onDestroy has run.
 */
public class MemberSharedManagerPresenter {
    static final int PAGE_SIZE = 20;

    private final Context context;
    private IMemberShareManagerView view;
    private final String devId;
    /**
     * The accounts shown now; removeMember's positions index this list, so it must stay in the
     * same order as the view's rows.
     */
    private final List<SharedUserInfoExtBean> members = new ArrayList<>();

    public MemberSharedManagerPresenter(Context context, IMemberShareManagerView view, String devId) {
        this.context = context;
        this.view = view;
        this.devId = devId;
    }

    /**
     * Null when the share plug-in is not registered; both callers check for that before using it.
     */
    private IThingHomeDeviceShare share() {
        IThingDeviceSharePlugin plugin = PluginManager.service(IThingDeviceSharePlugin.class);
        return plugin == null ? null : plugin.getShareInstance();
    }

    /** Shows the first page * PAGE_SIZE accounts; a page past the end shows them all. */
    public void loadMembers(int page) {
        IThingHomeDeviceShare share = share();
        if (share == null) {
            // Stops the view's loading indicator, since no callback will come to end it.
            if (view != null) view.finishLoading();
            return;
        }
        share.queryDevShareUserList(devId, new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                if (view == null) return;
                members.clear();
                // Page 2 with 45 accounts gives min(45, 2 × 20) = 40; page 0 or below counts as
                // page 1, so at most 20; 7 accounts on page 3 gives all 7.
                int end = Math.min(result.size(), Math.max(page, 1) * PAGE_SIZE);
                for (SharedUserInfoBean b : result.subList(0, end)) members.add(toExt(b));
                // A copy, so the view cannot change the list the presenter keeps.
                view.onDataLoaded(new ArrayList<>(members));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (view == null) return;
                view.finishLoading();
                view.showMessage(errorMessage);
            }
        });
    }

    /**
     * memberId becomes id, remarkName becomes memberName and iconUrl becomes headPic.
     */
    static SharedUserInfoExtBean toExt(SharedUserInfoBean b) {
        SharedUserInfoExtBean e = new SharedUserInfoExtBean();
        e.setId(b.getMemberId());
        e.setUid(b.getUid());
        e.setUsername(b.getUserName());
        e.setMemberName(b.getRemarkName());
        e.setHeadPic(b.getIconUrl());
        e.setShareMode(b.shareMode);
        e.setEndTime(b.endTime);
        return e;
    }

    /** Takes the device back from the account at this position of the loaded list. */
    public void removeMember(int position) {
        IThingHomeDeviceShare share = share();
        // Out-of-range positions, such as ones from rows of an older load, are ignored without any
        // call.
        if (share == null || position < 0 || position >= members.size()) return;
        SharedUserInfoExtBean member = members.get(position);
        share.removeDevShare(devId, member.getUid(), new IResultCallback() {
            @Override
            public void onSuccess() {
                if (view == null) return;
                // Removes the captured entry by equals rather than by index, while the view is
                // told the position the tap came from.
                members.remove(member);
                view.removeItem(position);
            }

            @Override
            public void onError(String code, String error) {
                if (view != null) view.showMessage(error);
            }
        });
    }

    /** Opens the detail page of one share. */
    public void openMemberDetail(SharedUserInfoExtBean bean) {
        Intent intent = new Intent(context, DevShareDetailActivity.class);
        // The detail page reads the share under "user_info" and the device under "dev_id".
        intent.putExtra("user_info", bean);
        intent.putExtra("dev_id", devId);
        context.startActivity(intent);
    }

    public int getMemberCount() {
        return members.size();
    }

    /**
     * Callbacks check view and return early once it is null, so nothing is shown after this.
     */
    public void onDestroy() {
        view = null;
    }
}
