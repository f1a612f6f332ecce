package com.calverex.smart.panel.custom.service;

public final class R {
    /**
     * Resource id constants for this module's boolean resources; the numbers must match the packaged
     * resource table.
     */
    public static final class bool {
        public static int category_check_permission_default = 2131034134;

        private bool() {
        }
    }

    /**
     * Resource id constants for colors; the numbers must match the packaged resource table.
     */
    public static final class color {
        public static int status_bar_color = 2131101578;
        public static int dialog_button_color = 2131101579;

        private color() {
        }
    }

    /**
     * Drawable resource ids; the numbers must match the packaged resource table, so edit the resources
     * instead.
     */
    public static final class drawable {
        public static int thing_checkbox_checked = 2131234594;
        public static int thing_checkbox_checked_ic = 2131234595;
        public static int thing_checkbox_selector = 2131234596;
        public static int thing_checkbox_uncheck = 2131234597;

        private drawable() {
        }
    }

    /**
     * View ids inside the guide dialog layout; the numbers must match the packaged resource table.
     */
    public static final class id {
        public static int guide_checkbox = 2131362975;
        public static int guide_message = 2131367948;

        private id() {
        }
    }

    /**
     * Layout resource ids for the host activity and the dialog body; the numbers must match the
     * packaged table.
     */
    public static final class layout {
        public static int activity_category_dialog = 2131560323;
        public static int dialog_category_guide = 2131560324;

        private layout() {
        }
    }

    /**
     * String resource ids for guide titles, message and buttons; the numbers must match the packaged
     * resource table.
     */
    public static final class string {
        public static int keep_alive_guide_message = 2132022458;
        public static int keep_alive_guide_title = 2132022459;
        public static int guide_cancel = 2132022460;
        public static int permission_guide_title = 2132022462;
        public static int guide_confirm = 2132023977;

        private string() {
        }
    }

    /**
     * Declares no style ids; the private constructor keeps it from being instantiated.
     */
    public static final class style {
        private style() {
        }
    }
}
