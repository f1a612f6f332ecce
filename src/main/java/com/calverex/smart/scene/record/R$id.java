package com.calverex.smart.scene.record;

/**
 * Holds view id constants used to look up views in this module's layouts. It is never
 * instantiated.
 */
public final class R$id {
    public static int flSelect = 2131362531;
    public static int imgTriangle = 2131363000;
    public static int imgTriangleDetail = 2131363007;
    public static int layout = 2131363181;
    public static int llContent = 2131363750;
    public static int recyclerView = 2131364616;
    public static int statusBarView = 2131364957;
    public static int tvExecuteLogDetail = 2131366512;
    public static int tvResult = 2131366886;
    public static int tvSelectDevices = 2131367490;
    public static int tvStartTime = 2131367852;
    public static int tvTitle = 2131367884;
    public static int tvTriangleDesc = 2131368010;
    public static int tvTriggerType = 2131368011;
    public static int viewBottom = 2131368199;
    public static int viewMask = 2131368217;
    public static int viewTop = 2131368609;
    public static int vpContent = 2131368707;
    public static int zcollIng = 2131368872;
    public static int zcontentContainer = 2131368873;
    private R$id() {
    }

    public static int c = com.example.smarthome.R.id.scene_record_cell;
}
