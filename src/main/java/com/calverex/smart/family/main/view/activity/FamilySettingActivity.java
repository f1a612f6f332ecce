/*
 * Shows and edits the settings of one family. The family comes from the intent, or from the
 * presenter's current family when the intent has none, and is shown through FamilySettingAdapter.
 * Adapter clicks go to FamilyPresenter (members, name, rooms, leaving, dissolving, invites) or to
 * LocationPresenter (picking and saving a location). The presenters answer through view callbacks
 * such as onMembersLoaded, updateFamily and onCityInfoSelected, which update the shared fields
 * family, members, currentMember and isAdmin and redraw the adapter. Results from child screens
 * arrive in onActivityResult, keyed by result code. onBackPressed compares the edited family with
 * a clone taken at start to decide whether to set result 2002.
 */
package com.calverex.smart.family.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.LocationCityBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.familymember.activity.RightSettingDialogBase;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.adapter.FamilyMemberAdapter;
import com.calverex.smart.family.main.view.adapter.FamilySettingAdapter;
import com.calverex.smart.family.main.view.api.view.IFamilySettingView;
import com.calverex.smart.family.main.view.api.view.IMapView;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sharemanager.ui.ShareItemClickListener;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ConfirmDialog;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FamilyCompleteEvent;
import unnamed.FamilyPresenter;
import unnamed.FamilyViewModel;
import unnamed.InviteRoleDialog;
import unnamed.LocationPresenter;
import unnamed.ServiceCleaner;
import unnamed.ServiceLocator;
import unnamed.ServiceManager;
import unnamed.ShareType;
import unnamed.ThingDoubleClickGuard;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils2;
import unnamed.TrackerUtils;
import unnamed.ActivityNavigator;
import unnamed.Router;

/**
 * Acts as the view for both presenters, as the adapter's click listener and as the share-sheet
 * listener, so every user action and every presenter answer passes through this one object.
 */
public class FamilySettingActivity extends RightSettingDialogBase implements IFamilySettingView, IMapView,
        FamilySettingAdapter.OnHeadFootClickListener, FamilySettingAdapter.OnItemClickListener, ShareItemClickListener {

    private FamilySettingAdapter settingAdapter;

    private RecyclerView recyclerView;
    private FamilyPresenter familyPresenter;
    private LocationPresenter familyAttrPresenter;
    /**
     * Replaced wholesale by updateFamily and changed in place by the rename, address, room and
     * city handlers. Those in-place edits are what onBackPressed sees when it compares against
     * originalFamily.
     */
    private FamilyBean family;
    /**
     * Null until the first onMembersLoaded; onContainerClick and onInviteClick return early while
     * it is null.
     */
    private List<MemberBean> members;
    /**
     * The list entry whose uid matches the signed-in user, or the only entry when the family has
     * one member. It is the same object as in members, so edits made in updateMemberAdminStatus
     * also show up here.
     */
    private MemberBean currentMember;
    /**
     * Gates renaming, room management, the map and the location picker; non-admin taps on those
     * rows are ignored.
     */
    private boolean isAdmin = false;
    private String familyName = "";
    /**
     * The member-picker dialog from onContainerClick; showRemoveMemberDialog dismisses it on
     * confirm, so that path expects the picker to have been shown first.
     */
    private ThingCommonDialog dialog;
    /**
     * country through lng hold the values from the last location-picker result (result code
     * 10001); onAddressUpdated copies address, lat and lng from here into family.
     */
    private String country = "";
    private String province = "";
    private String city = "";
    private String address = "";
    private double lat = 0;
    private double lng = 0;
    //创建家庭完成后进入
    private boolean isFamilyCompleteAction = false;

    /**
     * Read from the intent; on back it pushes the family name to AbsFamilyService and opens the
     * device list.
     */
    private boolean isFromNewCreateFamily = false;


    /**
     * The initial true is always overwritten in initData, where it becomes true only for the
     * intent action "update_family_list"; when true, back always sets result 2002.
     */
    private boolean isUpdateFamilyList = true;


    //backup family instance for compare
    private FamilyBean originalFamily;

    /**
     * Holds the role chosen for an invitation; onRoleSelected writes it and onShareItemClick reads
     * it.
     */
    private FamilyViewModel viewModel;

    public static final String TAG = "FamilySettingActivity";

    /**
     * Used only to get the signed-in user's uid, which is then matched against member uids.
     */
    private IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);

    @Override
    public void onDataStateChanged(int state) {

    }

    /**
     * Closes the role dialog first, then stores the role and optional custom role in the view
     * model. onShareItemClick later reads them back through getRoleId, getCustomRole and
     * getCustomRoleCode.
     */
    @Override
    protected void onRoleSelected(ThingCommonDialog dialog, int role, @Nullable CustomRole customRole) {

        if (dialog != null) {
            dialog.dismiss();
        }
        viewModel.selectRole(role, customRole);

    }

    public FamilySettingActivity() {
        super(3);
    }


    @Override
    protected ConfirmDialog createConfirmDialog(Context context, String title, String message) {
        return null;
    }

    /**
     * Only admins reach room management; for others the tap does nothing and shows no message.
     */
    @Override
    public void onRoomsClick() {
        if (isAdmin) {
            familyPresenter.openRoomManage(family);
        }
    }

    @Override
    public void initSystemBarColor() {
        // The status bar uses the same colour c as the toolbar in initToolbar. The last argument
        // is true only when ThingTheme reports that colour as not dark.
        int statsColor = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c);
        StatusBarUtils.setStatusBarColor(this, statsColor, true, !ThingTheme.INSTANCE.isDarkColor(statsColor));
    }

    @Override
    public void showConfirmDialog(String content) {
        FamilyDialogUtils.showBooleanConfirmDialog(this, content, null, getResources().getString(R.string.Q0), null, false,
                new BooleanConfirmAndCancelListener() {

                    @Override
                    public boolean onCancel(Object data) {
                        return false;
                    }

                    @Override
                    public boolean onConfirm(Object data) {
                        return true;
                    }
                });
    }


    /**
     * Copies the name from family into familyName and redraws the adapter from the same object.
     */
    @Override
    public void refreshFamilyName() {
        familyName = family.getFamilyName();
        settingAdapter.updateFamily(family);
    }


    @Override
    public void onContainerClick() {
        // Without manager power the user only sees the no-permission tip, and only if
        // AbsFamilyBusinessService is registered.
        if (family != null && !family.isFamilyManagerPower()) {
            AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) ServiceManager.getInstance().findService(AbsFamilyBusinessService.class.getName());
            if (absFamilyBusinessService != null)
                absFamilyBusinessService.showNoPermissionTip(this);
            return;
        }

        if (members == null) {
            return;
        }

        List<MemberBean> showMembers = new ArrayList<>();
        User user = userPlugin.getUserInstance().getUser();
        String userId = user != null ? user.getUid() : null;

        // Lists only members that can be removed: it skips the signed-in user, members whose
        // status is 1 and members with an empty account. Example: with me, A (status 1), B
        // (account "") and C (account "x"), only C is listed.
        for (MemberBean bean : members) {
            if (!TextUtils.equals(userId, bean.getUid())) {
                if (bean.getMemberStatus() != 1) {
                    if (!TextUtils.isEmpty(bean.getAccount()))
                        showMembers.add(bean);
                }
            }
        }

        // The list is built in code and used as the dialog content; the dialog's height is capped
        // at half the screen height.
        RecyclerView userRecyclerView = new RecyclerView(this);

        FamilyMemberAdapter typeAdapter = new FamilyMemberAdapter(this, showMembers);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userRecyclerView.setAdapter(typeAdapter);

        // Kept in a field so the remove confirmation can close the picker after the user confirms.
        dialog = new ThingCommonDialog.Builder(this).setTitle(getString(R.string.N0))
                .setContentView(userRecyclerView).setCancelable(true)
                .setCanceledOnTouchOutside(true).setShowCloseButton(true).setMaxHeight(ScreenUtils.getScreenHeight(this) / 2)
                .show();

        typeAdapter.setOnItemClickListener(new FamilyMemberAdapter.OnItemClickListener() {

            @Override
            public void onMemberClick(final MemberBean member, int position) {
                showRemoveMemberDialog(member);
            }
        });

        TrackerUtils.trackEvent("5b4d42aad6c52fb01da95477eb5eefe1",
                family != null ? family.getHomeId() : null,
                currentMember != null ? currentMember.getMemberId() : null
        );

    }


    /**
     * The message is the O0 string formatted with the member's name. On confirm it closes the
     * picker dialog and then asks the presenter to remove that member from the family's homeId.
     */
    private void showRemoveMemberDialog(final MemberBean member) {
        FamilyDialogUtils.showCustomConfirmDialog(this, String.format(getString(R.string.O0), member.getMemberName()),
                null, getString(R.string.Z1), getString(R.string.k),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        dialog.dismiss();
                        familyPresenter.removeMember(family.getHomeId(), member);
                        TrackerUtils.trackEvent("6f3307b1614db9d2ce7f610b5af60d7d",
                                family != null ? family.getHomeId() : null,
                                currentMember != null ? currentMember.getMemberId() : null
                        );
                    }
                });
    }


    /**
     * Passes isAdmin and the current member's role on to openMemberDetail; this needs
     * currentMember to be set by onMembersLoaded.
     */
    @Override
    public void onMemberClick(MemberBean member) {
        familyPresenter.openMemberDetail(member, family, isAdmin, currentMember.getRole());
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.K0);
        hideTitleBarLine();
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));

    }

    @Override
    public void onShareClick() {
        // Roles 1 and 2 open a mini app through a Router URL made of the scheme,
        // "://miniApp?uniqueCode=", the code and "&homeId=" plus the current member's homeId.
        // Every other role gets the role manager's no-permission dialog when AbsFamilyService is
        // registered.
        if (currentMember.getRole() == 1 || currentMember.getRole() == 2) {
            Router.open(this, Router.getScheme() + "://miniApp?uniqueCode=" + "entryuvnqk7xmlr4gf" + "&homeId=" + currentMember.getHomeId());
        } else {
            AbsFamilyService familyService =
                    (AbsFamilyService) ServiceLocator.findService(AbsFamilyService.class.getName());
            if (familyService != null) {
                familyService.getRoleManager().showNoPermissionDialog(this, null);
            }
        }

    }

    @Override
    public void onManagementClick() {
        // Uses the same role check and URL form as onShareClick, with a different uniqueCode.
        if (currentMember.getRole() == 1 || currentMember.getRole() == 2) {
            Router.open(this, Router.getScheme() + "://miniApp?uniqueCode=" + "entryfnrvb5gafetzy" + "&homeId=" + currentMember.getHomeId());
        } else {
            AbsFamilyService familyService =
                    (AbsFamilyService) ServiceLocator.findService(AbsFamilyService.class.getName());
            if (familyService != null) {
                familyService.getRoleManager().showNoPermissionDialog(this, null);
            }
        }
    }

    /**
     * Called with the member whose role changed; the list is changed in place rather than
     * reloaded.
     */
    @Override
    public void updateMemberAdminStatus(MemberBean upMember) {

        User user = userPlugin.getUserInstance().getUser();
        String userId = user != null ? user.getUid() : null;

        if (members != null) {
            for (MemberBean member : members) {
                // The matching member becomes admin and takes upMember's role. Any other member
                // with role 2 becomes role 1 and admin. Example: A (role 2) and B (role 0), with
                // upMember B at role 2, gives A role 1 and B role 2, both admin.
                if (member.getMemberId() == upMember.getMemberId()) {
                    member.setAdmin(true);
                    member.setRole(upMember.getRole());
                } else {
                    if (member.getRole() == 2) {
                        member.setRole(1);
                        member.setAdmin(true);
                    }
                }
                if (!TextUtils.equals(userId, member.getUid())) {
                    if (member.getMemberStatus() != 1) {
                        if (!TextUtils.isEmpty(member.getAccount()))
                            ;
                    }
                }
            }
            // Manageable means the family has one member, or more than one and the current member
            // has role 2. Because currentMember shares objects with members, it sees the role
            // changes just made.
            settingAdapter.setManageable(members.size() == 1 ||
                    (members.size() > 1 && currentMember != null
                            && currentMember.getRole() == 2));

            settingAdapter.setMembers(members, isAdmin);
        }
    }

    @Override
    public void onRemoveFamilyFailed(String errorCode, String errorMsg) {
        // Logs the error code and shows errorCode in a message dialog.
        L.e(TAG, "removeFamilyFail error=" + errorCode);
        FamilyDialogUtils.showMessageDialog(this, errorCode, null);
    }

    @Override
    public void onRenameSuccess(String name) {
        // Writes familyName back into family and shows the name passed in as a toast.
        family.setFamilyName(familyName);
        ToastUtils2.showShort(this, name);
    }

    /**
     * Decides between dissolving and leaving. With one member it offers to dissolve the family.
     * With more, an admin with role 2 only gets a tip dialog whose buttons do nothing, and every
     * other current member gets a leave confirmation.
     */
    @Override
    public void onInviteClick() {
        if (members == null) {
            return;
        }

        // currentMember.getRole() runs only when family is non-null and lacks manager power, so
        // only that case needs currentMember here.
        if (family != null && !family.isFamilyManagerPower() && currentMember.getRole() == 2) {
            AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) ServiceManager.getInstance().findService(AbsFamilyBusinessService.class.getName());
            if (absFamilyBusinessService != null)
                absFamilyBusinessService.showNoPermissionTip(this);
            return;
        }

        if (members.size() == 1) {
            showDissolveDialog();
        } else if (members.size() > 1) {
            // With several members but no matched current member, nothing is shown.
            if (currentMember != null) {
                if (currentMember.isAdmin()) {
                    if (currentMember.getRole() == 2) {
                        FamilyDialogUtils.showTipDialog(FamilySettingActivity.this, getString(R.string.U),
                                getString(R.string.T), getString(R.string.f0),
                                new FamilyDialogUtils.ConfirmAndCancelListener() {

                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onConfirmClick() {

                                    }
                                });
                    } else {
                        FamilyDialogUtils.showConfirmDialog(FamilySettingActivity.this, getString(R.string.S1), getString(R.string.i1), new FamilyDialogUtils.ConfirmAndCancelListener() {

                            @Override
                            public void onCancelClick() {
                            }


                            @Override
                            public void onConfirmClick() {
                                // Leaves using the current member's id, then records the tracking
                                // event with the same home and member ids.
                                familyPresenter.leaveFamily(family.getHomeId(), currentMember.getMemberId());
                                TrackerUtils.trackEvent("169621c7b598485c8527d59ae0e6f323",
                                        family.getHomeId(),
                                        currentMember.getMemberId()
                                );

                            }
                        });
                    }
                } else {
                    FamilyDialogUtils.showConfirmDialog(FamilySettingActivity.this, getString(R.string.S1), getString(R.string.i1), new FamilyDialogUtils.ConfirmAndCancelListener() {

                        @Override
                        public void onCancelClick() {
                        }


                        @Override
                        public void onConfirmClick() {
                            familyPresenter.leaveFamily(family.getHomeId(), currentMember.getMemberId());
                            TrackerUtils.trackEvent("169621c7b598485c8527d59ae0e6f323",
                                    family.getHomeId(),
                                    currentMember.getMemberId()
                            );

                        }
                    });
                }
            }
        }

    }


    /**
     * Confirming asks the presenter to dismiss the whole family by its homeId; cancelling does
     * nothing.
     */
    private void showDissolveDialog() {
        FamilyDialogUtils.showConfirmDialog(this, getString(R.string.Q1),
                getString(R.string.h1), new FamilyDialogUtils.ConfirmAndCancelListener() {

                    @Override
                    public void onCancelClick() {

                    }


                    @Override
                    public void onConfirmClick() {
                        familyPresenter.dismissFamily(family.getHomeId());
                    }
                });
    }


    @Override
    public void reloadMembers() {
        // Reloads using the homeId of currentMember rather than of family, so currentMember must
        // already be set.
        familyPresenter.queryMemberList(currentMember.getHomeId());
    }

    @Override
    public void onMapClick() {
        // Admin-only, and it returns quietly when no family is loaded.
        if (isAdmin) {
            if (family == null) return;
            familyPresenter.openMap(family);
        }

    }


    @Override
    public void onLocationClick() {
        // Admin-only, like onMapClick. The picker's answer comes back through onActivityResult
        // with result code 10001.
        if (isAdmin) {
            if (family == null) return;
            familyAttrPresenter.openLocationPicker(family);

        }

    }

    @Override
    public void onRemoveMemberClick() {
        // Leaves right away, with no confirmation dialog, unlike the leave path in onInviteClick.
        familyPresenter.leaveFamily(family.getHomeId(), currentMember.getMemberId());
        TrackerUtils.trackEvent("169621c7b598485c8527d59ae0e6f323",
                family.getHomeId(),
                currentMember.getMemberId()
        );
    }


    @Override
    public void onFamilyClick() {
        // Admin-only rename through an input dialog that is prefilled with the current name.
        if (isAdmin) {
            FamilyDialogUtils.showInputDialog(this, getString(R.string.P), "", getString(R.string.b1),
                    family.getFamilyName(), new FamilyDialogUtils.SaveListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public boolean onConfirm(String content) {
                            // An empty name shows the Q toast and returns false, so no rename is
                            // sent.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils2.showShortRes(getApplicationContext(), R.string.Q);
                                return false;
                            }

                            // The new name goes into family before the presenter call, so
                            // onBackPressed's comparison with originalFamily sees it.
                            family.setFamilyName(content);
                            familyPresenter.updateFamilyName(family);
                            return true;

                        }
                    });
        }

    }


    @Override
    public void onAddressUpdated() {
        // Copies the last picker values held in the fields into family and redraws.
        family.setAddress(address);
        family.setLat(lat);
        family.setLon(lng);
        settingAdapter.updateFamily(family);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode; requestCode is checked only in the RESULT_OK case.
        // super.onActivityResult runs after every branch.
        switch (resultCode) {
            // Takes the new name from the "updateName" extra.
            case 1003:
                if (data != null) {
                    String newName = data.getStringExtra("updateName");
                    family.setFamilyName(newName);
                    settingAdapter.updateFamily(family);
                }
                break;
            case 10001:
                if (data != null) {
                    // Missing extras default to 0 for the coordinates.
                    lat = data.getDoubleExtra("lat", 0);
                    lng = data.getDoubleExtra("lng", 0);

                    country = data.getStringExtra("country");
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    address = data.getStringExtra("address");

                    L.i("FamilySettingActivity2", "location selected:" + address);

                    // An empty address is set to "" and family is left as it was. A non-empty
                    // address updates family and starts a city lookup with longitude first.
                    // Example: lat 30.2 and lng 120.1 call queryCityInfo(120.1, 30.2).
                    if (TextUtils.isEmpty(address)) {
                        address = "";
                    } else {
                        family.setAddress(address);
                        family.setLat(lat);
                        family.setLon(lng);

                        familyPresenter.queryCityInfo(lng, lat);
                    }
                    // Saves the location in both cases, passing the fields read from the result
                    // rather than family's stored values.
                    familyAttrPresenter.saveLocation(family, address, lat, lng);
                }
                break;
            case 10005:
                if (data != null) {
                    // With a "roomSize" list the rooms are replaced locally. Without it, the
                    // family detail is fetched again.
                    List roomBeans = (List) data.getSerializableExtra("roomSize");
                    if (roomBeans != null) {
                        family.setRooms(roomBeans);
                        settingAdapter.updateFamily(family);
                    } else {
                        familyPresenter.refreshFamilyDetail(family.getHomeId(), family);
                    }
                }
                break;
            case 10007:
                familyPresenter.queryMemberList(family.getHomeId());
                break;
            case RESULT_OK:
                // The add-member page (request 10007) answers RESULT_OK once the cloud holds the invited member.
                if (requestCode == 10007) {
                    familyPresenter.queryMemberList(family.getHomeId());
                }
                break;
            case 10010:
                if (data != null) {
                    // A change of owner or of role reloads the member list, and a permission
                    // change refreshes the family detail. Both can happen for the same result.
                    boolean hasChangedTransferOwner = data.getBooleanExtra("hasChangedTransferOwner", false);
                    boolean hasChangedFamilyPermission = data.getBooleanExtra("hasChangedFamilyPermission", false);
                    boolean hasChangedRole = data.getBooleanExtra("hasChangedRole", false);
                    //刷新列表
                    if (hasChangedTransferOwner || hasChangedRole) {
                        familyPresenter.queryMemberList(family.getHomeId());
                    }

                    if (hasChangedFamilyPermission) {
                        familyPresenter.refreshFamilyDetail(family.getHomeId(), family);
                    }
                }
                break;

            case 10008:
                familyPresenter.refreshFamilyDetail(family.getHomeId(), family);
                break;
        }
        // Always calls the base class, whichever result code arrived.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Result 2002 is set when family differs from the start clone, or when the intent asked
        // for a list update. If the clone failed, originalFamily is null and equals returns false,
        // so 2002 is set. FamilyCompleteEvent is posted only when 2002 is not set.
        if (!family.equals(originalFamily) || isUpdateFamilyList) {
            setResult(2002);
        } else {
            if (isFamilyCompleteAction) {
                ThingSdk.getEventBus().post(new FamilyCompleteEvent());
            }
        }

        // A newly created family also pushes its current name to AbsFamilyService and opens the
        // "devList" route before the screen closes.
        if (isFromNewCreateFamily) {
            AbsFamilyService absFamilyService = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());
            if (absFamilyService != null) {
                absFamilyService.updateHomeName(family.getHomeId(), family.getFamilyName());
            }
            Router.navigate(Router.buildUrl(this, "devList"));
        }

        super.onBackPressed();
    }

    @Override
    public void onRequestFailed(String errorCode, String errorMsg) {
    }

    @Override
    public void onFinishWithResult() {
        // Sets result 2002 before finishing, so the caller receives the same code as after an
        // edit.
        setResult(2002);
        ActivityNavigator.finishActivity(this);
    }


    @Override
    public void onError(String errorCode, String error) {
        FamilyDialogUtils.showMessageDialog(this, errorCode, null);
    }

    /******************************** invite new user ******************************/
    @Override
    public void onActionRowClick() {
        // A second tap caught by ThingDoubleClickGuard only shows a tip. Otherwise the view model
        // is seeded with the current member's role before the role dialog opens on it.
        if (ThingDoubleClickGuard.isIntercepted()) {
            ThingDoubleClickGuard.showInterceptTip(this);
            return;
        }
        viewModel.initRole(currentMember.getRole(), null, null);
        InviteRoleDialog.INSTANCE.showRoleDialog(this, viewModel, false, FamilySettingActivity.this);
        TrackerUtils.trackEvent("thing_03ibzmg7mbbzrgwiyjelnndggpk0w6p7");
    }

    @Override
    public void onShareItemClick(ShareType shareType) {
        if (shareType == ShareType.TYPE_APP) {
            int role;
            if (members.size() == 1) {
                role = 2;
            } else {
                role = currentMember != null ? currentMember.getRole() : 1;
            }
            familyPresenter.inviteByAppAccount(family, role, viewModel.getRoleId(), viewModel.getCustomRole());
        } else {
            familyPresenter.shareInvitation(shareType, family.getHomeId(), viewModel.getRoleId(), viewModel.getCustomRoleCode());
        }

        // Maps the share type to a tracking position; a type not listed here is sent as "".
        String position = "";
        if (shareType == ShareType.TYPE_APP) {
            position = "appAccount";
        } else if (shareType == ShareType.TYPE_WX) {
            position = "wechat";
        } else if (shareType == ShareType.TYPE_SMS) {
            position = "msg";
        } else if (shareType == ShareType.TYPE_EMAIL) {
            position = "email";
        } else if (shareType == ShareType.TYPE_COPY) {
            position = "copy";
        } else if (shareType == ShareType.TYPE_MORE) {
            position = "more";
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("homeId", String.valueOf(family.getHomeId()));
        params.put("position", position);

        TrackerUtils.trackEventWithParams("thing_uqjgwnncs7v9e1olcwe819bve583y1yc", params);

    }
    /******************************** invite new user ******************************/

    @Override
    public void onCityInfoSelected(LocationCityBean info) {

        // The city text joins city and area with a space unless they are equal. Example: city
        // "Hangzhou" with area "Xihu" gives "Hangzhou Xihu", "Hangzhou" with "Hangzhou" gives
        // "Hangzhou", and a null info gives "".
        if (info != null) {
            if (TextUtils.equals(info.getCity(), info.getArea())) {
                family.setLocationCity(info.getCity());
            } else {
                family.setLocationCity(info.getCity() + " " + info.getArea());
            }
        } else {
            family.setLocationCity("");
        }

        L.i(TAG, "updateFamilyCityInfo:" + family.toString());

        settingAdapter.updateFamily(family);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onMembersLoaded(List<MemberBean> memberBeanList) {
        // Replaces the list reference; the member handlers later read this same list.
        members = memberBeanList;
        // A single member is taken as admin and as the current member, without checking its uid.
        if (members.size() == 1) {
            isAdmin = true;
            currentMember = members.get(0);
        } else {
            User user = userPlugin.getUserInstance().getUser();
            String userId = user != null ? user.getUid() : null;

            MemberBean member;
            // The member whose uid matches sets isAdmin and currentMember. If nothing matches,
            // both keep their earlier values.
            for (int i = 0; i < members.size(); i++) {
                member = members.get(i);
                if (TextUtils.equals(userId, member.getUid())) {
                    isAdmin = member.isAdmin();
                    currentMember = member;
                } else {
                    if (member.getMemberStatus() != 1) {
                        if (!TextUtils.isEmpty(member.getAccount()))
                            ;
                    }
                }
            }
        }
        // Uses the same manageability rule as updateMemberAdminStatus, applied to the newly loaded
        // list.
        settingAdapter.setManageable(memberBeanList.size() == 1 ||
                (memberBeanList.size() > 1 && currentMember != null
                        && currentMember.getRole() == 2));

        settingAdapter.setMembers(memberBeanList, isAdmin);
    }

    @Override
    public void updateFamily(FamilyBean family) {
        // Only the working copy is replaced; originalFamily keeps the start clone, so
        // onBackPressed still compares against the state at launch.
        this.family = family;
        familyName = family.getFamilyName();

        settingAdapter.updateFamily(this.family);
    }

    private void initView() {
        // Must run before initData, which attaches the layout manager and adapter to this view.
        recyclerView = (RecyclerView) findViewById(R.id.U0);
    }

    private void initData() {
        Intent intent = getIntent();
        // Both flags compare the exact intent action, so at most one of them is true.
        isFamilyCompleteAction = "family_complete_action".equals(intent.getAction());
        isUpdateFamilyList = "update_family_list".equals(intent.getAction());

        family = (FamilyBean) intent.getSerializableExtra("familyBean");

        // Created before the null check because the fallback family comes from this presenter.
        familyPresenter = new FamilyPresenter(this, this);
        isFromNewCreateFamily = intent.getBooleanExtra("isFromNewCreateFamily", false);
        if (family == null) {
            family = familyPresenter.getCurrentFamily();
        }
        familyName = family.getFamilyName();
        settingAdapter = new FamilySettingAdapter(this, family);

        familyAttrPresenter = new LocationPresenter(this, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(settingAdapter);

        settingAdapter.setOnHeadFootClickListener(this);
        settingAdapter.setOnItemClickListener(this);


        try {
            // The clone is the baseline for onBackPressed. If cloning fails, only the stack trace
            // is printed and originalFamily stays null.
            originalFamily = (FamilyBean) family.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        //没有家庭位置的不调用
        if (!TextUtils.isEmpty(family.getAddress())) {
            familyPresenter.queryCityInfo(family.getLon(), family.getLat());
        }

        familyPresenter.loadFamilyData();
        familyPresenter.queryMemberList(family.getHomeId());

        familyPresenter.loadExtraSettings();

        // The view model is created last, so the invite and role handlers expect initData to have
        // finished.
        viewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
        viewModel.loadHome(family.getHomeId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the toolbar and views are looked up, and initView runs before
        // initData.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.o);

        initToolbar();
        hideTitleBarLine();
        initView();

        initData();
    }

    @Override
    protected void onDestroy() {
        // Releases ServiceCleaner and then both presenters; each presenter is null-checked before
        // its onDestroy.
        super.onDestroy();
        ServiceCleaner.release();
        if (familyPresenter != null) {
            familyPresenter.onDestroy();
        }

        if (familyAttrPresenter != null) {
            familyAttrPresenter.onDestroy();
        }

    }
}
