package com.calverex.smart.permission.ui;

public final class R {
    /**
     * Holds no attribute ids; the private constructor blocks instances.
     */
    public static final class attr {

        private attr() {
        }
    }

    /**
     * Holds no color ids; the private constructor blocks instances.
     */
    public static final class color {

        private color() {
        }
    }

    /**
     * Drawable ids for permission rows. per_allow and per_not_permission are the two status icons
     * PermissionAdapter switches between.
     */
    public static final class drawable {

        private drawable() {
        }
        public static int icon_bluetooth = 2131232926;
        public static int icon_camera = 2131232928;
        public static int icon_extral = 2131232967;
        public static int icon_local_network = 2131232998;
        public static int icon_location = 2131232999;
        public static int icon_microphone = 2131233008;
        public static int icon_notification = 2131233014;
        public static int item_background = 2131233109;
        public static int per_allow = 2131233883;
        public static int per_not_permission = 2131233884;
        public static int per_ui_background = 2131233885;
    }

    /**
     * View ids. PermissionAdapter finds icon, title, desc, status and intro in each row by these.
     */
    public static final class id {

        private id() {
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

    /**
     * itemLayout is inflated once per PermissionAdapter row holder.
     */
    public static final class layout {

        private layout() {
        }

        public static int dialogLayout = 2131560330;
        public static int itemLayout = 2131560329;
    }

    /**
     * String ids for the permission dialog. Each permission kind has a Title and Desc pair, and the
     * remaining ids label dialog text and buttons.
     */
    public static final class string {

        private string() {
        }
        public static int permissionBluetoothDesc = 2132025153;
        public static int permissionBluetoothTitle = 2132025154;
        public static int permissionCameraDesc = 2132025155;
        public static int permissionCameraTitle = 2132025159;
        public static int permissionDialogTitle = 2132025160;
        public static int permissionExtraDesc = 2132025161;
        public static int permissionExtraTitle = 2132025162;
        public static int permissionGoSetting = 2132025163;
        public static int permissionLocalNetworkDesc = 2132025164;
        public static int permissionLocalNetworkTitle = 2132025171;
        public static int permissionLocationDesc = 2132025172;
        public static int permissionLocationTitle = 2132025173;
        public static int permissionMicrophoneDesc = 2132025174;
        public static int permissionMicrophoneTitle = 2132025175;
        public static int permissionNotificationDesc = 2132025176;
        public static int permissionNotificationTitle = 2132025177;
        public static int permissionOpen = 2132025178;
        public static int permissionTips = 2132025179;
        public static int permissionDone = 2132025184;
    }

    public static final class styleable {

        private styleable() {
        }
        /**
         * layoutHeightAttr is 0, the index of this single entry, read as the max height.
         */
        public static int[] styleableAttrs = {2130970128};
        public static int layoutHeightAttr;

    }
}
