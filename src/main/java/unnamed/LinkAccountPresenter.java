package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.familymember.view.ILinkAccountView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The link-account page's logic: the country code of the account, the role picker, and linking an
 * app account to a family member that has none. The platform keeps a member's account with its
 * invitation, so linking invites the account with the member's name and role and takes the
 * account-less member off the family.
 */
public class LinkAccountPresenter extends BasePresenter {
    /** The country list page (route country_list) answers request 1 with the chosen phone code. */
    private static final int REQUEST_COUNTRY = 1;

    private ILinkAccountView view;
    private final long homeId;
    private final long memberId;
    private final String memberName;
    private String countryCode;
    private String countryName = "";

    public LinkAccountPresenter(Context context, ILinkAccountView view) {
        super(context);
        this.view = view;
        Intent intent = context instanceof Activity ? ((Activity) context).getIntent() : new Intent();
        this.homeId = intent.getLongExtra("homeId", 0);
        this.memberId = intent.getLongExtra("memberId", 0);
        this.memberName = intent.getStringExtra("memberName");
        User user = ThingHomeSdk.getUserInstance().getUser();
        this.countryCode = user != null ? user.getPhoneCode() : null;
    }

    /** Shows the country code the account is entered with (the user's own to start with). */
    public void loadInitialState() {
        if (view != null) {
            view.showLinkResult(countryName, countryCode == null ? "" : countryCode, true);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("PHONE_CODE"))) {
            countryCode = data.getStringExtra("PHONE_CODE");
            String name = data.getStringExtra("COUNTRY_NAME");
            countryName = name == null ? "" : name;
            loadInitialState();
        }
    }

    /** The user's own role in the current family, when the page was opened without it. */
    public void fetchRoleInfo() {
        AbsFamilyService service = ServiceLocator.getService(AbsFamilyService.class);
        HomeBean home = service == null ? null : service.getCurrentHome();
        if (home != null && view != null) {
            MemberBean member = new MemberBean();
            member.setHomeId(home.getHomeId());
            member.setRole(home.getRole());
            view.showLinkedMember(member);
        }
    }

    /** The role picker, starting from the role chosen so far. */
    public void linkAccount(Context context, int roleType, int selectedRole, Long customRoleId, List<CustomRole> roles) {
        if (view != null) {
            view.showCustomRoles(context, roleType, selectedRole, customRoleId, roles == null ? new ArrayList<>() : roles);
        }
    }

    /** Links the account: the member is invited again with it, and the account-less one removed. */
    public void submitAccount(final String account, int role, Long customRoleId) {
        if (TextUtils.isEmpty(account) || view == null) {
            return;
        }
        view.dismissRightSettings();
        ThingHomeSdk.getMemberInstance().addMember(homeId, TextUtils.isEmpty(memberName) ? account : memberName,
                countryCode, account, Math.max(role, 0), new IThingResultCallback<com.calverex.smart.home.sdk.bean.MemberBean>() {
                    @Override
                    public void onSuccess(com.calverex.smart.home.sdk.bean.MemberBean added) {
                        if (memberId <= 0) {
                            linked(account);
                            return;
                        }
                        ThingHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                linked(account);
                            }

                            @Override
                            public void onError(String code, String error) {
                                failed(code, error);
                            }
                        });
                    }

                    @Override
                    public void onError(String code, String error) {
                        failed(code, error);
                    }
                });
    }

    private void linked(String account) {
        if (view != null) {
            view.refreshRightSettings();
            view.showLinkedAccount(account);
        }
    }

    private void failed(String code, String error) {
        if (view != null) {
            view.refreshRightSettings();
            view.showLinkSuccess(error, code);
        }
    }

    /** The family's name, for the help page the page opens when the account's region differs. */
    public void fetchFamilyName(long homeId) {
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (view != null) {
                    view.showLinkError(bean.getName());
                }
            }

            @Override
            public void onError(String code, String error) {
                ErrorMessageUtils.show(mContext, code, error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }
}
