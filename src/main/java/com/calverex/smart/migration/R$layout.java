package com.calverex.smart.migration;

/**
 * Layout ids passed to setContentView by the migration activities.
 */
public final class R$layout {
    private R$layout() {
    }

    public static int chooseGatewayLayout = 2131560138;
    public static int migrationLoadingLayout = 2131560139;
    public static int migrationResultLayout = 2131560140;
    public static int subDeviceMigrationLayout = 2131560142;
    public static int unusedLayout = 2131560144;
}
