/*
 * Checks a group before its panel opens, as one link in a chain of data handlers. check decides
 * from the cached device list whether the group is usable. If so, checkGroup picks one
 * representative device and passes it to nextHandler or else the successor, returning that
 * handler's code. Otherwise it shows a share, dissolve or chooser dialog and returns 4. Confirming
 * a dissolve goes through GroupDismissListener or MeshDissolveListener, whose callbacks call back
 * into notifyGroupDissolved and read activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.panelcaller.R;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;
import java.util.Locale;

public class GroupCheckHandler extends BaseDataHandler<GroupBean> {
    /**
     * When false, every dialog path shows a toast instead, so no group can be opened or dissolved
     * from here.
     */
    private boolean canEdit;
    protected Activity activity;
    /**
     * Takes precedence over the successor set on the base handler.
     */
    private DeviceCheckHandler nextHandler;

    public GroupCheckHandler(Activity activity, boolean canEdit, IPanelCallerCallback panelCallerCallback) {
        this.activity = activity;
        this.canEdit = canEdit;
        callback = panelCallerCallback;
    }
    
    /**
     * Confirming dismisses the group through GroupDismissListener.
     */
    private void showDissolveDialog(long groupId) {
        FamilyDialogUtils.l(activity,
                activity.getString(R.string.p),
                this.activity.getString(R.string.d),
                new GroupDismissListener(this, groupId));
    }
    
    /**
     * Confirming dissolves the group through the mesh service in MeshDissolveListener.
     */
    private void showRemoveDialog(GroupBean groupBean) {
        FamilyDialogUtils.l(activity,
                activity.getString(R.string.p),
                this.activity.getString(R.string.d),
                new MeshDissolveListener(this, groupBean));
    }
    
    /**
     * Three outcomes: a toast when editing is not allowed, an information dialog with a no-op
     * confirm for a shared group, or a two-button dialog for an owned group.
     */
    private void showShareDialog(GroupBean groupBean, String str) {
        if (groupBean == null) {
            return;
        }
        if (!this.canEdit) {
            ToastUtils2.showToast(this.activity, R.string.f);
        } else if (groupBean.isShare()) {
            FamilyDialogUtils.m(this.activity, str, "", new FamilyDialogUtils.ConfirmListener() {
                @Override
                public void onConfirmClick() {
                }
            });
        } else {
            FamilyDialogUtils.p(this.activity, "", str, activity.getString(R.string.g), activity.getString(R.string.h), true,
                    new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onCancel(Object obj) {
                    // The cancel button opens the group detail page rather than only closing the
                    // dialog.
                    openGroupDetail(groupBean.getId());
                    return true;
                }

                @Override
                public boolean onConfirm(Object obj) {
                    showDissolveDialog(groupBean.getId());
                    return true;
                }
            });
        }
    }
    
    private void showGroupChooser(GroupBean groupBean, String str) {
        if (!this.canEdit) {
            ToastUtils2.showToast(this.activity, R.string.f);
        } else {
            // Option order matters for a(int): index 0 (R.string.h) opens the detail page, and
            // index 1 (R.string.g) asks to dissolve the group.
            FamilyDialogUtils.d(this.activity, null, str, new String[]{this.activity.getString(R.string.h), this.activity.getString(R.string.g)}, this.activity.getString(R.string.a), new FamilyDialogUtils.SingleChooseListener() {

                @Override
                public void a(int i) {
                    if (i == 0) {
                        openGroupDetail(groupBean.getId());
                    } else if (i == 1) {
                        showRemoveDialog(groupBean);
                    }
                }

                @Override
                public void onCancelClick() {
                }
            });
        }
    }

    private int checkGroup(GroupBean groupBean,  List<DeviceBean> deviceBeans) {
        DeviceBean deviceBean;

        // Types 0, 2, 6 and 9, beacon groups and standard mesh groups take the one device
        // GroupDeviceUtils maps to the group. Type 1 and non-standard mesh groups pick from the
        // cached list, and any other type is logged and gets no device.
        if (groupBean.getGroupType() == 0 || groupBean.getGroupType() == 2 || groupBean.isBeaconGroup() || isStandardMesh(groupBean) || groupBean.getGroupType() == 6 || groupBean.getGroupType() == 9) {
            deviceBean = GroupDeviceUtils.getGroupDevice(groupBean);
        } else if (groupBean.getGroupType() == 1 || isNonStandardMesh(groupBean)) {
            if (deviceBeans != null) {
                deviceBean = pickOnlineDevice(deviceBeans);
            } else {
                deviceBean = null;
            }
        } else {
            Locale locale = Locale.ENGLISH;
            PanelLogger.error("GroupCheck", String.format(locale, "error: Not support groupType: %d yet!", Integer.valueOf(groupBean.getGroupType())));
            deviceBean = null;
        }

        if (deviceBean != null) {
            if (nextHandler != null) {
                return nextHandler.handle(deviceBean);
            } else if (getSuccessor() != null) {
                return getSuccessor().handle(deviceBean);
            } else {
                PanelLogger.error("GroupCheck", "DEAL_FLOW_OVER");
                // Code 3 signals that no handler follows this one.
                return 3;
            }
        } else {
            showShareDialog(groupBean, this.activity.getString(R.string.f));
            PanelLogger.error("error:", this.activity.getString(R.string.f) + "--1");
            // Code 4 signals that no device could represent the group, after the share dialog has
            // been shown.
            return 4;
        }
    }
    
    // Prefers the first online device, otherwise falls back to the last non-null one
    private static DeviceBean pickOnlineDevice(List<DeviceBean> list) {
        DeviceBean picked = null;
        for (DeviceBean deviceBean : list) {
            if (deviceBean == null) {
                continue;
            }
            if (deviceBean.getIsOnline()) {
                picked = deviceBean;
                break;
            }
            // For example, [offline A, null, offline B] yields B, while [offline A, online C,
            // offline D] yields C; an empty or all-null list yields null.
            picked = deviceBean;
        }
        return picked;
    }
    
    private void openGroupDetail(long groupId) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_group_id", groupId);
        // The group ID travels as a long under "extra_group_id" to the "group" route.
        Router.open(Router.build(this.activity, "group").putExtras(bundle));
    }
    
    /**
     * Called from both dissolve callbacks on success; it does nothing if no device service is
     * registered.
     */
    final void notifyGroupDissolved(long groupId) {
        AbsDeviceService absDeviceService = (AbsDeviceService) ServiceManager.getInstance().findService(AbsDeviceService.class.getName());
        if (absDeviceService != null) {
            absDeviceService.onGroupDissolved(groupId);
        }
    }

    /**
     * Returns the handler just set, so the next link can be configured in the same expression.
     */
    public DeviceCheckHandler setNextHandler(DeviceCheckHandler nextHandler) {
        this.nextHandler = nextHandler;
        return this.nextHandler;
    }

    @Override
    public void reset() {

    }
    
    @Override
    public @NonNull String toString() {
        // Produces a chain description such as "GroupCheck-<next>-", using nextHandler in
        // preference to the successor.
        StringBuilder sb = new StringBuilder();
        sb.append("GroupCheck");
        sb.append("-");
        if (nextHandler != null) {
            sb.append(nextHandler);
            sb.append("-");
        } else if (getSuccessor() != null) {
            sb.append(getSuccessor().toString());
            sb.append("-");
        }
        return sb.toString();
    }
    
    protected boolean isMeshType(GroupBean groupBean) {
        // Type 3 marks a mesh group; the standard flag then splits it into the standard and
        // non-standard cases.
        return groupBean != null && groupBean.getGroupType() == 3;
    }
    
    protected boolean isNonStandardMesh(GroupBean groupBean) {
        return isMeshType(groupBean) && !groupBean.isStandard();
    }
    
    protected boolean isStandardMesh(GroupBean groupBean) {
        return isMeshType(groupBean) && groupBean.isStandard();
    }

    @Override
    public int check(GroupBean groupBean) {
        int ret = 0;
        List<DeviceBean> groupDeviceList = DeviceCacheAccessor.getInstance().getDataCache().getGroupDeviceList(groupBean.getId());
        // Shared groups pass on their reported device count even when the cached list is empty,
        // and owned groups need at least one cached device. A shared type 1 group with a count of
        // 2 and an empty list therefore reaches checkGroup, gets no device, and returns 4.
        if (groupDeviceList != null && ((groupBean.isShare() && groupBean.getDeviceNum() != 0) || (!groupBean.isShare() && groupDeviceList.size() >= 1))) {
            ret = checkGroup(groupBean, groupDeviceList);
        } else if (!TextUtils.isEmpty(groupBean.getMeshId()) && (groupBean.getGroupType() == 1 || groupBean.getGroupType() == 3)) {
            showGroupChooser(groupBean, activity.getString(R.string.f));
            PanelLogger.error("error:", activity.getString(R.string.f) + "--2");
            ret = 4;
        } else {
            showShareDialog(groupBean, activity.getString(R.string.f));
            PanelLogger.error("error:", activity.getString(R.string.f) + "--2");
            ret = 4;
        }
        return ret;
    }
}
