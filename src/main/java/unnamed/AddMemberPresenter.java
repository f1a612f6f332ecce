/*
 * Holds the add-member form's state, filled from the starting intent (home id, inviter role,
 * preset role and custom role) and from the signed-in user's phone code. The form is then sent as
 * an invitation through the SDK's member instance. buildMember turns the form into a MemberBean
 * and submitMember sends it; the success callback stores a converted copy for isMemberReady and
 * getMemberInfo. The country list answers through onActivityResult. Every view call checks for
 * null, because onDestroy drops the view while SDK callbacks may still arrive.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.RoomAuthBean;
import com.calverex.smart.family.familymember.view.IAddMemberView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

/**
 * The add-member page's logic: the account, nickname, country code and role being entered, and
 * the invitation of that account to the family through the home SDK.
 */
public class AddMemberPresenter extends BasePresenter {
    /** The country list page (route country_list) answers this request with the chosen phone code. */
    private static final int REQUEST_COUNTRY = 10011;

    private final Context context;
    private IAddMemberView view;
    private final long homeId;
    /** The inviter's own role: it decides which roles the picker offers. */
    private final int inviterRole;

    private int roleType;
    public CustomRole customRole;
    private String accountInput;
    private String nickName;
    /**
     * The phone code sent with the invitation: the signed-in user's at first, null when no user is
     * signed in, and replaced by a code picked in the country list.
     */
    private String countryCode;
    /**
     * Set only by a successful invitation; null until then.
     */
    private MemberBean memberInfo;

    public AddMemberPresenter(Context context, IAddMemberView view, Intent intent) {
        this.context = context;
        this.view = view;
        this.homeId = intent.getLongExtra("homeId", 0);
        this.inviterRole = intent.getIntExtra("role", 0);
        this.roleType = intent.getIntExtra("roleId", 0);
        Object role = intent.getSerializableExtra("customRole");
        // An extra of any other type, or none, leaves no custom role; missing number extras fall
        // back to 0.
        this.customRole = role instanceof CustomRole ? (CustomRole) role : null;
        User user = ThingHomeSdk.getUserInstance().getUser();
        this.countryCode = user != null ? user.getPhoneCode() : null;
    }

    public String getAccountInput() {
        return accountInput;
    }

    public void setAccountInput(String account) {
        accountInput = account;
    }

    /** Puts an account into the account field, as if typed. */
    public void setAccount(String account) {
        accountInput = account;
        if (view != null) {
            view.showInviteResult(account, null, true);
        }
    }

    /** The signed-in user's own account (mail, else phone, else user name). */
    public String getSuggestedAccount() {
        User user = ThingHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return "";
        }
        // Empty values count as missing, so a user with an empty email and a mobile number gets
        // the mobile number; with no user, or none of the three values, the result is an empty
        // string.
        if (!TextUtils.isEmpty(user.getEmail())) {
            return user.getEmail();
        }
        if (!TextUtils.isEmpty(user.getMobile())) {
            return user.getMobile();
        }
        return user.getUsername() == null ? "" : user.getUsername();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRole(int role, CustomRole customRole) {
        this.roleType = role;
        this.customRole = customRole;
    }

    /** The account row opens the country list, whose phone code the account belongs to. */
    public void selectAccount() {
        Router.open(Router.buildUrl(context, "country_list", new Bundle(), REQUEST_COUNTRY));
    }

    public void selectRole(List<CustomRole> roles) {
        if (view != null) {
            // The picker gets the inviter's role, the current role, and the current custom role's
            // id, which is null when none is chosen.
            view.showCustomRoles(context, inviterRole, roleType,
                    customRole != null ? customRole.getRoleId() : null, roles);
        }
    }

    public MemberBean buildMember() {
        MemberBean member = new MemberBean();
        member.setHomeId(homeId);
        member.setAccount(accountInput);
        // With no nickname, the account doubles as the member name; for example, account "x1" with
        // an empty nickname gives the name "x1".
        member.setMemberName(TextUtils.isEmpty(nickName) ? accountInput : nickName);
        member.setRole(roleType);
        // Role types 1 and 2 mark the member as admin; any other value, including the default 0,
        // does not.
        member.setAdmin(roleType == 1 || roleType == 2);
        member.setCustomRole(customRole);
        return member;
    }

    /** Invites the member's account to the family; the rooms and names are not sent by this form. */
    public void submitMember(MemberBean member, List<RoomAuthBean> roomAuths, List<String> memberNames) {
        // The view's settings panel is dismissed while the call runs and refreshed in either
        // callback.
        if (view != null) {
            view.dismissRightSettings();
        }
        // Only the home id, member name, country code, account and role go to the SDK; the custom
        // role set on the member is not sent.
        ThingHomeSdk.getMemberInstance().addMember(member.getHomeId(), member.getMemberName(), countryCode,
                member.getAccount(), member.getRole(), new IThingResultCallback<com.calverex.smart.home.sdk.bean.MemberBean>() {
                    @Override
                    public void onSuccess(com.calverex.smart.home.sdk.bean.MemberBean added) {
                        // Converts the SDK's member bean into the family module's MemberBean; the
                        // SDK's nickname becomes the member name and its head picture the head
                        // URL.
                        MemberBean result = new MemberBean();
                        result.setHomeId(added.getHomeId());
                        result.setMemberId(added.getMemberId());
                        result.setUid(added.getUid());
                        result.setAccount(added.getAccount());
                        result.setMemberName(added.getNickName());
                        result.setHeadUrl(added.getHeadPic());
                        result.setRole(added.getRole());
                        result.setAdmin(added.isAdmin());
                        result.setMemberStatus(added.getMemberStatus());
                        memberInfo = result;
                        if (view != null) {
                            view.refreshRightSettings();
                            view.showMemberAdded(result);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (view != null) {
                            view.refreshRightSettings();
                            // The error message and code go to the view, and memberInfo keeps its
                            // previous value.
                            view.showAccountInfo(errorMessage, errorCode);
                        }
                    }
                });
    }

    public boolean isMemberReady() {
        return memberInfo != null;
    }

    public MemberBean getMemberInfo() {
        return memberInfo;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An empty or missing code, a cancelled pick, or another request code leaves the country
        // code as it was.
        if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK && data != null) {
            String phoneCode = data.getStringExtra("PHONE_CODE");
            if (!TextUtils.isEmpty(phoneCode)) {
                countryCode = phoneCode;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later SDK callbacks then skip every view update.
        view = null;
    }
}
