/*
 * Declares the family operations a concrete subclass of BaseService must supply, with every method
 * abstract and no shared state. These cover creating or leaving a home, checking availability and
 * permission, inviting members, opening the manager screen, and storing a grid display flag.
 * Listener registration comes in register/unregister pairs for completion and leave events, and
 * invite calls report back through an InviteCallback.
 */
package com.calverex.smart.family.api;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.family.api.listener.OnFamilyCompleteListener;
import com.calverex.smart.family.api.listener.OnLeaveFamilyListener;

import java.util.List;

import unnamed.BaseService;
import unnamed.InviteCallback;

public abstract class AbsFamilyBusinessService extends BaseService {
    /**
     * The location of the new home is passed as separate longitude, latitude and display name,
     * along with the room names to create.
     */
    public abstract void createFamily(
            long homeId,
            String name,
            double lon,
            double lat,
            String geoName,
            List<String> rooms
    );
    public abstract boolean checkFamilyAvailable(Context context);
    public abstract boolean hasFamilyPermission();
    public abstract void showNoPermissionTip(Activity activity);
    public abstract void quitFamily(long homeId);
    public abstract void setFamilyShowFlag(boolean isGrid);
    public abstract IDefaultFamilyLogic getDefaultFamilyLogic(Context context);

    /**
     * isAdmin chooses whether the added account gets admin rights; the result goes back through
     * the InviteCallback argument.
     */
    public abstract void addFamilyMember(Activity activity, long homeId, String account, boolean isAdmin, InviteCallback inviteList);

    public abstract void shareFamilyInvite(Activity activity, long homeId, String subtitle, InviteCallback inviteList);

    public abstract void openFamilyManager(Activity activity);

    public abstract void registerFamilyCompleteListener(OnFamilyCompleteListener listener);
    public abstract void unregisterFamilyCompleteListener(OnFamilyCompleteListener listener);

    public abstract void registerLeaveFamilyListener(OnLeaveFamilyListener listener);
    public abstract void unregisterLeaveFamilyListener(OnLeaveFamilyListener listener);
}
