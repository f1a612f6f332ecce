package com.calverex.smart.commonbiz.api.family

import android.app.Activity
import android.content.Context

/**
 * The user's role in the current family and the checks made before role-restricted actions.
 */
interface IRoleManager {

    /** The role in the current family (see the family role constants). */
    fun getRole(): Int

    fun isAdmin(): Boolean

    /** True when the role may not change devices, rooms or the family. */
    fun isRestricted(): Boolean

    fun hasManagePermission(): Boolean

    fun hasRolePermission(): Boolean

    /** Runs callback when the role may manage rooms, else shows the no-permission dialog. */
    fun checkRoomPermission(context: Context, callback: () -> Unit)

    /** Runs callback when the role may manage the family, else shows the no-permission dialog. */
    fun checkHomePermission(context: Context, callback: () -> Unit)

    /** Runs the block that matches the role: owner, admin, member, or none. */
    fun checkRoleAndRun(
        activity: Activity,
        onOwner: () -> Unit,
        onAdmin: () -> Unit,
        onMember: () -> Unit,
        onNoPermission: () -> Unit
    )

    fun showNoPermissionDialog(context: Context, onConfirm: (() -> Unit)?)
}
