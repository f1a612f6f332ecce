package com.calverex.smart.device.sharedevice.matter;

public final class R {
    /**
     * Empty resource table; the private constructor prevents instances.
     */
    public static final class anim {
        private anim() {
        }
    }

    /**
     * Empty resource table; the private constructor prevents instances.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Drawable resource IDs for the Matter share screens and the warning dialog.
     */
    public static final class drawable {
        public static int icon_helper = 2131232987;
        public static int icon_loading = 2131232997;
        public static int icon_refresh = 2131233032;
        public static int icon_warning = 2131233055;
        public static int matter_close = 2131233389;
        public static int mt_bg = 2131233660;
        public static int mt_code_bg = 2131233661;
        public static int mt_copy_bg = 2131233662;
        public static int mt_refresh_bg = 2131233663;
        public static int mt_warn_dialog_bg = 2131233664;
        public static int mt_warn_dialog_continue_bg = 2131233665;

        private drawable() {
        }
    }

    /**
     * View IDs for the share activity and the warning dialog. Each must match a view in the packaged
     * layouts.
     */
    public static final class id {
        private id() {
        }

        public static int matterCloseIcon = 2131364598;

        public static int statusWarnIcon = 2131364799;

        public static int warnContentText = 2131367411;

        public static int warnContinueButton = 2131367423;

        public static int warnTitleText = 2131368075;

        public static int containerId = 2131366684;
        public static int copyTextId = 2131368228;
        public static int countdownTextId = 2131367860;
        public static int loadingIconId = 2131364797;
        public static int noticeTextId = 2131368230;
        public static int pinTextId = 2131368227;
        public static int refreshIconId = 2131364798;
        public static int reloadButtonId = 2131368401;
        public static int retryButtonId = 2131364866;
        public static int statusTextId = 2131364796;
        public static int warnButtonId = 2131368522;
    }

    /**
     * Layout resource IDs for the Matter share activity and its warning dialogs.
     */
    public static final class layout {
        private layout() {
        }

        public static int activityDeviceShare = 2131558565;
        public static int dialogTripartiteWarn = 2131559452;
        public static int dialogMatterWarn = 2131559453;
    }

    /**
     * String resource IDs for the Matter share screen and warning dialog.
     */
    public static final class string {
        private string() {
        }

        public static int countdownPrefix = 2132021895;
        public static int noticeFormat = 2132024802;

        public static int warnTitle = 2132024794;
        public static int warnContent = 2132024795;
        public static int warnContinue = 2132024796;
        public static int warnCancel = 2132024797;
    }
}
