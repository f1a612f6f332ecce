/*
 * Carries out family actions for other modules through SDK home and member instances that are
 * fetched on each call, then tells registered listeners when the work is done. createFamily chains
 * updateHome, then addRooms one name at a time, then notifyFamilyComplete, which asks for a
 * home-list refresh before calling each complete listener. quitFamily looks up the signed-in
 * user's member entry, removes it, refreshes the list and calls each leave listener.
 * addFamilyMember and shareFamilyInvite both end in invitationCode, which fetches a code, may open
 * a share chooser and answers the InviteCallback. Errors in the create and quit chains are
 * dropped, so listeners hear only of work that finished.
 */
package com.calverex.smart.family.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.api.IDefaultFamilyLogic;
import com.calverex.smart.family.api.listener.OnFamilyCompleteListener;
import com.calverex.smart.family.api.listener.OnLeaveFamilyListener;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.homepage.utils.FamilyHomeUtils;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActivityNavigator;
import unnamed.FamilyPermissionUtils;
import unnamed.InviteCallback;
import unnamed.Router;
import unnamed.ServiceLocator;

/**
 * The family business service: completes a home's information, leaves a home, invites members,
 * opens the family manager (route family_manage), on the family service and the SDK's home and
 * member calls. Listeners hear when a home's information is completed and when the user leaves a
 * home.
 */
@ThingService
public class FamilyBusinessService extends AbsFamilyBusinessService {
    /**
     * These are copy-on-write lists, so the notify loops walk a snapshot. A listener that
     * registers or unregisters inside its own callback neither throws nor changes the round
     * already in progress.
     */
    private final List<OnFamilyCompleteListener> completeListeners = new CopyOnWriteArrayList<>();
    private final List<OnLeaveFamilyListener> leaveListeners = new CopyOnWriteArrayList<>();
    private boolean familyShowFlag;

    /**
     * The family service is looked up on every call rather than cached. It can be null, so each
     * caller checks before using it.
     */
    private static AbsFamilyService familyService() {
        return (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
    }

    /** Names the home and sets its place, adds the rooms, then tells the complete listeners. */
    @Override
    public void createFamily(long homeId, String name, double lon, double lat, String geoName, List<String> rooms) {
        final IThingHome home = ThingHomeSdk.newHomeInstance(homeId);
        // This is a private copy because addRooms removes names from it as it goes. The caller's
        // list stays intact, and that list is what the listeners receive. A null list becomes
        // empty, so the chain goes straight to the listeners.
        final List<String> left = rooms == null ? new ArrayList<String>() : new ArrayList<>(rooms);
        home.updateHome(name, lon, lat, geoName, new IResultCallback() {
            // A failed update ends the chain here. No rooms are added and no complete listener is
            // called.
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
                addRooms(home, left, () -> notifyFamilyComplete(homeId, name, lon, lat, geoName, rooms));
            }
        });
    }

    /**
     * Adds rooms strictly one after another, since each addRoom starts only from the previous
     * one's callback. For a list of A and B: A is removed and added; its answer removes B and adds
     * it; B's answer finds the list empty and runs done once. A room that fails is skipped rather
     * than retried, and the chain carries on.
     */
    private void addRooms(IThingHome home, List<String> rooms, Runnable done) {
        if (rooms.isEmpty()) {
            done.run();
            return;
        }
        // remove(0) shrinks the list, and that shrinking is how the chain moves forward. The list
        // must therefore be mutable.
        home.addRoom(rooms.remove(0), new IThingResultCallback<RoomBean>() {
            @Override
            public void onSuccess(RoomBean result) {
                addRooms(home, rooms, done);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                addRooms(home, rooms, done);
            }
        });
    }

    /** Tells the complete listeners that the home's name, place and rooms are filled in. */
    public void notifyFamilyComplete(long homeId, String name, double lon, double lat, String geoName, List<String> rooms) {
        AbsFamilyService service = familyService();
        if (service != null) {
            service.refreshHomeList(null, true);
        }
        for (OnFamilyCompleteListener listener : completeListeners) {
            listener.onFamilyComplete(homeId, name, lon, lat, geoName, rooms);
        }
    }

    /** Available once the family service knows a current home. */
    @Override
    public boolean checkFamilyAvailable(Context context) {
        AbsFamilyService service = familyService();
        // A current home id of 0 counts as no family, and so does a missing family service.
        return service != null && service.getCurrentHomeId() != 0L;
    }

    @Override
    public boolean hasFamilyPermission() {
        return FamilyPermissionUtils.hasPermission();
    }

    @Override
    public void showNoPermissionTip(Activity activity) {
        ActivityNavigator.showNoPermissionTip(activity);
    }

    /** Removes the user's own membership of the home, then tells the leave listeners. */
    @Override
    public void quitFamily(long homeId) {
        User user = ThingHomeSdk.getUserInstance().getUser();
        final String uid = user != null ? user.getUid() : null;
        ThingHomeSdk.getMemberInstance().queryMemberList(homeId, new IThingResultCallback<List<MemberBean>>() {
            @Override
            public void onSuccess(List<MemberBean> members) {
                // Scans for the first member whose uid equals the signed-in user's. If none
                // matches, nothing is removed and no listener hears about it.
                for (MemberBean member : members) {
                    if (TextUtils.equals(uid, member.getUid())) {
                        ThingHomeSdk.getMemberInstance().removeMember(member.getMemberId(), new IResultCallback() {
                            // A failed removal leaves the home list unrefreshed and the leave
                            // listeners uncalled.
                            @Override
                            public void onError(String code, String error) {
                            }

                            @Override
                            public void onSuccess() {
                                AbsFamilyService service = familyService();
                                if (service != null) {
                                    service.refreshHomeList(null, true);
                                }
                                for (OnLeaveFamilyListener listener : leaveListeners) {
                                    listener.onLeaveFamily(homeId);
                                }
                            }
                        });
                        // Stops after the first match, so at most one removeMember call is made.
                        return;
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    /** Set while the no-family page is shown. */
    @Override
    public void setFamilyShowFlag(boolean isGrid) {
        familyShowFlag = isGrid;
    }

    /**
     * The home made at sign-up: its extra info's default flag says so, else it bears the default
     * home name. A home is complete once it is not that home, or it has a place or a room.
     */
    @Override
    public IDefaultFamilyLogic getDefaultFamilyLogic(Context context) {
        return new IDefaultFamilyLogic() {
            @Override
            public boolean isDefaultHome(long homeId, String homeName) {
                AbsFamilyService service = familyService();
                Map<Long, FamilyExtraInfoBean> extra = service != null ? service.getFamilyExtraInfoMap() : null;
                FamilyExtraInfoBean info = extra != null ? extra.get(homeId) : null;
                // A non-empty default flag in the extra info decides the answer alone, and only
                // "1" means default. So "0" returns false even for a home that carries the default
                // name. The name check runs only when the entry is missing or its flag is empty.
                if (info != null && !TextUtils.isEmpty(info.getDefaultHome())) {
                    return "1".equals(info.getDefaultHome());
                }
                return FamilyHomeUtils.isDefaultFamily(context, homeName);
            }

            @Override
            public boolean isFamilyInfoCompleted(HomeBean homeBean) {
                // True for any home that is not the default. A default home counts as complete
                // once it has a geo name or at least one room, so a default home with an empty geo
                // name and no rooms gives false.
                return !isDefaultHome(homeBean.getHomeId(), homeBean.getName())
                        || !TextUtils.isEmpty(homeBean.getGeoName()) || !homeBean.getRooms().isEmpty();
            }
        };
    }

    /** Invites the account into the home, then answers the home's invitation code. */
    @Override
    public void addFamilyMember(Activity activity, long homeId, String account, boolean isAdmin, InviteCallback inviteList) {
        User user = ThingHomeSdk.getUserInstance().getUser();
        String countryCode = user != null ? user.getPhoneCode() : null;
        // The account is sent both as the account and as the member's name. The country code is
        // the signed-in user's phone code, or null when no user is signed in, and isAdmin is
        // passed as 1 or 0.
        ThingHomeSdk.getMemberInstance().addMember(homeId, account, countryCode, account, isAdmin ? 1 : 0,
                new IThingResultCallback<MemberBean>() {
                    @Override
                    public void onSuccess(MemberBean result) {
                        // Passing a null share title makes invitationCode skip the chooser, so
                        // after a member is added only the code goes back to the callback.
                        invitationCode(homeId, null, activity, inviteList);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (inviteList != null) {
                            inviteList.onError(errorCode, errorMessage);
                        }
                    }
                });
    }

    /** Makes an invitation code for the home and shares it, with the subtitle, through the chooser. */
    @Override
    public void shareFamilyInvite(Activity activity, long homeId, String subtitle, InviteCallback inviteList) {
        // A null subtitle becomes an empty string so the chooser still opens. In invitationCode,
        // only a null title turns sharing off.
        invitationCode(homeId, subtitle == null ? "" : subtitle, activity, inviteList);
    }

    private void invitationCode(long homeId, String shareTitle, Activity activity, InviteCallback callback) {
        ThingHomeSdk.getMemberInstance().createInvitationCode(homeId, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String code) {
                // The chooser opens only when there is both a title and an activity. The shared
                // text is the title, a space and then the code, so an empty title leaves a leading
                // space.
                if (shareTitle != null && activity != null) {
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                            .putExtra(Intent.EXTRA_TEXT, shareTitle + " " + code);
                    activity.startActivity(Intent.createChooser(send, shareTitle));
                }
                // The callback receives the code whether or not the chooser was shown. When it was
                // shown, the callback comes after startActivity.
                if (callback != null) {
                    callback.onSuccess(code);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void openFamilyManager(Activity activity) {
        Router.open(Router.buildUrl(activity, "family_manage"));
    }

    @Override
    public void registerFamilyCompleteListener(OnFamilyCompleteListener listener) {
        // A null listener, or one already registered by equals, is ignored, so each listener is
        // called once per event.
        if (listener != null && !completeListeners.contains(listener)) {
            completeListeners.add(listener);
        }
    }

    @Override
    public void unregisterFamilyCompleteListener(OnFamilyCompleteListener listener) {
        completeListeners.remove(listener);
    }

    @Override
    public void registerLeaveFamilyListener(OnLeaveFamilyListener listener) {
        if (listener != null && !leaveListeners.contains(listener)) {
            leaveListeners.add(listener);
        }
    }

    @Override
    public void unregisterLeaveFamilyListener(OnLeaveFamilyListener listener) {
        leaveListeners.remove(listener);
    }
}
