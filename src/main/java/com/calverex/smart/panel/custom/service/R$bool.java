package com.calverex.smart.panel.custom.service;

/**
 * Resource id constants for this module's boolean resources; the numbers must match the packaged
 * resource table.
 */
public final class R$bool {
    public static int category_check_permission_default = 2131034134;

    private R$bool() {
    }
}
