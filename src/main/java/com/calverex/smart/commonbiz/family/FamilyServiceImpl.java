/*
 * Keeps the signed-in user's family list and the id and name of the current family, loaded through
 * the home SDK, and passes each change to several observer lists. Loading runs from initialize,
 * onLogin or a request through refreshHomeList and queryHomeList to onHomeListLoaded. That method
 * replaces homeList, keeps the current family if it is still listed or falls back to the first,
 * then notifies change, toolbar, pending-getter and detail observers in that order. A current id
 * of 0 stands for no family: room lookups then come back empty, the role reads as member, and
 * updates fail with NO_HOME. Beans, rooms and roles are read from the SDK data instance by id, not
 * from homeList; the inner HomeProxy and RoleManager build SDK access and role checks on the same
 * current id.
 */
package com.calverex.smart.commonbiz.family;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.CacheUpdatedOnNetChangedObserver;
import com.calverex.smart.commonbiz.api.family.GetHomeDetailFirstResultObserver;
import com.calverex.smart.commonbiz.api.family.IHomeProxy;
import com.calverex.smart.commonbiz.api.family.IRoleDialogMaker;
import com.calverex.smart.commonbiz.api.family.IRoleManager;
import com.calverex.smart.commonbiz.api.family.OnAsyncFamilyDetailObserver;
import com.calverex.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailExObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingHomeMember;
import com.calverex.smart.home.sdk.api.IThingRoom;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The family service: keeps the user's family list and the current family from the home SDK,
 * tells the registered observers when they change, and answers role checks for the current family.
 */
@ThingService
public class FamilyServiceImpl extends AbsFamilyService {

    /** Family roles, as the home SDK gives them. */
    private static final int ROLE_MEMBER = 0;
    /**
     * Role checks compare with >= ROLE_ADMIN, so an owner (2) passes every admin check, while a
     * role below 0 fails them and reaches onNoPermission in checkRoleAndRun.
     */
    private static final int ROLE_ADMIN = 1;
    private static final int ROLE_OWNER = 2;

    /**
     * The last list the SDK returned, replaced whole on each load and cleared on logout;
     * getHomeList hands out copies, and an empty list here makes refreshHomeList query again.
     */
    private final List<HomeBean> homeList = new ArrayList<>();
    /**
     * getFamilyExtraInfoMap returns this map itself rather than a copy, so entries callers put in
     * stay here until onLogout clears them.
     */
    private final Map<Long, FamilyExtraInfoBean> extraInfoMap = new HashMap<>();
    /**
     * 0 means no current family; only onHomeListLoaded and updateHomeName set it, and onLogout
     * resets it to 0.
     */
    private long currentHomeId;
    private String currentHomeName;
    /**
     * Starts true and is set again by setNeedRefresh or logout, so the next refreshHomeList
     * queries even when the caller does not ask; a successful load sets it false.
     */
    private boolean needRefresh = true;
    /**
     * Lets the first-result observers hear only the first detail after construction or logout,
     * whether that detail came from the cache or the network.
     */
    private boolean firstResultSent;
    /**
     * Null until setRoleDialogMaker is called; without one, showNoPermissionDialog skips the
     * dialog and runs its confirm action directly.
     */
    private IRoleDialogMaker roleDialogMaker;

    /**
     * Copy-on-write lists let observers be added or removed while a notification loop runs; each
     * loop walks a snapshot, so a change takes effect from the next notification.
     */
    private final List<OnFamilyChangeObserver> changeObservers = new CopyOnWriteArrayList<>();
    private final List<OnFamilyDetailObserver> detailObservers = new CopyOnWriteArrayList<>();
    private final List<OnFamilyUpdateToolBarObserver> toolBarObservers = new CopyOnWriteArrayList<>();
    private final List<GetHomeDetailFirstResultObserver> firstResultObservers = new CopyOnWriteArrayList<>();
    private final List<CacheUpdatedOnNetChangedObserver> cacheObservers = new CopyOnWriteArrayList<>();
    /**
     * Getters that asked while no family was current; onHomeListLoaded answers and drops each once
     * a load yields a current family, and logout discards them unanswered.
     */
    private final List<OnCurrentFamilyGetter> pendingGetters = new CopyOnWriteArrayList<>();

    private final IHomeProxy homeProxy = new HomeProxy();
    private final IRoleManager roleManager = new RoleManager();

    @Override
    public void initialize() {
        // Forces a load with no callback, so results reach the rest of the app only through the
        // observers.
        refreshHomeList(null, true);
    }

    @Override
    public HomeBean getCurrentHome() {
        // The bean comes from the SDK data instance, not homeList, so this can be null even with a
        // current id if the SDK holds no bean for it.
        return currentHomeId == 0 ? null : ThingHomeSdk.getDataInstance().getHomeBean(currentHomeId);
    }

    @Override
    public RoomBean getRoomByName(String name) {
        for (RoomBean room : getRoomList()) {
            // Rooms with a null name are skipped and the first exact, case-sensitive match wins; a
            // null argument never matches.
            if (room.getName() != null && room.getName().equals(name)) {
                return room;
            }
        }
        return null;
    }

    @Override
    public RoomBean getRoomById(long roomId) {
        for (RoomBean room : getRoomList()) {
            if (room.getRoomId() == roomId) {
                return room;
            }
        }
        return null;
    }

    @Override
    public IThingHome getThingHome() {
        // The id is passed as is, so with no current family the SDK is asked for a home instance
        // for id 0.
        return ThingHomeSdk.newHomeInstance(currentHomeId);
    }

    @Override
    public boolean isCurrentFamilyReady() {
        // Ready needs both a current id and SDK cache data for it, so a freshly chosen family can
        // be current before it is ready.
        return currentHomeId != 0 && ThingHomeSdk.getDataInstance().hasHomeCacheData(currentHomeId);
    }

    @Override
    public void updateFamilyName(final String homeName, final IResultCallback callback) {
        HomeBean home = getCurrentHome();
        if (home == null) {
            if (callback != null) {
                callback.onError("NO_HOME", "no current family");
            }
            return;
        }
        // Captured before the async call; on success updateHomeName gets this id, which also makes
        // that family current again if another became current meanwhile.
        final long homeId = home.getHomeId();
        // Only the name changes; longitude, latitude and geo name are sent back as the current
        // bean holds them.
        getThingHome().updateHome(homeName, home.getLon(), home.getLat(), home.getGeoName(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                // Local state and observers change only after the server accepts the update; on
                // error neither homeList nor the current name is touched.
                updateHomeName(homeId, homeName);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void transferRoom(long sourceHomeId, long roomId, IResultCallback callback) {
        // The home SDK has no call that moves a room between families.
        if (callback != null) {
            callback.onError("NOT_SUPPORTED", "moving a room to another family is not supported");
        }
    }

    @Override
    public void registerAsyncDetailObserver(OnAsyncFamilyDetailObserver observer) {
        // Async observers share the detail list with the plain ones, so they get the same cached
        // and current detail calls and either unregister method removes them.
        addOnce(detailObservers, observer);
    }

    @Override
    public void registerDetailObserver(OnFamilyDetailObserver observer) {
        addOnce(detailObservers, observer);
    }

    @Override
    public void registerFamilyChangeObserver(OnFamilyChangeObserver observer) {
        addOnce(changeObservers, observer);
    }

    @Override
    public void registerToolBarObserver(OnFamilyUpdateToolBarObserver observer) {
        addOnce(toolBarObservers, observer);
    }

    @Override
    public void registerHomeDetailFirstObserver(GetHomeDetailFirstResultObserver observer) {
        addOnce(firstResultObservers, observer);
    }

    @Override
    public void requestCurrentFamilyAsync(OnCurrentFamilyGetter onCurrentFamilyGetter) {
        requestCurrentFamilyWithRefresh(onCurrentFamilyGetter, false);
    }

    @Override
    public void requestCurrentFamilyWithRefresh(final OnCurrentFamilyGetter getter, boolean needRefresh) {
        // Answers synchronously from memory when a family is already current and no reload is
        // wanted.
        if (currentHomeId != 0 && !needRefresh) {
            if (getter != null) {
                getter.onCurrentFamilyInfoGet(currentHomeId, currentHomeName);
            }
            return;
        }
        // Any reload here is forced, and the getter is answered on error too, with whatever family
        // is current after the attempt.
        refreshHomeList(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                answer(getter);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                answer(getter);
            }
        }, true);
    }

    /** Tells the getter the current family; with none yet, once a family becomes current. */
    private void answer(OnCurrentFamilyGetter getter) {
        // A null getter is ignored in both branches. Example: with no families loaded, the getter
        // waits in pendingGetters until a later load yields a family, then hears it exactly once.
        if (getter != null && currentHomeId == 0) {
            addOnce(pendingGetters, getter);
        } else if (getter != null) {
            getter.onCurrentFamilyInfoGet(currentHomeId, currentHomeName);
        }
    }

    @Override
    public void refreshFamilyData(final IResultCallback callback) {
        // Without a current family this fails at once with NO_HOME instead of calling the SDK.
        if (currentHomeId == 0) {
            if (callback != null) {
                callback.onError("NO_HOME", "no current family");
            }
            return;
        }
        ThingHomeSdk.newHomeInstance(currentHomeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // fromCache false sends onGetCurrentFamilyDetail to every detail observer, and to
                // the first-result observers if nothing reached them yet; a failed fetch reaches
                // only the callback.
                notifyDetail(bean, false);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void setRoleDialogMaker(IRoleDialogMaker roleDialogMaker) {
        this.roleDialogMaker = roleDialogMaker;
    }

    /**
     * Makes the given family the current one under the given name: the change observers hear of the
     * shift to another family, or of the current family's new name and of the families under it.
     */
    @Override
    public void updateHomeName(long homeId, String homeName) {
        // Every entry with this id is renamed; an id not in homeList still becomes current below.
        for (HomeBean home : homeList) {
            if (home.getHomeId() == homeId) {
                home.setName(homeName);
            }
        }
        // A switch sends only onFamilyShift; the name-changed and families-changed calls below are
        // sent only when the family already current is renamed.
        if (homeId != currentHomeId) {
            currentHomeId = homeId;
            currentHomeName = homeName;
            for (OnFamilyChangeObserver observer : changeObservers) {
                observer.onFamilyShift(homeId, homeName);
            }
            return;
        }
        currentHomeName = homeName;
        for (OnFamilyChangeObserver observer : changeObservers) {
            if (observer instanceof OnFamilyChangeExObserver2) {
                ((OnFamilyChangeExObserver2) observer).onCurrentFamilyNameChanged(homeName);
                ((OnFamilyChangeExObserver2) observer).onNotifyAvailableFamiliesChanged(getHomeList(), getCurrentHome());
            }
        }
    }

    @Override
    public void requestCurrentFamily(OnCurrentFamilyGetter onCurrentFamilyGetter) {
        // Reloads only when no family is current; otherwise answers from memory at once.
        requestCurrentFamilyWithRefresh(onCurrentFamilyGetter, currentHomeId == 0);
    }

    @Override
    public void unregisterFamilyChangeObserver(OnFamilyChangeObserver call) {
        changeObservers.remove(call);
    }

    @Override
    public void onLogin() {
        refreshHomeList(null, true);
    }

    @Override
    public void onLogout() {
        // Resets the data state to its starting values but keeps every observer list and the
        // dialog maker and tells no observer, so the next load after login counts as the first
        // again.
        homeList.clear();
        extraInfoMap.clear();
        currentHomeId = 0;
        currentHomeName = null;
        needRefresh = true;
        firstResultSent = false;
        pendingGetters.clear();
    }

    @Override
    public void unregisterToolBarObserver(OnFamilyUpdateToolBarObserver call) {
        toolBarObservers.remove(call);
    }

    @Override
    public void unregisterAsyncDetailObserver(OnAsyncFamilyDetailObserver observer) {
        detailObservers.remove(observer);
    }

    @Override
    public void unregisterDetailObserver(OnFamilyDetailObserver observer) {
        detailObservers.remove(observer);
    }

    @Override
    public void unregisterHomeDetailFirstObserver(GetHomeDetailFirstResultObserver observer) {
        firstResultObservers.remove(observer);
    }

    @Override
    public int getCurrentFamilyRole() {
        HomeBean home = getCurrentHome();
        // With no current family, or no SDK bean for it, the role reads as ROLE_MEMBER (0), so
        // role checks treat the user as a plain member.
        return home == null ? ROLE_MEMBER : home.getRole();
    }

    @Override
    public Integer getHomeRole(long extraHomeId) {
        HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(extraHomeId);
        // Unlike getCurrentFamilyRole this returns null for an unknown family and leaves the
        // default to the caller; HomeProxy.getHomeRole maps that null to ROLE_MEMBER.
        return home == null ? null : home.getRole();
    }

    @Override
    public List<HomeBean> getHomeList() {
        // A new list on each call, so callers cannot change homeList through it, though the beans
        // in it are shared.
        return new ArrayList<>(homeList);
    }

    @Override
    public long getCurrentHomeId() {
        return currentHomeId;
    }

    @Override
    public String getCurrentFamilyName() {
        return currentHomeName;
    }

    @Override
    public List<RoomBean> getRoomList() {
        if (currentHomeId == 0) {
            return new ArrayList<>();
        }
        List<RoomBean> rooms = ThingHomeSdk.getDataInstance().getHomeRoomList(currentHomeId);
        // The SDK's own list is returned when present; only a missing list becomes a fresh empty
        // one.
        return rooms == null ? new ArrayList<RoomBean>() : rooms;
    }

    @Override
    public void setNeedRefresh(boolean isNeedRefresh) {
        this.needRefresh = isNeedRefresh;
    }

    /**
     * Reloads the family list when asked to (or when it was marked stale), keeps the current family
     * if it is still there, else takes the first, and hands the current family to the callback.
     */
    @Override
    public void refreshHomeList(final IThingHomeResultCallback callback, boolean isNeedRefresh) {
        // Memory is used only if the caller does not ask, nothing marked the list stale and a list
        // is loaded; the callback then gets the SDK bean for the current id, which may be null.
        if (!isNeedRefresh && !needRefresh && !homeList.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(getCurrentHome());
            }
            return;
        }
        queryHomeList(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void queryHomeList(final IThingHomeResultCallback callback) {
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // onHomeListLoaded runs first, so observers are notified and the current family is
                // updated before the callback; on error homeList and the current family stay as
                // they were.
                onHomeListLoaded(homeBeans);
                if (callback != null) {
                    callback.onSuccess(getCurrentHome());
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }
        });
    }

    @Override
    public Map<Long, FamilyExtraInfoBean> getFamilyExtraInfoMap() {
        return extraInfoMap;
    }

    @Override
    public void refreshCache() {
        refreshHomeList(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // Cache observers hear only of a successful forced reload; errors are dropped
                // without notice.
                for (CacheUpdatedOnNetChangedObserver observer : cacheObservers) {
                    observer.onCacheUpdatedWhenNetChanged();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        }, true);
    }

    @Override
    public IHomeProxy getHomeProxy() {
        return homeProxy;
    }

    @Override
    public IRoleManager getRoleManager() {
        return roleManager;
    }

    @Override
    public void addObserver(CacheUpdatedOnNetChangedObserver observer) {
        addOnce(cacheObservers, observer);
    }

    @Override
    public void removeObserver(CacheUpdatedOnNetChangedObserver observer) {
        cacheObservers.remove(observer);
    }

    private void onHomeListLoaded(List<HomeBean> homes) {
        // A null list from the SDK is treated as empty.
        needRefresh = false;
        homeList.clear();
        if (homes != null) {
            homeList.addAll(homes);
        }
        HomeBean current = null;
        // Keeps the current family when its id is still listed.
        for (HomeBean home : homeList) {
            if (home.getHomeId() == currentHomeId) {
                current = home;
            }
        }
        long oldId = currentHomeId;
        String oldName = currentHomeName;
        // Otherwise the first listed family becomes current, or none when the list is empty.
        // Example: current 7 and a loaded list [3, 9] make 3 current, and observers hear
        // removed(7) and then shift(3).
        if (current == null && !homeList.isEmpty()) {
            current = homeList.get(0);
        }
        currentHomeId = current == null ? 0 : current.getHomeId();
        currentHomeName = current == null ? null : current.getName();
        // Removal is reported only when a family was current and is gone; the first load after
        // logout, with old id 0, sends only a shift.
        if (oldId != 0 && currentHomeId != oldId) {
            for (OnFamilyChangeObserver observer : changeObservers) {
                if (observer instanceof OnFamilyChangeExObserver2) {
                    ((OnFamilyChangeExObserver2) observer).onCurrentFamilyRemoved(oldId, oldName, false);
                }
            }
        }
        // A shift is sent for any id change, including to 0 when the last family disappears.
        if (currentHomeId != oldId) {
            for (OnFamilyChangeObserver observer : changeObservers) {
                observer.onFamilyShift(currentHomeId, currentHomeName);
            }
        }
        // On every load, even when nothing changed, extended observers hear either that no family
        // is left (true when one was current before) or the full list with the current bean.
        for (OnFamilyChangeObserver observer : changeObservers) {
            if (homeList.isEmpty() && observer instanceof OnFamilyChangeExObserver2) {
                ((OnFamilyChangeExObserver2) observer).onNotifyNoneFamily(oldId != 0);
            } else if (observer instanceof OnFamilyChangeExObserver2) {
                ((OnFamilyChangeExObserver2) observer).onNotifyAvailableFamiliesChanged(getHomeList(), current);
            }
        }
        // Toolbar observers get true when the list is empty.
        for (OnFamilyUpdateToolBarObserver observer : toolBarObservers) {
            observer.onUpdateToolBar(homeList.isEmpty());
        }
        // The loop walks a snapshot and remove returns true only once per getter, so each parked
        // getter is answered at most once, and none while no family is current.
        for (OnCurrentFamilyGetter getter : pendingGetters) {
            if (currentHomeId != 0 && pendingGetters.remove(getter)) {
                getter.onCurrentFamilyInfoGet(currentHomeId, currentHomeName);
            }
        }
        // The detail sent here is the listed bean marked as from cache; fresh detail comes only
        // from refreshFamilyData.
        if (current != null) {
            notifyDetail(current, true);
        }
    }

    private void notifyDetail(HomeBean home, boolean fromCache) {
        // firstResultSent is set before the loop, so an observer that triggers another detail
        // notification does not get a second first result.
        if (!firstResultSent) {
            firstResultSent = true;
            for (GetHomeDetailFirstResultObserver observer : firstResultObservers) {
                observer.onResult(home, fromCache);
            }
        }
        // Cached detail goes only to OnFamilyDetailExObserver instances; plain detail observers
        // hear only fresh detail.
        for (OnFamilyDetailObserver observer : detailObservers) {
            if (fromCache && observer instanceof OnFamilyDetailExObserver) {
                ((OnFamilyDetailExObserver) observer).onGetCachedFamilyDetail(home);
            } else if (!fromCache) {
                observer.onGetCurrentFamilyDetail(home);
            }
        }
    }

    private static <T> void addOnce(List<T> list, T item) {
        // Null items and items already present by equals are ignored, so one unregister undoes any
        // number of registrations.
        if (item != null && !list.contains(item)) {
            list.add(item);
        }
    }

    /** The home SDK, as the family service hands it out. */
    private class HomeProxy implements IHomeProxy {
        @Override
        public IThingHomeManager getHomeManager() {
            return ThingHomeSdk.getHomeManagerInstance();
        }

        @Override
        public IThingHomeDataManager getHomeCacheDataInstance() {
            return ThingHomeSdk.getDataInstance();
        }

        @Override
        public boolean hasHomeCache(long homeId) {
            return ThingHomeSdk.getDataInstance().hasHomeCacheData(homeId);
        }

        @Override
        public boolean isHomeAdmin(long homeId) {
            HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(homeId);
            // Owners (2) count as admins here as well.
            return home != null && home.getRole() >= ROLE_ADMIN;
        }

        @Override
        public IThingHome getThingHome(long homeId) {
            return ThingHomeSdk.newHomeInstance(homeId);
        }

        @Override
        public List<?> getCurrentHomeBeanList() {
            return getHomeList();
        }

        @Override
        public int getHomeRole(long homeId) {
            Integer role = FamilyServiceImpl.this.getHomeRole(homeId);
            // Unknown families read as ROLE_MEMBER here rather than null.
            return role == null ? ROLE_MEMBER : role;
        }

        @Override
        public IThingHome getCurrentHome() {
            // A new home instance on each call, or null when no family is current.
            return currentHomeId == 0 ? null : ThingHomeSdk.newHomeInstance(currentHomeId);
        }

        @Override
        public List<?> getGroupDeviceList(long groupId) {
            return ThingHomeSdk.getDataInstance().getGroupDeviceList(groupId);
        }

        @Override
        public void requestPatchInfo() {
            // With no current family this does nothing, since the NO_HOME error goes to a null
            // callback.
            refreshFamilyData(null);
        }

        @Override
        public IThingHomeMember getMemberInstance() {
            return ThingHomeSdk.getMemberInstance();
        }

        @Override
        public List<?> getHomeDeviceList(long homeid) {
            return ThingHomeSdk.getDataInstance().getHomeDeviceList(homeid);
        }

        @Override
        public IThingRoom getThingRoomInstance(long roomId) {
            return ThingHomeSdk.newRoomInstance(roomId);
        }

        @Override
        public HomeBean getHomeBean(long homeId) {
            return ThingHomeSdk.getDataInstance().getHomeBean(homeId);
        }
    }

    /** Role checks on the current family: owners and admins manage it, members may not. */
    private class RoleManager implements IRoleManager {
        @Override
        public int getRole() {
            return getCurrentFamilyRole();
        }

        @Override
        public boolean isAdmin() {
            // getRole is 0 with no current family, so isAdmin is false and isRestricted true until
            // a family with role 1 or 2 is current.
            return getRole() >= ROLE_ADMIN;
        }

        @Override
        public boolean isRestricted() {
            return getRole() < ROLE_ADMIN;
        }

        @Override
        public boolean hasManagePermission() {
            return isAdmin();
        }

        @Override
        public boolean hasRolePermission() {
            return isAdmin();
        }

        @Override
        public void checkRoomPermission(Context context, Function0<Unit> callback) {
            runIfAdmin(context, callback);
        }

        @Override
        public void checkHomePermission(Context context, Function0<Unit> callback) {
            runIfAdmin(context, callback);
        }

        @Override
        public void checkRoleAndRun(Activity activity, Function0<Unit> onOwner, Function0<Unit> onAdmin,
                                    Function0<Unit> onMember, Function0<Unit> onNoPermission) {
            int role = getRole();
            // Example: role 2 runs onOwner, 1 onAdmin, 0 onMember and any negative value
            // onNoPermission; the chosen function is invoked without a null check.
            if (role >= ROLE_OWNER) {
                onOwner.invoke();
            } else if (role == ROLE_ADMIN) {
                onAdmin.invoke();
            } else if (role == ROLE_MEMBER) {
                onMember.invoke();
            } else {
                onNoPermission.invoke();
            }
        }

        @Override
        public void showNoPermissionDialog(Context context, Function0<Unit> onConfirm) {
            if (roleDialogMaker != null) {
                roleDialogMaker.showNoPermissionDialog(context, onConfirm);
            } else if (onConfirm != null) {
                onConfirm.invoke();
            }
        }

        private void runIfAdmin(Context context, Function0<Unit> callback) {
            if (isAdmin()) {
                // An admin needs a non-null callback; anyone else gets the no-permission dialog
                // with no confirm action, and the callback is not run.
                callback.invoke();
            } else {
                showNoPermissionDialog(context, null);
            }
        }
    }
}
