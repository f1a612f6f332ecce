/*
 * Sets the abstract contract, on top of BaseService, for a service exposing the current home, its
 * rooms, the home list, roles and per-home extra info. Values are read directly through getters or
 * requested through callbacks such as requestCurrentFamily, refreshFamilyData and queryHomeList.
 * Five kinds of observers are added and removed in matched register/unregister pairs. The only
 * concrete method forwards one name getter to another.
 */
package com.calverex.smart.commonbiz.api.family;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;
import java.util.Map;

import unnamed.BaseService;

/**
 * Implementing the maintainer interface means each concrete subclass must also supply addObserver
 * and removeObserver for net-change cache observers.
 */
public abstract class AbsFamilyService extends BaseService implements CacheUpdatedOnNetChangedObserverMaintainer, IFamilyManagerInitialization {

    public abstract HomeBean getCurrentHome();

    /**
     * Marked nullable, so a caller must handle a null room before use; getRoomById below carries
     * the same contract.
     */
    @Nullable
    public abstract RoomBean getRoomByName(String name);

    @Nullable
    public abstract RoomBean getRoomById(long roomId);

    public abstract IThingHome getThingHome();

    public abstract boolean isCurrentFamilyReady();

    public abstract void updateFamilyName(String homeName, final IResultCallback callback);

    public abstract void transferRoom(long sourceHomeId, long roomId, final IResultCallback callback);

    public abstract void registerAsyncDetailObserver(OnAsyncFamilyDetailObserver observer);

    @Deprecated
    public abstract void registerDetailObserver(OnFamilyDetailObserver observer);

    /**
     * The UiThread annotation asks callers to register family change observers on the main thread,
     * as unregisterFamilyChangeObserver below also requires.
     */
    @UiThread
    public abstract void registerFamilyChangeObserver(OnFamilyChangeObserver observer);

    public abstract void registerToolBarObserver(OnFamilyUpdateToolBarObserver observer);

    public abstract void registerHomeDetailFirstObserver(GetHomeDetailFirstResultObserver observer);

    public abstract void requestCurrentFamilyAsync(OnCurrentFamilyGetter onCurrentFamilyGetter);

    public abstract void requestCurrentFamilyWithRefresh(OnCurrentFamilyGetter onCurrentFamilyGetter, boolean needRefresh);

    public abstract void refreshFamilyData(IResultCallback callback);

    /**
     * The maker is marked NonNull, so passing null breaks the stated contract.
     */
    public abstract void setRoleDialogMaker(@NonNull IRoleDialogMaker roleDialogMaker);

    public abstract void updateHomeName(long homeId, String homeName);

    public abstract void requestCurrentFamily(OnCurrentFamilyGetter onCurrentFamilyGetter);

    @UiThread
    public abstract void unregisterFamilyChangeObserver(OnFamilyChangeObserver call);

    public abstract void onLogin();

    public abstract void onLogout();

    public abstract void unregisterToolBarObserver(OnFamilyUpdateToolBarObserver call);

    public abstract void unregisterAsyncDetailObserver(OnAsyncFamilyDetailObserver observer);

    @Deprecated
    public abstract void unregisterDetailObserver(OnFamilyDetailObserver observer);

    public abstract void unregisterHomeDetailFirstObserver(GetHomeDetailFirstResultObserver observer);

    public abstract int getCurrentFamilyRole();

    /**
     * Returns a boxed Integer, unlike the int of getCurrentFamilyRole, so unboxing a null result
     * throws NullPointerException.
     */
    public abstract Integer getHomeRole(long extraHomeId);

    public abstract List<HomeBean> getHomeList();

    public abstract long getCurrentHomeId();

    public abstract String getCurrentFamilyName();

    public abstract List<RoomBean> getRoomList();

    public abstract void setNeedRefresh(boolean isNeedRefresh);

    public abstract void refreshHomeList(IThingHomeResultCallback callback, boolean isNeedRefresh);

    public abstract void queryHomeList(final IThingHomeResultCallback callback);

    public abstract Map<Long, FamilyExtraInfoBean> getFamilyExtraInfoMap();

    public abstract void refreshCache();

    public abstract IHomeProxy getHomeProxy();

    public abstract IRoleManager getRoleManager();

    /** getCurrentFamilyName(), as the card home names it. */
    public String getCurrentHomeName() {
        // Returns whatever the subclass's getCurrentFamilyName returns, so both names stay equal
        // unless a subclass also overrides this method.
        return getCurrentFamilyName();
    }
}
