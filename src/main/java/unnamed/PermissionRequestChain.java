/*
 * Chain of permission checkers, each with a level and a parent set through setNext. check lets
 * this node verify the permissions when its level is at most the requested one. Otherwise it hands
 * off to the nearest parent whose level qualifies.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.List;

public abstract class PermissionRequestChain {
    private final int level;
    private PermissionRequestChain parent;

    public abstract List<String> getRequiredPermissions();

    public PermissionRequestChain(int i) {
        this.level = i;
    }

    /**
     * Only permissions this node requires are checked, and any other entry is skipped. A required
     * permission that is denied (-1, PERMISSION_DENIED) gives false.
     */
    private boolean hasAll(Context context, String[] strArr) {
        boolean z = false;
        for (String str : strArr) {
            if (getRequiredPermissions().contains(str) && -1 == ContextCompat.checkSelfPermission(context, str)) {
                return false;
            }
        }
        z = true;
        return z;
    }

    private PermissionRequestChain findHandler(PermissionRequestChain permissionRequestChain, int i) {
        if (permissionRequestChain == null) {
            return null;
        }
        if (permissionRequestChain.level <= i) {
            return permissionRequestChain;
        }
        PermissionRequestChain permissionRequestChain2 = permissionRequestChain.parent;
        if (permissionRequestChain2 != null && this.level <= i) {
            return permissionRequestChain2;
        }
        if (permissionRequestChain2 != null) {
            return findHandler(permissionRequestChain2, i);
        }
        return null;
    }

    /**
     * A null array gives false, while finding no qualifying node gives true. Example with levels
     * 3, then parent 2, then 1: check(1, ...) on the level 3 node is handled by the level 1 node's
     * hasAll.
     */
    public boolean check(int i, Context context, String[] strArr) {
        if (strArr == null) {
            return false;
        }
        if (this.level <= i) {
            return hasAll(context, strArr);
        }
        PermissionRequestChain findHandler = findHandler(this.parent, i);
        if (findHandler != null) {
            return findHandler.hasAll(context, strArr);
        }
        return true;
    }

    public void setNext(PermissionRequestChain permissionRequestChain) {
        this.parent = permissionRequestChain;
    }

}
