package com.calverex.smart.international.share;

public final class R {
    /**
     * Color resource ids for the share module. The class cannot be instantiated.
     */
    public static final class color {
        public static int colorDefault = 2131101501;

        private color() {
        }
    }

    /**
     * Drawable ids for the share icons and background. Light and night variants are chosen by theme.
     */
    public static final class drawable {
        public static int ic_share_more = 2131232898;
        public static int thing_international_more_light = 2131234672;
        public static int thing_international_more_night = 2131234673;
        public static int thing_international_tiktok_light = 2131234674;
        public static int thing_international_tiktok_night = 2131234675;
        public static int thing_social_bg = 2131234708;

        private drawable() {
        }
    }

    /**
     * View id constants for the share module. The class cannot be instantiated.
     */
    public static final class id {
        public static int firstViewId = 2131364550;
        public static int secondViewId = 2131364918;
        public static int thirdViewId = 2131364919;
        public static int fourthViewId = 2131366500;

        private id() {
        }
    }

    /**
     * Layout ids for the share module. The private constructor blocks instantiation.
     */
    public static final class layout {
        public static int shareLayout = 2131559451;
        public static int moreLayout = 2131560638;

        private layout() {
        }
    }

    /**
     * String ids for the share module's labels. The class cannot be instantiated.
     */
    public static final class string {
        public static int defaultLabel = 2132023171;
        public static int shareLabel = 2132025541;
        public static int tiktokShareLabel = 2132025549;

        private string() {
        }
    }

    /**
     * Style id used to theme the share bottom sheet dialog.
     */
    public static final class style {
        public static int shareSheetStyle = 2132083677;

        private style() {
        }
    }

    /**
     * Declares no resource ids. Only the private constructor exists.
     */
    public static final class xml {
        private xml() {
        }
    }
}
