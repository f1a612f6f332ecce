package com.calverex.smart.manage_accessories;

/**
 * String ids for this module. They are non-final, so each use reads the field's current value.
 */
public final class R$string {
    public static int accessoryAddHint = 2132017163;
    public static int accessoryDeleteConfirm = 2132018323;
    public static int accessoryEmptyHint = 2132022436;
    public static int manageAccessoriesTitle = 2132024104;
    public static int accessoryRemoveHint = 2132024105;
    public static int accessoryIdPrefix = 2132024146;

    private R$string() {
    }
}
