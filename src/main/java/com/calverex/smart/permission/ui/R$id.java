package com.calverex.smart.permission.ui;

/**
 * View ids. PermissionAdapter finds icon, title, desc, status and intro in each row by these.
 */
public final class R$id {

    private R$id() {
    }

    public static int close = 2131362733;
    public static int desc = 2131366261;
    public static int permissionList = 2131366461;
    public static int rootLayout = 2131367730;
    public static int subtitle = 2131367816;
    public static int icon = 2131366262;
    public static int intro = 2131366263;
    public static int dialogTitle = 2131368630;
    public static int status = 2131366264;
    public static int title = 2131366265;
}
