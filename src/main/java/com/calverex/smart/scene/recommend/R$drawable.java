package com.calverex.smart.scene.recommend;

/**
 * Drawable resource ids. The fields are non-final statics, so readers load them at run time rather
 * than having them inlined as constants.
 */
public final class R$drawable {
    public static int recommend_manual_icon_gradient_bg = 2131234086;
    public static int recommend_menu_with_padding = 2131234087;
    public static int recommend_menu_with_padding_black = 2131234088;
    public static int scene_bg_circle_grey = 2131234125;
    public static int scene_bg_recommend_detail_content = 2131234137;
    public static int scene_bg_reload_btn = 2131234138;
    public static int scene_close = 2131234146;
    public static int scene_dev_recommend_dialog_bg = 2131234155;
    public static int scene_dev_recommend_dialog_title_bg = 2131234156;
    public static int scene_ic_add_recommend = 2131234175;
    public static int scene_ic_dashboard_delete = 2131234194;
    public static int scene_ic_explore_add = 2131234207;
    public static int scene_ic_explore_hot = 2131234208;
    public static int scene_ic_featured = 2131234210;
    public static int scene_ic_hot_level = 2131234214;
    public static int scene_ic_recommend_add = 2131234230;
    public static int scene_ic_recommendv2_add = 2131234232;
    public static int scene_ic_recommendv2_add_bg = 2131234233;
    public static int scene_ic_right_arrow = 2131234234;
    public static int scene_ic_shopping_cart = 2131234239;
    public static int scene_recommend_bg_add = 2131234325;
    public static int scene_recommend_dialog_bg = 2131234326;
    public static int scene_ui_ic_recommend_add = 2131234340;
    public static int scene_ui_ic_recommend_fire = 2131234341;
    public static int scene_ui_recommend_add = 2131234342;
    public static int scene_warn_icon = 2131234343;
    public static int scene_white_back = 2131234344;

    private R$drawable() {
    }
}
