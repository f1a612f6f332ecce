/*
 * Decides whether a home counts as the default home and whether its information counts as
 * complete. From that, it decides whether home-management functions are shown. The default and
 * completion checks first ask the IDefaultFamilyLogic from AbsFamilyBusinessService and use their
 * own fallbacks when that service or logic is missing. Current-home data comes from
 * AbsFamilyService. Completion results are stored in PreferencesUtil under a per-home key, and
 * showHomeFuncManager builds on isFamilyInfoCompleted.
 */
package com.calverex.smart.homepage.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.api.IDefaultFamilyLogic;
import com.calverex.smart.home.api.R;
import com.calverex.smart.home.sdk.bean.HomeBean;

import java.util.List;
import java.util.Map;

import unnamed.HomeManagementSwitch;
import unnamed.ServiceLocator;
import unnamed.ServiceManager;

public final class FamilyHomeUtils {
    private FamilyHomeUtils() {
        throw new UnsupportedOperationException("can't initialize this way");
    }

    /**
     * The defaultHome value that marks a home as default; it is compared with equals, so any other
     * text, including another number, means not default.
     */
    private final static String DEFAULT_FAMILY = "1";

    private static final String TAG = "FamilyHomeUtils";
    /**
     * Returns null when AbsFamilyService is missing, the current home id is 0, or the extra-info
     * map is null or empty; otherwise it returns the map entry for that id, which is null if the
     * id has no entry.
     */
    public static FamilyExtraInfoBean getCurrentFamilyExtraInfo() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        long cureentFamilyId = 0;
        if (familyService != null) {
            cureentFamilyId = familyService.getCurrentHomeId();
        }
        // An id of 0 covers both a missing service and no current home; a non-zero id guarantees
        // familyService is non-null before it is used below.
        if (cureentFamilyId != 0) {
            Map<Long, FamilyExtraInfoBean> homeExtraInfo = familyService.getFamilyExtraInfoMap();
            if (homeExtraInfo != null && !homeExtraInfo.isEmpty()) {
                return homeExtraInfo.get(cureentFamilyId);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Deprecated
    public static boolean isDefaultFamily(Context context, String familyName) {
        // Compares the localized default-home name with familyName; a null familyName gives false,
        // and a renamed default home no longer matches.
        return context.getResources().getString(R.string.thing_home_default_home_name).equals(familyName);
    }

    public static boolean isDefaultFamilyV2(Context context,HomeBean currentFamily, FamilyExtraInfoBean familyExtraInfoBean) {
        // Without a home, only the extra info can decide: a defaultHome equal to 1 gives true, and
        // a missing or empty value gives false.
        if (currentFamily == null) {
            if (familyExtraInfoBean != null && !TextUtils.isEmpty(familyExtraInfoBean.getDefaultHome())) {
                return DEFAULT_FAMILY.equals(familyExtraInfoBean.getDefaultHome());
            } else {
                return false;
            }
        }
        return isDefaultFamilyV2(context, currentFamily.getHomeId(),currentFamily.getName(),familyExtraInfoBean);
    }

    public static boolean isDefaultFamilyV2(Context context ,long homeId,String homeName, FamilyExtraInfoBean familyExtraInfoBean) {
        // Precedence: the business service's default-family logic wins when present; otherwise a
        // non-empty defaultHome decides; only then does the name comparison run. Example: logic
        // missing, defaultHome empty, and homeName equal to the localized default name gives true.
        AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) ServiceManager.getInstance().getService(AbsFamilyBusinessService.class.getName());

        if (absFamilyBusinessService != null) {
            IDefaultFamilyLogic defaultFamilyLogic = absFamilyBusinessService.getDefaultFamilyLogic(context);
            if (defaultFamilyLogic != null) {
                return defaultFamilyLogic.isDefaultHome(homeId,homeName);
            }
        }
        L.i(TAG,"isDefaultFamilyV2");
        if (familyExtraInfoBean != null && !TextUtils.isEmpty(familyExtraInfoBean.getDefaultHome())) {
            return DEFAULT_FAMILY.equals(familyExtraInfoBean.getDefaultHome());
        } else {
            return isDefaultFamily(context, homeName);
        }
    }


    public static boolean isFamilyInfoCompleted(Context context) {

        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        if (familyService != null) {
            FamilyExtraInfoBean familyExtraInfoBean = getCurrentFamilyExtraInfo();
            return isFamilyInfoCompleted(context, familyService.getCurrentHome(), familyExtraInfoBean);
        } else {
            return false;
        }
    }

    public static boolean isFamilyInfoCompleted(Context context, HomeBean homeBean) {
            return isFamilyInfoCompleted(context,homeBean,getCurrentFamilyExtraInfo());
    }

    public static boolean isFamilyInfoCompleted(Context context, HomeBean homeBean, FamilyExtraInfoBean familyExtraInfoBean) {

        if (homeBean == null) {
            return false;
        }
        // A completed result is cached per home
        String familyInfoCompletedTag = "family_info_completed_" + homeBean.getHomeId();
        // Only a stored true short-circuits; a false result is recomputed on every call, so a home
        // can turn complete later, but once true it stays true for that home id.
        boolean result = PreferencesUtil.getBoolean(familyInfoCompletedTag);
        if (result) {
            return result;
        }

        AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) ServiceLocator.getService(AbsFamilyBusinessService.class.getName());
        if (absFamilyBusinessService != null) {
            IDefaultFamilyLogic defaultFamilyLogic = absFamilyBusinessService.getDefaultFamilyLogic(context);
            if (defaultFamilyLogic != null) {
                result = defaultFamilyLogic.isFamilyInfoCompleted(homeBean);
                PreferencesUtil.set(familyInfoCompletedTag, result);
                return result;
            }
        }
        L.i(TAG,"isFamilyInfoCompleted");

        // A home is complete if it is not the default home, has a geo name, or has at least one
        // room. Example: a default home with an empty geo name and no rooms gives false; adding
        // one room gives true.
        result = !isDefaultFamilyV2(context,homeBean,familyExtraInfoBean) ||
                !TextUtils.isEmpty(homeBean.getGeoName()) || !homeBean.getRooms().isEmpty();

        PreferencesUtil.set(familyInfoCompletedTag, result);
        return result;
    }

    public static boolean showHomeFuncManager(Context context, List<HomeBean> homeBeanList, HomeBean currentHomeBean,FamilyExtraInfoBean familyExtraInfoBean) {
        // A null list or a disabled HomeManagementSwitch hides the functions regardless of home
        // count.
        if (homeBeanList == null || !HomeManagementSwitch.isEnabled()) {
            return false;
        }

        if (homeBeanList.size() > 1) {
            return true;
        }

        // An empty list gives false; a single home shows the functions only when its information
        // is complete.
        return homeBeanList.size() == 1 && isFamilyInfoCompleted(context, currentHomeBean,familyExtraInfoBean);
    }

    public static boolean showHomeFuncManager(Context context, List<HomeBean> homeBeanList, HomeBean currentHomeBean) {
        FamilyExtraInfoBean familyExtraInfoBean = getCurrentFamilyExtraInfo();
        return showHomeFuncManager(context,homeBeanList,currentHomeBean,familyExtraInfoBean);
    }
}
