/*
 * Shows a role picker as a ThingCommonDialog wrapping a RecyclerView, and turns taps on it into
 * hook calls that subclasses override. showCustomRoles builds the rows through
 * FamilyRightAdapter.MenuItem.createMenuItems and stores the dialog, the adapter and the chosen
 * role value in fields before showing the dialog. The row listener, the confirm button and the
 * ConfirmDialog callbacks read those fields when they fire, so they see the dialog and role from
 * the latest call. dismissRightSettings and refreshRightSettings act on whatever the last
 * showCustomRoles stored, and they do nothing before its first call.
 */
package com.calverex.smart.family.familymember.activity;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.RoomAuthBean;
import com.calverex.smart.family.familymember.adapter.FamilyRightAdapter;
import com.calverex.smart.family.familymember.view.IRightSettingView;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ConfirmDialog;
import com.calverex.smart.uispecs.component.dialog.IConfirmDialog;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.ScreenUtils;

/**
 * 角色设置对话框的抽象基类。
 * <p>负责展示自定义角色列表及默认角色，处理角色选择与确认回调。
 */
public abstract class RightSettingDialogBase extends BaseActivity implements IRightSettingView {

    /** 图标资源数组，供子类使用。*/
    protected int[] menuIcons = new int[]{
            R.drawable.family_arrow,
            R.drawable.family_add_icon,
    };

    protected List<String> memberNames = null;

    /** 房间权限信息列表，供子类使用。*/
    protected List<RoomAuthBean> roomAuths = null;

    /** 角色对话框类型，传给列表适配器。*/
    private int menuType;

    /** 当前角色对话框实例，传给确认和取消回调。*/
    private ThingCommonDialog commonDialog;

    /** 当前选中的角色值，自定义角色为 -1。*/
    private int currentRole;

    /** The role list of the dialog last shown. */
    private FamilyRightAdapter roleAdapter;

    /**
     * 构造函数。
     *
     * @param menuType 传给列表适配器的类型
     */
    public RightSettingDialogBase(int menuType) {
        this.menuType = menuType;
    }

    /**
     * 显示角色列表对话框。
     *
     * @param context         上下文对象
     * @param filter          过滤条件，为 2 时额外显示第一个角色项
     * @param roleTypeServer  当前角色值（-1 为自定义角色）
     * @param roleType        当前自定义角色 ID，可为 null
     * @param roleList        自定义角色集合，可为 null
     */
    @Override
    public void showCustomRoles(Context context, int filter, int roleTypeServer, @Nullable Long roleType,
                                List<CustomRole> roleList) {
        // Seeds the role value from the server, so confirming without tapping any row hands back
        // the role the member already has.
        this.currentRole = roleTypeServer;
        RecyclerView recyclerView = new RecyclerView(context);
        List<FamilyRightAdapter.MenuItem> menuItems =
                FamilyRightAdapter.MenuItem.createMenuItems(
                        context, filter, roleTypeServer, roleType, roleList
                );
        // Maps the tapped row type to the role value kept in currentRole: the no-limit row gives
        // 1, the admin row 0 and a custom row -1. These are the same values createMenuItems uses
        // to mark rows selected. By the time this runs, the adapter has already marked the tapped
        // row selected.
        FamilyRightAdapter.OnItemClickListener itemClickListener = (adapter, item) -> {
            switch (item.type) {
                case FamilyRightAdapter.MenuItem.TYPE_NO_LIMIT_ROLE:
                    currentRole = 1;
                    // setItemsEnabled only changes rows of the two title-only types, so role rows
                    // stay tappable; the call still rebinds every row.
                    adapter.setItemsEnabled(false);
                    // commonDialog is read when the row is tapped, by which time builder.build()
                    // below has assigned it; item.role is null for the no-limit and admin rows.
                    onRoleSelected(commonDialog, currentRole, item.role);
                    break;
                case FamilyRightAdapter.MenuItem.TYPE_ADMIN_ROLE:
                    currentRole = 0;
                    adapter.setItemsEnabled(false);
                    onRoleSelected(commonDialog, currentRole, item.role);
                    break;
                case FamilyRightAdapter.MenuItem.TYPE_CUSTOM_ROLE:
                    currentRole = -1;
                    adapter.setItemsEnabled(false);
                    // Only custom rows carry a CustomRole, so this is the one case where
                    // onRoleSelected gets a non-null role.
                    onRoleSelected(commonDialog, currentRole, item.role);
                    break;
                // Rows of types 3 and 4 leave currentRole unchanged and call no hook.
                default:
                    break;
            }
        };
        FamilyRightAdapter itemAdapter =
                new FamilyRightAdapter(context, this.menuType, menuItems, itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(itemAdapter);
        // Kept so refreshRightSettings can reach this list; each call replaces it with the newest
        // adapter.
        roleAdapter = itemAdapter;

        // Content height is capped at half the screen height, e.g. 1000 px on a 2000 px tall
        // screen.
        ThingCommonDialog.Builder builder = new ThingCommonDialog.Builder(this)
                .setTitle(context.getString(R.string.J0))
                .setContentView(recyclerView)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setLimitHeight(true)
                .setMaxHeight(ScreenUtils.getScreenHeight(context) / 2);
        // The ConfirmDialog returned here is only checked for null; a subclass override that
        // returns null leaves the picker without a confirm button.
        IConfirmDialog confirmDialog = createConfirmDialog(
                context,
                context.getString(R.string.k),
                context.getString(R.string.L1));
        if (confirmDialog != null) {
            // The dialog and pos from the click are dropped by onButtonClick, which always
            // confirms with the stored dialog and role.
            IThingCommonDialog.OnClickListener clickListener = (dialog, pos) -> {
                onButtonClick(dialog, pos);
            };
            builder.setConfirmButton(context.getString(R.string.L1), clickListener);
            builder.setConfirmButton(context.getString(R.string.L1), clickListener);
        }
        // Assigned before showDialog, so any tap or button callback after the dialog appears finds
        // this instance in commonDialog.
        commonDialog = builder.build();
        commonDialog.showDialog();
    }

    /**
     * 对话框按钮点击事件转发到 handleConfirm()。
     */
    private void onButtonClick(IThingCommonDialog dialog, int position) {
        // Passes null as data, unlike the ConfirmDialog path, which forwards its own data object;
        // the boolean result is discarded here.
        this.handleConfirm(commonDialog, currentRole, null);
    }

    /**
     * 构建确认/取消对话框，并实现回调接口。
     */
    protected IConfirmDialog createConfirmDialog(
            Context activity,
            String title,
            String content
    ) {
        // The listener reads commonDialog and currentRole when it fires, not when it is built, so
        // it reports the dialog and role current at that moment.
        return new ConfirmDialog(
                activity,
                title,
                content,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object data) {
                        boolean result = handleCancel(commonDialog, currentRole, data);
                        return result;
                    }

                    @Override
                    public boolean onConfirm(Object data) {
                        boolean result = handleConfirm(commonDialog, currentRole, data);
                        return result;
                    }
                });
    }

    /**
     * Hook called on each tap of a role row, before any confirm; position is the role value (1, 0
     * or -1), not a list index. It does nothing by default.
     */
    protected void onRoleSelected(ThingCommonDialog dialog, int position, @Nullable CustomRole role) {
    }

    /**
     * 取消回调，子类可覆盖。
     */
    protected boolean handleCancel(ThingCommonDialog dialog, int position, Object data) {
        return false;
    }

    /**
     * 确认回调，子类可覆盖。
     */
    protected boolean handleConfirm(ThingCommonDialog dialog, int position, Object data) {
        // The default returns false; the confirm button path ignores the return value.
        return false;
    }

    /** Closes the role dialog, if one is open. */
    @Override
    public void dismissRightSettings() {
        // Null until showCustomRoles has run once.
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    /** The role list takes taps again (a tap disables it until the change is done). */
    @Override
    public void refreshRightSettings() {
        // Null until the first showCustomRoles; re-enabling goes through setItemsEnabled, so it
        // only changes rows of the title-only types.
        if (roleAdapter != null) {
            roleAdapter.setItemsEnabled(true);
        }
    }
}
