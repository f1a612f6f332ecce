/*
 * Drives the family settings page through the home SDK. Reads go through refreshFamilyDetail and
 * queryMemberList; changes such as renaming, removing members, leaving and deleting report back to
 * the IFamilySettingView. Families are built by FamilyPermissionUtils.toFamilyBean, and SDK
 * members are copied into the family module's own MemberBean. The view reference is the only
 * mutable state: onDestroy clears it, and every view call here first checks that it is still set.
 * Leaving and deleting share one ending that reloads the family service's home list and then
 * finishes the page with a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.LocationCityBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.main.view.api.view.IFamilySettingView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The family settings page's logic: the family's detail and members from the home SDK, renaming,
 * leaving or deleting the family, removing members, inviting, and the pages it opens (rooms, map,
 * a member).
 */
public class FamilyPresenter extends BasePresenter {
    /** Result codes the settings page handles for the pages opened from here. */
    private static final int REQUEST_ROOMS = 10005;
    /**
     * Request code sent with the family_member route in openMemberDetail.
     */
    private static final int REQUEST_MEMBER = 10010;
    /**
     * Request code sent with the family_add_member route in inviteByAppAccount.
     */
    private static final int REQUEST_ADD_MEMBER = 10007;

    private final Activity activity;
    /**
     * Cleared in onDestroy; callbacks that arrive later skip the view when it is null.
     */
    private IFamilySettingView view;

    public FamilyPresenter(Activity activity, IFamilySettingView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    /**
     * The lookup goes by class name and may yield null, so each caller checks the result before
     * using it.
     */
    private static AbsFamilyService familyService() {
        return (AbsFamilyService) ServiceLocator.findService(AbsFamilyService.class.getName());
    }

    /** The current family, as the family service knows it (null before any family is loaded). */
    public FamilyBean getCurrentFamily() {
        AbsFamilyService service = familyService();
        HomeBean home = service == null ? null : service.getCurrentHome();
        return home == null ? null : FamilyPermissionUtils.toFamilyBean(home);
    }

    /** Reloads the detail of the family the page was opened for, else of the current family. */
    public void loadFamilyData() {
        // The familyBean extra is the key FamilyNavigator writes. When present it wins over the
        // current home, and it is passed along so its city survives the reload.
        FamilyBean shown = (FamilyBean) activity.getIntent().getSerializableExtra("familyBean");
        if (shown != null) {
            refreshFamilyDetail(shown.getHomeId(), shown);
            return;
        }
        AbsFamilyService service = familyService();
        // A current id of 0 or below means no home is selected, so nothing is requested.
        if (service == null || service.getCurrentHomeId() <= 0) {
            return;
        }
        refreshFamilyDetail(service.getCurrentHomeId(), null);
    }

    /** The page's extra rows (family permission) follow the family's role data. */
    public void loadExtraSettings() {
        if (view != null) {
            // The view gets 1 when the user may manage the current family and 0 otherwise.
            view.onDataStateChanged(FamilyPermissionUtils.hasPermission() ? 1 : 0);
        }
    }

    /**
     * Reloads a family's detail; the city the page already shows is kept.
     */
    public void refreshFamilyDetail(long homeId, final FamilyBean family) {
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // A null home is ignored, so the page keeps what it already shows.
                if (view == null || bean == null) {
                    return;
                }
                FamilyBean fresh = FamilyPermissionUtils.toFamilyBean(bean);
                if (family != null) {
                    // toFamilyBean fills no location city, so without this copy the city shown on
                    // the page would be lost on every reload.
                    fresh.setLocationCity(family.getLocationCity());
                }
                view.updateFamily(fresh);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (view != null) {
                    view.onRequestFailed(errorCode, errorMsg);
                }
            }
        });
    }

    public void queryMemberList(long homeId) {
        // The SDK's MemberBean is written out in full because the imported MemberBean is the
        // family module's class with the same simple name.
        ThingHomeSdk.getMemberInstance().queryMemberList(homeId,
                new IThingResultCallback<List<com.calverex.smart.home.sdk.bean.MemberBean>>() {
                    @Override
                    public void onSuccess(List<com.calverex.smart.home.sdk.bean.MemberBean> result) {
                        if (view == null) {
                            return;
                        }
                        List<MemberBean> members = new ArrayList<>();
                        // A null result is shown as an empty member list.
                        if (result != null) {
                            for (com.calverex.smart.home.sdk.bean.MemberBean m : result) {
                                members.add(toMemberBean(m));
                            }
                        }
                        view.onMembersLoaded(members);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (view != null) {
                            view.onRequestFailed(errorCode, errorMessage);
                        }
                    }
                });
    }

    /**
     * Copies field by field; the SDK's nick name becomes the member name and its head picture
     * becomes the head URL.
     */
    static MemberBean toMemberBean(com.calverex.smart.home.sdk.bean.MemberBean m) {
        MemberBean bean = new MemberBean();
        bean.setHomeId(m.getHomeId());
        bean.setMemberId(m.getMemberId());
        bean.setUid(m.getUid());
        bean.setAccount(m.getAccount());
        bean.setMemberName(m.getNickName());
        bean.setHeadUrl(m.getHeadPic());
        bean.setRole(m.getRole());
        bean.setAdmin(m.isAdmin());
        bean.setMemberStatus(m.getMemberStatus());
        return bean;
    }

    public void removeMember(long homeId, MemberBean member) {
        // Only the member id is sent. On success the view reloads its members instead of dropping
        // the row itself.
        ThingHomeSdk.getMemberInstance().removeMember(member.getMemberId(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (view != null) {
                    view.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (view != null) {
                    view.reloadMembers();
                }
            }
        });
    }

    /** The user leaves the family: their own membership is removed and the page closes. */
    public void leaveFamily(long homeId, long memberId) {
        // Leaving uses the same SDK removal as removing someone else, with the user's own member
        // id; the failure goes to onRemoveFamilyFailed, not onError.
        ThingHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (view != null) {
                    view.onRemoveFamilyFailed(code, error);
                }
            }

            @Override
            public void onSuccess() {
                onFamilyGone();
            }
        });
    }

    public void dismissFamily(long homeId) {
        // Deletes the whole family; success and failure take the same paths as leaving.
        ThingHomeSdk.newHomeInstance(homeId).dismissHome(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (view != null) {
                    view.onRemoveFamilyFailed(code, error);
                }
            }

            @Override
            public void onSuccess() {
                onFamilyGone();
            }
        });
    }

    private void onFamilyGone() {
        AbsFamilyService service = familyService();
        if (service != null) {
            // The family service reloads its home list before the page finishes, so the family
            // that is gone is not kept in its list.
            service.refreshHomeList(null, true);
        }
        if (view != null) {
            view.onFinishWithResult();
        }
    }

    public void updateFamilyName(final FamilyBean family) {
        // The stored coordinates and address are sent back unchanged with the new name, since the
        // SDK call takes all four together.
        ThingHomeSdk.newHomeInstance(family.getHomeId()).updateHome(family.getFamilyName(), family.getLon(),
                family.getLat(), family.getAddress(), new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        if (view != null) {
                            view.onError(code, error);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        AbsFamilyService service = familyService();
                        if (service != null) {
                            // The service's cached name changes only after the server has accepted
                            // the new one.
                            service.updateHomeName(family.getHomeId(), family.getFamilyName());
                        }
                        if (view != null) {
                            view.refreshFamilyName();
                        }
                    }
                });
    }

    /** The city and district of a place, from the platform's geocoder; null when it has none. */
    public void queryCityInfo(double lon, double lat) {
        LocationCityBean info = null;
        try {
            // Without a geocoder, info stays null and the view is still told, with null.
            if (Geocoder.isPresent()) {
                // getFromLocation takes latitude first, so lat and lon swap places against this
                // method's parameters. It asks for at most one match and blocks the calling thread
                // until it answers.
                List<Address> found = new Geocoder(activity, Locale.getDefault()).getFromLocation(lat, lon, 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    info = new LocationCityBean();
                    info.setCity(address.getLocality());
                    // With no sub-locality the area falls back to the locality; for example, an
                    // address with locality X and no sub-locality gives city X and area X.
                    info.setArea(address.getSubLocality() != null ? address.getSubLocality() : address.getLocality());
                }
            }
        } catch (Exception e) {
            // Any geocoder failure, such as an I/O error or coordinates out of range, reports no
            // city instead of throwing.
            info = null;
        }
        if (view != null) {
            view.onCityInfoSelected(info);
        }
    }

    /** Room management of the family (route room_manage); it answers with result 10005. */
    public void openRoomManage(FamilyBean family) {
        Bundle extras = new Bundle();
        // The id is sent both on its own and inside the bean.
        extras.putLong("homeId", family.getHomeId());
        extras.putSerializable("familyBean", family);
        Router.open(Router.buildUrl(activity, "room_manage", extras, REQUEST_ROOMS));
    }

    /** The family's place on the map (route map_location_setting). */
    public void openMap(FamilyBean family) {
        Bundle extras = new Bundle();
        // The map page gets the longitude under the key lng.
        extras.putDouble("lat", family.getLat());
        extras.putDouble("lng", family.getLon());
        extras.putString("address", family.getAddress());
        // The request code comes from LocationPresenter rather than from this class's codes.
        Router.open(Router.buildUrl(activity, "map_location_setting", extras, LocationPresenter.REQUEST_LOCATION));
    }

    /** A member's page (route family_member), given the member and the user's own role. */
    public void openMemberDetail(MemberBean member, FamilyBean family, boolean isAdmin, int role) {
        Bundle extras = new Bundle();
        // Only the member and the role go to the member page.
        extras.putSerializable("member", member);
        extras.putInt("role", role);
        Router.open(Router.buildUrl(activity, "family_member", extras, REQUEST_MEMBER));
    }

    /** Invites an app account (route family_add_member, request 10007); it answers RESULT_OK. */
    public void inviteByAppAccount(FamilyBean family, int role, int roleId, CustomRole customRole) {
        Bundle extras = new Bundle();
        extras.putLong("homeId", family.getHomeId());
        extras.putInt("role", role);
        extras.putInt("roleId", roleId);
        extras.putSerializable("customRole", customRole);
        // The invite page is opened for a result under request code 10007.
        Router.open(Router.buildUrl(activity, "family_add_member", extras, REQUEST_ADD_MEMBER));
    }

    /** Makes an invitation code for the family and sends it the chosen way. */
    public void shareInvitation(final ShareType shareType, long homeId, int roleId, Long customRoleCode) {
        // The SDK makes the code first; only on success is it handed to the sender, together with
        // the activity and the chosen share type.
        ThingHomeSdk.getMemberInstance().createInvitationCode(homeId, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String code) {
                InvitationHelper.sender.sendInvitationMessage(activity, shareType, code);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (view != null) {
                    view.onError(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the view makes any later SDK reply skip the page.
        view = null;
    }
}
