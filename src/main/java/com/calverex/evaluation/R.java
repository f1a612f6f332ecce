package com.calverex.evaluation;

/**
 * Resource ids of the rating pages: the first commit's R$color, R$drawable, R$id, R$layout and
 * R$string, nested here (their values kept; the drawables are pinned to the app's placeholders), and
 * the names the pages use, pointing at the app's plainly named resources.
 */
public final class R {
    public static final class color {
        public static int evaluationColor01 = 2131099899;
        public static int evaluationColor02 = 2131099900;
        public static int evaluationColor03 = 2131099984;
        public static int recommend_selected = com.example.smarthome.R.color.evaluation_recommend_selected;
        public static int label_bg_dark = com.example.smarthome.R.color.evaluation_label_bg_dark;
        public static int label_bg_light = com.example.smarthome.R.color.evaluation_label_bg_light;

        private color() {
        }
    }

    public static final class drawable {
        public static int evaluation_choose_item_bg = 2131232342;
        public static int evaluation_choose_last_bg = 2131232343;
        public static int evaluation_choose_selected_item_bg = 2131232344;
        public static int evaluation_commit_bg = 2131232345;
        public static int evaluation_commit_disable_bg = 2131232346;
        public static int evaluation_dialog_bg = 2131232347;
        public static int evaluation_left_line_bg = 2131232348;
        public static int evaluation_modify_button_bg = 2131232349;
        public static int evaluation_right_line_bg = 2131232350;
        public static int evalutaion_commit_button_bg = 2131232351;
        public static int thing_device_detail_evaluation_close = 2131234646;
        public static int thing_device_detail_like_normal = 2131234647;
        public static int thing_device_detail_like_selected = 2131234648;
        public static int thing_device_detail_star_icon_normal = 2131234649;
        public static int thing_device_detail_star_icon_selected = 2131234650;
        public static int thing_device_detail_unlike_normal = 2131234651;
        public static int thing_device_detail_unlike_selected = 2131234652;

        private drawable() {
        }
    }

    public static final class id {
        public static int viewIdExtra = 2131368677;
        public static int viewId01 = 2131363721;
        public static int viewId02 = 2131363746;
        public static int viewId03 = 2131364598;
        public static int viewId04 = 2131364710;
        public static int viewId05 = 2131364728;
        public static int viewId06 = 2131364729;
        public static int viewId07 = 2131364942;
        public static int viewId08 = 2131364943;
        public static int viewId09 = 2131364944;
        public static int viewId10 = 2131364945;
        public static int viewId11 = 2131364946;
        public static int viewId12 = 2131365183;
        public static int viewId13 = 2131365282;
        public static int viewId14 = 2131365308;
        public static int viewId15 = 2131365310;
        public static int viewId16 = 2131366633;
        public static int viewId17 = 2131366819;
        public static int viewId18 = 2131367033;
        public static int viewId19 = 2131367179;
        public static int viewId20 = 2131367809;
        public static int viewId21 = 2131367832;
        public static int viewId22 = 2131367950;
        public static int viewId23 = 2131368114;
        public static int viewId24 = 2131368126;
        public static int viewId25 = 2131368136;
        public static int viewId26 = 2131368654;
        public static int tv_header = com.example.smarthome.R.id.evaluation_tv_header;
        public static int iv_back = com.example.smarthome.R.id.evaluation_iv_back;
        public static int iv_close = com.example.smarthome.R.id.evaluation_iv_close;
        public static int tv_subtitle = com.example.smarthome.R.id.evaluation_tv_subtitle;
        public static int tv_score_desc = com.example.smarthome.R.id.evaluation_tv_score_desc;
        public static int ll_chooser = com.example.smarthome.R.id.evaluation_ll_chooser;
        public static int five_star_view = com.example.smarthome.R.id.evaluation_five_star_view;
        public static int ll_score = com.example.smarthome.R.id.evaluation_ll_score;
        public static int ll_star = com.example.smarthome.R.id.evaluation_ll_star;
        public static int iv_like = com.example.smarthome.R.id.evaluation_iv_like;
        public static int iv_dislike = com.example.smarthome.R.id.evaluation_iv_dislike;
        public static int ll_like = com.example.smarthome.R.id.evaluation_ll_like;
        public static int ll_dislike = com.example.smarthome.R.id.evaluation_ll_dislike;
        public static int tv_submit = com.example.smarthome.R.id.evaluation_tv_submit;
        public static int rv_labels = com.example.smarthome.R.id.evaluation_rv_labels;
        public static int iv_device_icon = com.example.smarthome.R.id.evaluation_iv_device_icon;
        public static int fl_labels = com.example.smarthome.R.id.evaluation_fl_labels;
        public static int tv_device_name = com.example.smarthome.R.id.evaluation_tv_device_name;
        public static int iv_recommend = com.example.smarthome.R.id.evaluation_iv_recommend;
        public static int tv_recommend = com.example.smarthome.R.id.evaluation_tv_recommend;
        public static int tv_done = com.example.smarthome.R.id.evaluation_tv_done;

        private id() {
        }
    }

    public static final class layout {
        public static int layoutFile01 = 2131559492;
        public static int layoutFile02 = 2131559493;
        public static int layoutFile03 = 2131559494;
        public static int layoutFile04 = 2131559495;
        public static int layoutFile05 = 2131559496;
        public static int activity_evaluation_device = com.example.smarthome.R.layout.evaluation_device_page;
        public static int activity_last_evaluation = com.example.smarthome.R.layout.evaluation_last_page;
        public static int item_evaluation_label = com.example.smarthome.R.layout.evaluation_label_item;

        private layout() {
        }
    }

    public static final class string {
        public static int stringRes01 = 2132024155;
        public static int stringRes02 = 2132024160;
        public static int stringRes03 = 2132024163;
        public static int stringRes04 = 2132024169;
        public static int last_evaluation_title = com.example.smarthome.R.string.evaluation_last_title;
        public static int evaluation_recommend = com.example.smarthome.R.string.evaluation_recommend;
        public static int evaluation_not_recommend = com.example.smarthome.R.string.evaluation_not_recommend;
        public static int evaluation_score_1 = com.example.smarthome.R.string.evaluation_score_1;
        public static int evaluation_score_2 = com.example.smarthome.R.string.evaluation_score_2;
        public static int evaluation_score_3 = com.example.smarthome.R.string.evaluation_score_3;
        public static int evaluation_score_4 = com.example.smarthome.R.string.evaluation_score_4;
        public static int evaluation_score_5 = com.example.smarthome.R.string.evaluation_score_5;
        public static int evaluation_submitted = com.example.smarthome.R.string.evaluation_submitted;

        private string() {
        }
    }

    /**
     * Holds no attribute ids; only the private constructor exists.
     */
    public static final class attr {
        private attr() {}
    }

    /**
     * Holds no style ids; only the private constructor exists.
     */
    public static final class style {
        private style() {}
    }

    /**
     * Each index points into the one-element array beside it, so both indexes are 0.
     */
    public static final class styleable {
        public static int styleableIndexFirst = 0;

        public static int styleableIndexSecond = 0;

        public static int[] styleableIdsFirst = new int[] {2130970731};

        public static int[] styleableIdsSecond = new int[] {2130970128};

        private styleable() {}
    }
}
