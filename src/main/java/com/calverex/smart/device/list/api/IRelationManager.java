package com.calverex.smart.device.list.api;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The user's standing in the current home: role, admin rights and the checks run before a room
 * or home change.
 */
public interface IRelationManager {

    boolean hasRolePermission();

    /** Runs callback once the user may change rooms. */
    void checkRoomPermission(Context context, Function0<Unit> callback);

    /** Runs callback once the user may change the home. */
    void checkHomePermission(Context context, Function0<Unit> callback);

    int getRole();

    long getCurrentHomeId();

    boolean isHomeAdmin();

    /** True when the user's role in the current home is admin or owner. */
    boolean isAdminRole();

    /** The user's relation to the current home, as the panel's admin flag: isAdminRole. */
    default boolean getCurrentRelation() {
        return isAdminRole();
    }

    /** The id of the home the relation is to: getCurrentHomeId. */
    default long getCurrentRelationId() {
        return getCurrentHomeId();
    }

    /** The user's role in the current home (getRole). */
    default int getRelationState() {
        return getRole();
    }

    /** The current home's id (getCurrentHomeId). */
    default long getHomeId() {
        return getCurrentHomeId();
    }

    /** Runs callback once the user may manage the home's devices and rooms (checkHomePermission). */
    default void checkRelation(Context context, Function0<Unit> callback) {
        checkHomePermission(context, callback);
    }

    /** Runs action once the user may change the home's devices (checkHomePermission). */
    default void runWithPermission(Context context, Function0<Unit> action) {
        checkHomePermission(context, action);
    }

    /** Whether the user may select device rows (check boxes shown); the family relation manager turns it on for owners and admins. */
    default boolean isEnable() {
        return false;
    }

    /** Whether the user owns the current home (role 2, above admin). */
    default boolean isOwner() {
        return getRole() >= 2;
    }

    /** Whether the user is an admin of the current home. */
    default boolean isAdmin() {
        return isAdminRole();
    }

    /** Whether the user's role lets them manage the home's relations (rooms, groups, devices). */
    default boolean canUseRelation() {
        return hasRolePermission();
    }

    /** True when the user's role may not change devices, rooms or the home. */
    boolean isRestricted();

    /** True while the current home is still loading, so no pop-up should interrupt. */
    boolean isBusy();

    /** getCurrentRelationId(), as the add-card page names it. */
    default long currentId() {
        return getCurrentRelationId();
    }
}
