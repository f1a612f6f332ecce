/*
 * Declares the contract a whole-house implementation fills in, reached as a BaseService. Callers
 * read its isSupport flags and mode, and get fragments, repositories and dialogs from it. The room
 * layout is a get/set pair of DeviceListStyle, and the mode is one DiyWholeHouseMode. The cache
 * and cloud repositories are handed out separately. Room choosing comes in two overloads, one
 * multi-select and one single-select.
 */
package com.calverex.smart.home.adv.api.service;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean;
import com.calverex.smart.home.adv.api.bean.SearchConditionsFlags;
import com.calverex.smart.home.adv.api.interf.DevRoomCheckCallback;
import com.calverex.smart.home.adv.api.interf.DevRoomSelectCallback;
import com.calverex.smart.home.adv.api.interf.IWHCacheRepository;
import com.calverex.smart.home.adv.api.interf.IWHCloudRepository;
import com.calverex.smart.home.adv.api.interf.SearchConditionCallback;

import java.util.List;

import unnamed.BaseService;

/**
 * The whole-house home: whether the app offers it and its room tab, the home fragment it shows
 * instead of the device list, the room device layout, and its device repositories and dialogs.
 */
public abstract class AbsWholeHouseService extends BaseService {

    /**
     * Paired with setRoomDeviceStyle: GRID lays devices out as cards, LIST as rows.
     */
    public abstract DeviceListStyle getRoomDeviceStyle();

    public abstract void setRoomDeviceStyle(DeviceListStyle deviceListStyle);

    /**
     * One of six DiyWholeHouseMode values, NO_SUPPORT among them.
     */
    public abstract DiyWholeHouseMode getDiyWholeHouseMode();

    public abstract boolean isWholeHouseProMode();

    public abstract boolean isSupportWholeHouseAddCardHome();

    public abstract boolean isSupportWholeHouse();

    public abstract boolean isCurrentHomeFollowDefaultDiyHome();

    public abstract boolean isGrayDiyHomeOpenRoomGroup();

    public abstract boolean isDiyHomeOpenRoom();

    /**
     * Asked per home id gid, unlike isCurrentHomeFollowDefaultDiyHome, which takes no home.
     */
    public abstract boolean isFollowDiyHomeDefault(long gid);

    public abstract void goToPayProMode(Context activity);

    public abstract boolean hasPaidToC();

    public abstract void release();

    /** The home page of a whole-house home, or null for the plain device list. */
    public abstract Fragment createHomeFragment();

    public abstract IWHCacheRepository getCacheRepo();

    public abstract IWHCloudRepository getCloudRepo();

    public abstract void showDiyHomeGuideDialog(Context activity);

    /**
     * Same signature as AbsSearchConditionUIService.showSearchConditionDialog; the outcome goes
     * through callback.
     */
    public abstract void showSearchConditionDialog(FragmentActivity activity, long homeId, @SearchConditionsFlags int searchConfig,
                                                   DeviceSearchConditionsBean selectConditionsBean, SearchConditionCallback callback);

    /**
     * Multi-select form: it takes several default room ids and answers through a
     * DevRoomCheckCallback.
     */
    public abstract void showChooseRoomDialog(FragmentActivity activity, List<Long> defaultRoomIds, DevRoomCheckCallback callback);

    /**
     * Single-select form: the boxed Boolean and Long let callers pass null for mustChoose and
     * defaultRoomId; the answer goes to a DevRoomSelectCallback.
     */
    public abstract void showChooseRoomDialog(FragmentActivity activity, Boolean mustChoose, Long defaultRoomId, DevRoomSelectCallback callback);

    public abstract boolean isSupportMixHome();

    public abstract boolean isSupportRoomTabPage();

    public abstract boolean isSupportRoomLightShortcut();

    public abstract boolean isSupportAddDeviceToHome();
}
