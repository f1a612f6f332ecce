/*
 * Turns the member page's actions into home SDK member calls and reports each result back through
 * IFamilyMemberView. Every callback checks the view first, because onDestroy clears it and a late
 * answer must then be dropped. Renaming, role changes and removal act on the MemberBean or id
 * passed in, while invitations and the member reload work on the current family, looked up through
 * the family service. The reload maps the SDK's member beans into the family module's MemberBean
 * before the view sees them.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.InvitationMessageBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.familymember.view.IFamilyMemberView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The member page's logic: renaming the member, changing its role, removing it, the invitation
 * that is sent to it again, and reloading the family's members, through the home SDK.
 * Errors reach the view as (message, code): the page hands them on to ErrorMessageUtils as
 * (code, message).
 */
public class MemberPresenter extends BasePresenter {

    /**
     * The member this page was opened for; of the methods here, only cancelInvitation reads it.
     */
    private final long memberId;
    /**
     * Not final, because onDestroy sets it to null to cut the page off from callbacks that arrive
     * later.
     */
    private IFamilyMemberView view;

    public MemberPresenter(Context context, long memberId, IFamilyMemberView view) {
        super(context);
        this.memberId = memberId;
        this.view = view;
    }

    /**
     * Sends the new name together with the member's current role; on success the toast shows the
     * name that was sent.
     */
    public void updateMemberName(final MemberBean member) {
        ThingHomeSdk.getMemberInstance().updateMember(member.getMemberId(), member.getMemberName(), member.getRole(),
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (view != null) {
                            view.showToast(member.getMemberName());
                        }
                    }

                    @Override
                    public void onError(String code, String error) {
                        if (view != null) {
                            view.showMemberNameUpdated(error, code);
                        }
                    }
                });
    }

    public void updateMemberRole(MemberBean member) {
        // The right settings are refreshed on success and on failure alike, so the role controls
        // are redrawn from the page's data either way.
        ThingHomeSdk.getMemberInstance().updateMember(member.getMemberId(), null, member.getRole(),
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (view != null) {
                            view.refreshRightSettings();
                        }
                    }

                    @Override
                    public void onError(String code, String error) {
                        if (view != null) {
                            view.refreshRightSettings();
                            view.showRoleChangeResult(error, code);
                        }
                    }
                });
    }

    /** The role dialog, starting from the member's role. */
    public void chooseAccount(Context context, int roleType, int role, Long customRoleId, List<CustomRole> roles) {
        // A null role list becomes an empty one, so the dialog always receives a list.
        if (view != null) {
            view.showCustomRoles(context, roleType, role, customRoleId, roles == null ? new ArrayList<>() : roles);
        }
    }

    /**
     * Success only dismisses the dialog; the member list is not reloaded here, so a caller that
     * needs fresh members calls refreshMembers.
     */
    public void removeMember(long homeId, long memberId) {
        ThingHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (view != null) {
                    view.dismissDialog();
                }
            }

            @Override
            public void onError(String code, String error) {
                if (view != null) {
                    view.showMemberRemoved(error, code);
                }
            }
        });
    }

    /** A new invitation code of the current family, as the text sent to the invitee. */
    public void fetchInvitation(long invitationId) {
        // The code the SDK returns serves as both the invitation code and the message text handed
        // to the view.
        ThingHomeSdk.getMemberInstance().createInvitationCode(currentHomeId(), new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String code) {
                InvitationMessageBean bean = new InvitationMessageBean();
                bean.setInvitationCode(code);
                bean.setInvitationMsgContent(code);
                if (view != null) {
                    view.showInvitation(bean);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (view != null) {
                    view.showMemberJoined(error, code);
                }
            }
        });
    }

    /**
     * Withdraws the invitation of a member that has not joined. The platform keeps an invitation
     * as the invited member itself, so the member is taken off the family.
     */
    public void cancelInvitation(long invitationId) {
        // Removes this page's member from the current family, so success and failure are reported
        // just as in removeMember.
        removeMember(currentHomeId(), memberId);
    }

    /** Reloads the family's members (after a device panel was opened from the page). */
    public void refreshMembers() {
        // Mapping the SDK beans: nickName becomes memberName and headPic becomes headUrl, the
        // other fields keep their names; an empty answer shows a count of 0 and an empty list.
        ThingHomeSdk.getMemberInstance().queryMemberList(currentHomeId(),
                new IThingResultCallback<List<com.calverex.smart.home.sdk.bean.MemberBean>>() {
                    @Override
                    public void onSuccess(List<com.calverex.smart.home.sdk.bean.MemberBean> list) {
                        List<MemberBean> members = new ArrayList<>();
                        for (com.calverex.smart.home.sdk.bean.MemberBean b : list) {
                            MemberBean m = new MemberBean();
                            m.setHomeId(b.getHomeId());
                            m.setMemberId(b.getMemberId());
                            m.setUid(b.getUid());
                            m.setAccount(b.getAccount());
                            m.setMemberName(b.getNickName());
                            m.setHeadUrl(b.getHeadPic());
                            m.setRole(b.getRole());
                            m.setAdmin(b.isAdmin());
                            m.setMemberStatus(b.getMemberStatus());
                            members.add(m);
                        }
                        // The count is shown before the list, both taken from the same converted
                        // list.
                        if (view != null) {
                            view.showMemberCount(members.size());
                            view.showMemberList(members);
                        }
                    }

                    @Override
                    public void onError(String code, String error) {
                        if (view != null) {
                            // Only the error message reaches the view; the code is not shown.
                            view.showError(error);
                        }
                    }
                });
    }

    /**
     * Returns 0 when no family service is registered, so callers never see a null id.
     */
    private static long currentHomeId() {
        AbsFamilyService service = ServiceLocator.getService(AbsFamilyService.class);
        return service == null ? 0 : service.getCurrentHomeId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown; from here on every callback's null check drops its
        // result.
        view = null;
    }
}
