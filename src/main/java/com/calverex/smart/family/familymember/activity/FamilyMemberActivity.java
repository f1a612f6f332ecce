/*
 * Shows and edits one family member's settings. The member and the current user's role come in
 * through intent extras, and a snapshot of the member is kept for change detection.
 * MemberSettingState holds the live member, and the adapter renders it. Header, footer and device
 * clicks go to MemberPresenter, FamilyViewModel, dialogs or LinkedAccountActivity. The presenter
 * reports back through the IFamilyMemberView callbacks, which update the state and adapter. On
 * back, result codes tell the caller whether the member or the permission changed.
 */
package com.calverex.smart.family.familymember.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.FamilyPermissionBean;
import com.calverex.smart.family.bean.InvitationMessageBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.MemberDeviceBean;
import com.calverex.smart.family.familymember.adapter.FamilyMemberSettingAdapter;
import com.calverex.smart.family.familymember.view.IFamilyMemberView;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharemanager.ui.ShareItemClickListener;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ConfirmDialog;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.ErrorMessageUtils;
import unnamed.FamilyViewModel;
import unnamed.InvitationHelper;
import unnamed.InviteRoleDialog;
import unnamed.MemberPresenter;
import unnamed.ServiceManager;
import unnamed.ShareType;
import unnamed.StatusBarUtils;
import unnamed.ThingDoubleClickGuard;
import unnamed.ToastUtils2;

/**
 * 家庭成员设置页面
 */
@SuppressLint("ThingCheckDestroy")
@ThingPageRoute
public class FamilyMemberActivity extends RightSettingDialogBase implements IFamilyMemberView, FamilyMemberSettingAdapter.OnMemberHeaderClickListener,
    FamilyMemberSettingAdapter.OnMemberFooterClickListener, FamilyMemberSettingAdapter.OnSecurityDeviceClickListener, ShareItemClickListener {

    /**
     * Current user's role in the home, read from the "role" extra. Values below 1 block opening
     * device panels, and it is passed on to the role dialog, the account chooser and
     * LinkedAccountActivity.
     */
    private int roleType;
    /**
     * Snapshot taken by copyMember at start-up; isMemberChanged compares the live member against
     * it when the user leaves.
     */
    private MemberBean originalMember;
    /**
     * Share channel picked in onShareItemClick and read later by showInvitation to send the
     * invitation text.
     */
    private ShareType shareType;

    private FamilyMemberSettingAdapter memberAdapter;
    private FamilyMemberSettingAdapter.MemberSettingState memberState;

    private MemberPresenter presenter;
    /**
     * Set when a device panel is launched so onResume reloads members only after returning from a
     * panel, not on every resume.
     */
    private boolean panelOpened = false;

    private final IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);

    /**
     * Once true, onBackPressed reports 10008 instead of 10007.
     */
    private Boolean permissionChanged = false;
    private FamilyViewModel viewModel;

    /**
     * Held so showSwitchState can flip its state; stays null until showPermission delivers one.
     */
    private FamilyPermissionBean permission;

    public FamilyMemberActivity() {
        super(2);
    }

    @Override
    public void showEmptyMembers() {
        ToastUtils2.showLong(FamilyMemberActivity.this, R.string.P1);
    }

    @Override
    public void onInviteClick() {
        // Seeds the view model with the current user's role and the member's role and custom role
        // before the shared role dialog reads it.
        viewModel.prepareRoleSelection(roleType, memberState.getMember().getRole(), memberState.getMember().getCustomRole());
        InviteRoleDialog.INSTANCE.showRoleDialog(FamilyMemberActivity.this, viewModel, true, this);
    }

    @Override
    public void onRoleClick() {
        if (ThingDoubleClickGuard.isDoubleClick()) {
            ThingDoubleClickGuard.handle(FamilyMemberActivity.this);
            return;
        }
        // Unsaved members (id 0 or less) and members whose role this user cannot edit are ignored.
        if (memberState.getMember().getMemberId() <= 0 || !memberState.canEditRoleFlag()) {
            return;
        }
        MemberBean member = memberState.getMember();
        // Only members with no linked account open the link screen; a member with an account does
        // nothing here.
        if (!TextUtils.isEmpty(member.getAccount())) {
            return;
        }
        Intent intent = new Intent(this, LinkedAccountActivity.class);
        intent.putExtra("memberId", member.getMemberId());
        // Admin is reported only when the member is admin and its role is not 2; an admin with
        // role 2 is sent as false.
        intent.putExtra("isAdmin", member.isAdmin() && member.getRole() != 2);
        intent.putExtra("memberName", member.getMemberName());
        intent.putExtra("role", roleType);
        intent.putExtra("memberRole", member.getRole());

        // Custom role and the home's role list travel as fastjson strings and are parsed back by
        // LinkedAccountActivity.readIntentExtras.
        if (member.getCustomRole() != null) {
            intent.putExtra("customRoleJson", JSON.toJSONString(member.getCustomRole()));
        }
        if (viewModel.getRoles() != null) {
            intent.putExtra("homeRoleListJson", JSON.toJSONString(viewModel.getRoles()));
        }
        intent.putExtra("homeId", member.getHomeId());
        ActivityNavigator.startForResult(this, intent, 0, 0, false);
    }

    @Override
    protected void onRoleSelected(ThingCommonDialog dialog, int role, @Nullable CustomRole customRole) {
        dialog.dismiss();
        viewModel.updateRole(role, customRole);
        memberAdapter.setMemberRole(role, customRole);
        // 角色选择完立即保存
        MemberBean member = memberState.getMember();
        presenter.updateMemberRole(member);
    }

    @Override
    public void showSwitchState(Boolean isAllowOpen) {
        // Toggle results arriving before any permission was loaded are dropped; otherwise state 1
        // means allowed and 0 means not.
        if (permission != null) {
            if (isAllowOpen){
                 permission.setPermState(1);
            }else {
                permission.setPermState(0);
            }
            memberAdapter.setPermission(permission);
            permissionChanged = true;
        }
    }

    @Override
    public void showRemoveConfirm(String code, String message) {
        ErrorMessageUtils.show(FamilyMemberActivity.this, message, code);
    }

    @Override
    public void showInvitation(InvitationMessageBean invitation) {
        // A member in status 4 is shown as status 1 before the invitation message goes out.
        if (memberState.getMember().getMemberStatus() == 4) {
            memberState.getMember().setMemberStatus(1);
            memberAdapter.setMemberState(memberState);
        }

        // Uses the channel stored by onShareItemClick.
        InvitationHelper.sender.sendInvitationMessage(this, shareType, invitation.getInvitationMsgContent());
    }

    @Override
    public void onEditClick() {
        presenter.cancelInvitation(memberState.getMember().getInvitationId());
    }

    @Override
    public void onRemoveClick() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.R1),
            getString(R.string.t),
            getString(R.string.Z1),
            getString(R.string.Y1),
            new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onCancel(Object o) {
                    return true;
                }

                @Override
                public boolean onConfirm(Object o) {
                    // Runs only from the dialog's confirm button; both buttons return true.
                    presenter.removeMember(memberState.getMember().getHomeId(), memberState.getMember().getMemberId());
                    return true;
                }
            }
        );
    }

    @Override
    public void onDeviceClick(String devId) {
        // Users with a role below 1 cannot open a member's device panel from this list.
        if (roleType < 1) {
            return;
        }
        DeviceBean bean = PluginManager.service(IThingDevicePlugin.class).getThingDeviceDataInstance().getDeviceBean(devId);
        if (bean != null) {
            // Flag is set before launching so onResume knows to refresh the member list on return.
            panelOpened = true;
            ((AbsPanelCallerService) ServiceManager.getInstance().getService(AbsPanelCallerService.class.getName())).goPanel(this, bean);
        }
    }

    @Override
    public void showRoleChangeResult(String code, String message) {
        ErrorMessageUtils.show(this, message, code);
    }

    @Override
    public void showMemberCount(int count) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMemberNameUpdated(String code, String message) {
        ErrorMessageUtils.show(this, message, code);
    }

    @Override
    public void showMemberDevices(HashMap<String, List<MemberDeviceBean>> hashMap) {
        memberAdapter.setDevices(flattenDevices(hashMap));
    }

    /**
     * Merges the per-key device lists into one list and drops the keys; null or empty lists are
     * skipped, so {"a":[d1,d2],"b":null} gives [d1,d2]. Order follows HashMap iteration.
     */
    private List<MemberDeviceBean> flattenDevices(HashMap<String, List<MemberDeviceBean>> map) {
        List<MemberDeviceBean> devices = new ArrayList<>();
        for (Map.Entry<String, List<MemberDeviceBean>> entry : map.entrySet()) {
            if (entry.getValue() == null || entry.getValue().size() == 0) {
                continue;
            }
            devices.addAll(entry.getValue());
        }
        return devices;
    }

    private boolean isMemberChanged() {
        // Relies on MemberBean.equals; the result is true once any compared field differs from the
        // snapshot.
        boolean changeState = !originalMember.equals(memberState.getMember());
        return changeState;
    }

    /**
     * Stores a separate copy so later edits to the live member do not alter the baseline used by
     * isMemberChanged.
     */
    private void copyMember(MemberBean member) {
        try {
            //备份保存原始成员信息
            originalMember = (MemberBean) member.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // clone不支持时手动复制字段
            originalMember = new MemberBean();
            originalMember.setRole(member.getRole());
            originalMember.setAccount(member.getAccount());
            originalMember.setHeadUrl(member.getHeadUrl());
            originalMember.setMemberName(member.getMemberName());
            originalMember.setAdmin(member.isAdmin());
            originalMember.setUid(member.getUid());
            originalMember.setMemberId(member.getMemberId());
            originalMember.setMemberStatus(member.getMemberStatus());
            originalMember.setCustomRole(member.getCustomRole());
        }
    }

    @Override
    public void showMemberList(List<MemberBean> memberList) {
    }

    @Override
    public void showPermissionUpdated(String code, String message) {
    }

    @Override
    public void showMemberRemoved(String code, String message) {
        ErrorMessageUtils.show(this, message, code);
    }

    @Override
    public void showMemberJoined(String code, String message) {
        ErrorMessageUtils.show(this, message, code);
    }

    @Override
    protected String getPageName() {
        return FamilyMemberActivity.class.getSimpleName();
    }

    @Override
    public void onAccountClick() {
        // Returns early when canRemoveMember() is true, so the account chooser opens only in the
        // other case.
        if (memberState.canRemoveMember()) {
            return;
        }

        // Waits until the view model has cached roles; clicks before then do nothing.
        if (viewModel.getRoleCache() == null) {
            return;
        }

        // Custom role id is boxed, or null when the member has no custom role.
        Long familyCustomRoleId = memberState.getMember().getCustomRole() != null ? Long.valueOf(memberState.getMember().getCustomRole().getRoleId()) : null;
        presenter.chooseAccount(this, roleType, memberState.getMember().getRole(), familyCustomRoleId, viewModel.getRoles());
    }

    @Override
    public void showAvatarChanged(String code, String message) {
        ErrorMessageUtils.show(this, message, code);
    }

    @Override
    public void showMemberRenamed(String code, String message) {
        ErrorMessageUtils.show(this, message, code);
    }

    @Override
    public void showDeviceShared(String code, String message) {
    }

    @Override
    public void onShareItemClick(ShareType shareType) {
        this.shareType = shareType;
        presenter.fetchInvitation(memberState.getMember().getInvitationId());
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showToast(String text) {
        // Writes the text into the member as its name and mirrors it in the adapter.
        memberState.getMember().setMemberName(text);
        memberAdapter.setMemberName(text);
    }

    @Override
    public void showNoPermission() {
        // 10007 is the same result onBackPressed uses for a changed member, so the caller reacts
        // the same way.
        setResult(10007);
        ActivityNavigator.close(this);
    }

    @Override
    public void dismissDialog() {
        setResult(10007);
        ActivityNavigator.close(this);
    }

    @Override
    public void showPermission(FamilyPermissionBean permission) {
        // A null bean is ignored; any delivered bean, including the first load, marks
        // permissionChanged.
        if (permission != null){
            this.permission = permission;
            memberAdapter.setPermission(permission);
            permissionChanged = true;
        }
    }

    @Override
    public void initSystemBarColor() {
        int barColor = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c);
        // Picks light status-bar icons when the theme colour is not dark.
        boolean isLight = !ThingTheme.INSTANCE.isDarkColor(barColor);
        StatusBarUtils.setStatusBarColor(this, barColor, true, isLight);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.I);
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
    }

    @Override
    public void onNameClick() {
        // Renaming is offered to users who can edit roles, or to members editing themselves.
        if (memberState.canEditRoleFlag() || memberState.isSelfMember()) {
            FamilyDialogUtils.showEditDialog(
                this,
                getString(R.string.O),
                "",
                "",
                memberState.getMember().getMemberName(),
                getString(R.string.Z1),
                getString(R.string.Y1),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public boolean onConfirm(String name) {
                        // Empty names show a toast and return false; the member is not changed.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils2.showShort(getApplicationContext(), R.string.N);
                            return false;
                        }
                        MemberBean member = memberState.getMember();
                        // The live member is renamed before the request, so a rename also makes
                        // isMemberChanged true.
                        member.setMemberName(name);
                        presenter.updateMemberName(member);
                        return true;
                    }
                }
            );
        }
    }

    private void initView() {
        // Needs memberAdapter, which initData creates, so initView must run after initData.
        RecyclerView memberList = findViewById(R.id.l1);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberList.setAdapter(memberAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 4 is what LinkedAccountActivity.showLinkedAccount sets. Without a non-empty
        // account, nothing is applied.
        if (resultCode == 4 && data != null) {
            String accountId = data.getStringExtra("account");
            boolean admin = data.getBooleanExtra("isAdmin", false);
            // Local roleType shadows the field; when the extra is absent, the member keeps its
            // current role.
            int roleType = data.getIntExtra("memberRole", memberState.getMember().getRole());
            String customRoleJson = data.getStringExtra("customRoleJson");
            if (!TextUtils.isEmpty(accountId)) {
                memberState.getMember().setAdmin(admin);
                memberState.getMember().setRole(roleType);
                memberState.getMember().setAccount(accountId);
                // The custom role is replaced only when JSON is supplied; otherwise the previous
                // one stays.
                if (!TextUtils.isEmpty(customRoleJson)) {
                    CustomRole customRole = JSON.parseObject(customRoleJson, CustomRole.class);
                    memberState.getMember().setCustomRole(customRole);
                }
                memberAdapter.setMemberState(memberState);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Order matters: 10007 is set first and then overwritten by 10008 when permissionChanged.
        // A renamed member with a loaded permission returns 10008.
        if (isMemberChanged() || memberState.getMember().getMemberId() == 0L) {
            setResult(10007);
        }
        if (permissionChanged){
            setResult(10008);
        }
        super.onBackPressed();
    }

    private void setupAdapter() {
        // Adapter shares the same MemberSettingState instance, so mutations made through
        // memberState are seen on the next adapter refresh.
        memberAdapter = new FamilyMemberSettingAdapter(this, memberState);
        memberAdapter.setHeaderClickListener(this);
        memberAdapter.setSecurityDeviceClickListener(this);
        memberAdapter.setFooterClickListener(this);
    }

    private void initData() {
        // 初始化登录用户数据
        User user = userPlugin.getUserInstance().getUser();
        // 读取传入的成员信息
        Intent intent = getIntent();
        // Without a serializable "member" extra, the activity finishes, and the presenter and view
        // model are not created.
        if (intent.getExtras() != null && intent.getExtras().getSerializable("member") != null) {
            Bundle bundle = intent.getExtras();
            MemberBean member = (MemberBean) bundle.getSerializable("member");
            this.roleType = bundle.getInt("role");
            //初始化成员状态信息：成员信息、家庭角色类型、当前用户
            memberState = new FamilyMemberSettingAdapter.MemberSettingState(member, this.roleType, user);
            copyMember(member);
        } else {
            finish();
            return;
        }
        setupAdapter();
        // 初始化成员逻辑
        presenter = new MemberPresenter(this, memberState.getMember().getMemberId(), this);

        viewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
        // Home id must be set before loadRoles so the roles are fetched for this member's home.
        viewModel.setHomeId(memberState.getMember().getHomeId());

        viewModel.loadRoles();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then toolbar, data and views; initView needs the adapter made in initData.
        setContentView(R.layout.l);
        initToolbar();
        initData();
        initView();
    }

    @Override
    protected ConfirmDialog createConfirmDialog(
        Context context,
        String member,
        String action
    ) {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (panelOpened) {
            panelOpened = false;
            // Null check covers a resume before the presenter was created.
            if (presenter != null) {
                presenter.refreshMembers();
            }
        }
    }
}
