package com.calverex.smart.native_uibizcomponents;

/**
 * The resource ids of this package that Kotlin code names as R.type (moved here from R$type).
 */
public final class R {
  /**
   * Drawable resource ids, grouped by name prefix for home, shop, scene, weather and device card
   * use. The fields are static and not final, so they hold these values only after the static block
   * runs.
   */
  public static final class drawable {
    public static int bg_home_shop_mall_detail_native;

    public static int bg_home_weather_native_card;

    public static int bg_home_weather_native_empty_card;

    public static int bg_shop_detail_stock_label;

    public static int icon_dev_hide_in_list;

    public static int icon_home;

    public static int icon_new_tag;

    public static int icon_weather_new;

    public static int thing_home_weather_empty_background;

    public static int thing_ui_biz_home_nav_icon;

    public static int thing_ui_biz_right_arrow;

    public static int thing_ui_biz_right_triangle_bag;

    public static int thing_ui_biz_scene_auto_card_bg;

    public static int thing_ui_biz_scene_detail;

    public static int thing_ui_biz_scene_exception_warning;

    public static int thing_ui_biz_scene_nav_icon;

    public static int thing_ui_biz_scene_one_click_bg;

    public static int thing_ui_biz_scene_status_view_grey_bg;

    public static int thing_ui_biz_scene_status_view_transparent_bg;

    public static int thing_ui_biz_scene_status_view_white_bg;

    public static int thing_ui_biz_switch_off;

    public static int thing_ui_biz_switch_on;

    public static int thing_ui_biz_weather_cloud_s1;

    public static int thing_ui_biz_weather_cloud_s3;

    public static int thing_ui_biz_weather_cloud_s4;

    public static int thing_ui_biz_weather_fog_s1;

    public static int thing_ui_biz_weather_fog_s3;

    public static int thing_ui_biz_weather_fog_s4;

    public static int thing_ui_biz_weather_none_s1;

    public static int thing_ui_biz_weather_none_s3;

    public static int thing_ui_biz_weather_none_s4;

    public static int thing_ui_biz_weather_rainy_s1;

    public static int thing_ui_biz_weather_rainy_s3;

    public static int thing_ui_biz_weather_rainy_s4;

    public static int thing_ui_biz_weather_snow_s1;

    public static int thing_ui_biz_weather_snow_s3;

    public static int thing_ui_biz_weather_snow_s4;

    public static int thing_ui_biz_weather_sunny_s1;

    public static int thing_ui_biz_weather_sunny_s3;

    public static int thing_ui_biz_weather_sunny_s4;

    public static int uibiz_device_card_large_bg;

    public static int uibiz_device_card_small_bg;

    static {
      // The first three ids are consecutive, 2131231244 to 2131231246. bg_shop_detail_stock_label
      // follows at 2131231277, not next in line.
      bg_home_shop_mall_detail_native = 2131231244;
      bg_home_weather_native_card = 2131231245;
      bg_home_weather_native_empty_card = 2131231246;
      bg_shop_detail_stock_label = 2131231277;
      icon_dev_hide_in_list = 2131232944;
      icon_home = 2131232989;
      icon_new_tag = 2131233012;
      icon_weather_new = 2131233056;
      thing_home_weather_empty_background = 2131234667;
      // The thing_ui_biz_* ids form one unbroken run, from 2131234722 (home_nav_icon) to 2131234752
      // (weather_sunny_s4), in declaration order.
      thing_ui_biz_home_nav_icon = 2131234722;
      thing_ui_biz_right_arrow = 2131234723;
      thing_ui_biz_right_triangle_bag = 2131234724;
      thing_ui_biz_scene_auto_card_bg = 2131234725;
      thing_ui_biz_scene_detail = 2131234726;
      thing_ui_biz_scene_exception_warning = 2131234727;
      thing_ui_biz_scene_nav_icon = 2131234728;
      thing_ui_biz_scene_one_click_bg = 2131234729;
      thing_ui_biz_scene_status_view_grey_bg = 2131234730;
      thing_ui_biz_scene_status_view_transparent_bg = 2131234731;
      thing_ui_biz_scene_status_view_white_bg = 2131234732;
      thing_ui_biz_switch_off = 2131234733;
      thing_ui_biz_switch_on = 2131234734;
      // Weather ids come three per condition, in the order s1, s3, s4. For example, cloud_s1 is
      // 2131234735 and fog_s1 is three higher, 2131234738.
      thing_ui_biz_weather_cloud_s1 = 2131234735;
      thing_ui_biz_weather_cloud_s3 = 2131234736;
      thing_ui_biz_weather_cloud_s4 = 2131234737;
      thing_ui_biz_weather_fog_s1 = 2131234738;
      thing_ui_biz_weather_fog_s3 = 2131234739;
      thing_ui_biz_weather_fog_s4 = 2131234740;
      thing_ui_biz_weather_none_s1 = 2131234741;
      thing_ui_biz_weather_none_s3 = 2131234742;
      thing_ui_biz_weather_none_s4 = 2131234743;
      thing_ui_biz_weather_rainy_s1 = 2131234744;
      thing_ui_biz_weather_rainy_s3 = 2131234745;
      thing_ui_biz_weather_rainy_s4 = 2131234746;
      thing_ui_biz_weather_snow_s1 = 2131234747;
      thing_ui_biz_weather_snow_s3 = 2131234748;
      thing_ui_biz_weather_snow_s4 = 2131234749;
      thing_ui_biz_weather_sunny_s1 = 2131234750;
      thing_ui_biz_weather_sunny_s3 = 2131234751;
      thing_ui_biz_weather_sunny_s4 = 2131234752;
      // The two device card backgrounds are adjacent, 2131234786 and 2131234787.
      uibiz_device_card_large_bg = 2131234786;
      uibiz_device_card_small_bg = 2131234787;
    }

    /**
     * Not instantiable; all access goes through the static fields.
     */
    private drawable() {}
}

  private R() {
  }

  /** Layouts, ids and strings that Kotlin components name (the app table's). */
  public static final class layout {

    public static int layout_2131559848;

    public static int layout_2131559849;

    public static int layout_2131559875;

    public static int layout_2131559876;

    public static int layout_2131559877;

    public static int layout_2131559878;

    public static int layout_2131560811;

    public static int layout_2131560812;

    public static int layout_2131560813;

    public static int layout_2131560814;

    public static int layout_2131560815;

    public static int layout_2131560816;

    public static int layout_2131560817;

    public static int layout_2131560818;

    public static int layout_2131560819;

    public static int layout_2131560820;

    public static int layout_2131560821;

    public static int layout_2131560822;

    public static int layout_2131560823;

    public static int layout_2131560838;

    public static int layout_2131560839;

    public static int layout_2131560842;

    public static int layout_2131560843;

    public static int layout_2131560844;

    public static int thing_status_image_view = com.example.smarthome.R.layout.thing_status_image_view;

    /** The one-click scene item. */
    public static int oneClickGoItemView = com.example.smarthome.R.layout.one_click_go_item_view;

    static {
      // The first six ids run from 2131559848 to 2131559878, with a gap between 2131559849 and
      // 2131559875. The next thirteen run unbroken from 2131560811 to 2131560823.
      layout_2131559848 = 2131559848;
      layout_2131559849 = 2131559849;
      layout_2131559875 = 2131559875;
      layout_2131559876 = 2131559876;
      layout_2131559877 = 2131559877;
      layout_2131559878 = 2131559878;
      layout_2131560811 = 2131560811;
      layout_2131560812 = 2131560812;
      layout_2131560813 = 2131560813;
      layout_2131560814 = 2131560814;
      layout_2131560815 = 2131560815;
      layout_2131560816 = 2131560816;
      layout_2131560817 = 2131560817;
      layout_2131560818 = 2131560818;
      layout_2131560819 = 2131560819;
      layout_2131560820 = 2131560820;
      layout_2131560821 = 2131560821;
      layout_2131560822 = 2131560822;
      layout_2131560823 = 2131560823;
      // The last five sit apart from the run above: 2131560838 and 2131560839, then 2131560842 to
      // 2131560844.
      layout_2131560838 = 2131560838;
      layout_2131560839 = 2131560839;
      layout_2131560842 = 2131560842;
      layout_2131560843 = 2131560843;
      layout_2131560844 = 2131560844;
    }

    public static int ui_biz_native_scenescenestab = com.example.smarthome.R.layout.ui_biz_native_scenescenestab;

    public static int scene_recommend_tab_v6 = com.example.smarthome.R.layout.scene_recommend_tab_v6;

    /** The scene automation card (ThingNativeSceneAutoCardView) and its V6 form. */
    public static int k = com.example.smarthome.R.layout.thing_native_scene_auto_card_view;

    public static int thing_native_scene_auto_card_view_v6 = com.example.smarthome.R.layout.thing_native_scene_auto_card_view_v6;
  }

  public static final class id {

    public static int id_2131366134;

    public static int id_2131366480;

    public static int id_2131366488;

    public static int id_2131366506;

    public static int id_2131366769;

    public static int id_2131366781;

    public static int id_2131367040;

    public static int id_2131367051;

    public static int id_2131367074;

    public static int id_2131367248;

    public static int id_2131367317;

    public static int id_2131367318;

    public static int id_2131367324;

    public static int id_2131367338;

    public static int id_2131367696;

    public static int id_2131367716;

    public static int id_2131367739;

    public static int id_2131367740;

    /**
     * id_2131367852 is also declared with this value in the qrcode R$id.
     */
    public static int id_2131367852;

    public static int id_2131367887;

    public static int id_2131368009;

    public static int id_2131368094;

    public static int id_2131368157;

    public static int id_2131368223;

    public static int id_2131368232;

    public static int id_2131368283;

    /**
     * From here the declarations alternate between low ids (below 2131366024) and high ids (from
     * 2131368283 up). Each field still holds its own named value.
     */
    public static int id_2131361854;

    public static int id_2131368284;

    public static int id_2131362085;

    public static int id_2131368286;

    public static int id_2131362530;

    public static int id_2131368351;

    public static int id_2131362977;

    public static int id_2131368426;

    public static int id_2131363335;

    public static int id_2131368559;

    public static int id_2131363339;

    public static int id_2131368574;

    public static int id_2131363428;

    public static int id_2131368584;

    public static int id_2131363431;

    public static int id_2131368599;

    public static int id_2131363900;

    public static int id_2131368606;

    public static int id_2131364025;

    public static int id_2131368608;

    public static int id_2131364081;

    public static int id_2131368630;

    public static int id_2131364090;

    public static int id_2131368663;

    public static int id_2131364120;

    public static int id_2131368665;

    public static int id_2131364127;

    public static int id_2131368708;

    public static int id_2131364128;

    public static int id_2131364129;

    public static int id_2131364134;

    public static int id_2131364169;

    public static int id_2131364187;

    public static int id_2131364533;

    /**
     * id_2131364691 also exists with the same value in the qrcode R$id. The two fields live in
     * different packages and are set independently.
     */
    public static int id_2131364691;

    public static int id_2131364877;

    public static int id_2131364953;

    public static int id_2131365436;

    public static int id_2131365508;

    public static int id_2131366024;

    public static int iv_main_image = com.example.smarthome.R.id.iv_main_image;

    public static int iv_status_image = com.example.smarthome.R.id.iv_status_image;

    /** The one-click scene item's parts. */
    public static int container = com.example.smarthome.R.id.one_click_container;

    public static int sdvIcon = com.example.smarthome.R.id.one_click_icon;

    public static int tvRightTopIcon = com.example.smarthome.R.id.one_click_right_top_icon;

    public static int tvTitle = com.example.smarthome.R.id.one_click_title;

    public static int tvActionNum = com.example.smarthome.R.id.one_click_action_num;

    static {
      // Assignments run in strictly ascending value order, from 2131361854 up to 2131368708, and set
      // each of the 66 declared fields exactly once.
      id_2131361854 = 2131361854;
      id_2131362085 = 2131362085;
      id_2131362530 = 2131362530;
      id_2131362977 = 2131362977;
      id_2131363335 = 2131363335;
      id_2131363339 = 2131363339;
      id_2131363428 = 2131363428;
      id_2131363431 = 2131363431;
      id_2131363900 = 2131363900;
      id_2131364025 = 2131364025;
      id_2131364081 = 2131364081;
      id_2131364090 = 2131364090;
      id_2131364120 = 2131364120;
      id_2131364127 = 2131364127;
      id_2131364128 = 2131364128;
      id_2131364129 = 2131364129;
      id_2131364134 = 2131364134;
      id_2131364169 = 2131364169;
      id_2131364187 = 2131364187;
      id_2131364533 = 2131364533;
      id_2131364691 = 2131364691;
      id_2131364877 = 2131364877;
      id_2131364953 = 2131364953;
      id_2131365436 = 2131365436;
      id_2131365508 = 2131365508;
      id_2131366024 = 2131366024;
      id_2131366134 = 2131366134;
      id_2131366480 = 2131366480;
      id_2131366488 = 2131366488;
      id_2131366506 = 2131366506;
      id_2131366769 = 2131366769;
      id_2131366781 = 2131366781;
      id_2131367040 = 2131367040;
      id_2131367051 = 2131367051;
      id_2131367074 = 2131367074;
      id_2131367248 = 2131367248;
      id_2131367317 = 2131367317;
      id_2131367318 = 2131367318;
      id_2131367324 = 2131367324;
      id_2131367338 = 2131367338;
      id_2131367696 = 2131367696;
      id_2131367716 = 2131367716;
      id_2131367739 = 2131367739;
      id_2131367740 = 2131367740;
      id_2131367852 = 2131367852;
      id_2131367887 = 2131367887;
      id_2131368009 = 2131368009;
      id_2131368094 = 2131368094;
      id_2131368157 = 2131368157;
      id_2131368223 = 2131368223;
      id_2131368232 = 2131368232;
      id_2131368283 = 2131368283;
      id_2131368284 = 2131368284;
      id_2131368286 = 2131368286;
      id_2131368351 = 2131368351;
      id_2131368426 = 2131368426;
      id_2131368559 = 2131368559;
      id_2131368574 = 2131368574;
      id_2131368584 = 2131368584;
      id_2131368599 = 2131368599;
      id_2131368606 = 2131368606;
      id_2131368608 = 2131368608;
      id_2131368630 = 2131368630;
      id_2131368663 = 2131368663;
      id_2131368665 = 2131368665;
      id_2131368708 = 2131368708;
    }

    public static int tabs = com.example.smarthome.R.id.tabs;

    public static int tv_icon = com.example.smarthome.R.id.tv_icon;

    public static int cl_container = com.example.smarthome.R.id.cl_container;

    public static int iv_icon = com.example.smarthome.R.id.iv_icon;

    public static int tv_title = com.example.smarthome.R.id.tv_title;

    public static int tv_content = com.example.smarthome.R.id.tv_content;

    public static int tv_delete = com.example.smarthome.R.id.tv_delete;

    /** The native home navigation bar's title and action. */
    public static int k = com.example.smarthome.R.id.home_nav_title;

    public static int z = com.example.smarthome.R.id.home_nav_action;

    /** The scene automation cards' parts. */
    public static int F = com.example.smarthome.R.id.scene_card_head;

    public static int k0 = com.example.smarthome.R.id.tv_title;

    public static int O = com.example.smarthome.R.id.tv_sub_title;

    public static int Q = com.example.smarthome.R.id.tv_arrow_icon;

    public static int R = com.example.smarthome.R.id.tv_invalid_icon;

    public static int j = com.example.smarthome.R.id.vg_dev_container;

    public static int g0 = com.example.smarthome.R.id.tv_switch_icon;

    public static int tv_sub_title = com.example.smarthome.R.id.tv_sub_title;

    public static int iv_arrow_icon = com.example.smarthome.R.id.iv_arrow_icon;

    public static int cb_linkage = com.example.smarthome.R.id.cb_linkage;

    public static int vg_dev_container = com.example.smarthome.R.id.vg_dev_container;

    public static int iv_switch_icon = com.example.smarthome.R.id.iv_switch_icon;
  }

  public static final class string {

    public static int string_2132026100;

    public static int string_2132026224;

    /** The one-click item's top-right icon, for accessibility. */
    public static int rightTopIconDescription = com.example.smarthome.R.string.one_click_right_top_icon_description;

    static {
      string_2132026100 = 2132026100;
      string_2132026224 = 2132026224;
    }

    public static int home_btn_delete_IC2_N6 = com.example.smarthome.R.string.home_btn_delete_IC2_N6;
  }

  public static final class integer {

    public static int integer_2131427431;

    public static int integer_2131427432;

    public static int integer_2131427433;

    public static int integer_2131427434;

    static {
      integer_2131427431 = 2131427431;
      integer_2131427432 = 2131427432;
      integer_2131427433 = 2131427433;
      integer_2131427434 = 2131427434;
    }

    public static int item_type_switch = com.example.smarthome.R.integer.item_type_switch;

    public static int item_type_linkage = com.example.smarthome.R.integer.item_type_linkage;
  }

  /**
   * Declares no attributes; the private constructor keeps the class from being instantiated.
   */
  public static final class attr {
    private attr() {}
  }

  /**
   * No color fields are declared, and the class cannot be instantiated.
   */
  public static final class color {
    private color() {}
  }

  /**
   * No raw resources are declared; the class is an empty, non-instantiable holder.
   */
  public static final class raw {
    private raw() {}
  }

  /**
   * Each int[] lists attribute ids, and each _indexN field is a position in its array; for example,
   * attrs_2130970698[attrs_2130970698_index2] is 2130970700.
   */
  public static final class styleable {
    public static int[] attrs_2130970070;

    /**
     * This field is never assigned in the static block, so it keeps Java's default of 0, the first
     * array slot.
     */
    public static int attrs_2130970070_index0;

    public static int[] attrs_2130968822;

    public static int[] attrs_2130968702;

    public static int attrs_2130968702_index0;

    public static int[] attrs_2130970698;

    public static int attrs_2130970698_index0;

    public static int attrs_2130970698_index1;

    public static int attrs_2130970698_index2;

    public static int attrs_2130970698_index3;

    public static int[] ThingStatusImageView = com.example.smarthome.R.styleable.ThingStatusImageView;

    public static int ThingStatusImageView_backgroundStyle = com.example.smarthome.R.styleable.ThingStatusImageView_backgroundStyle;

    public static int ThingStatusImageView_statusImage = com.example.smarthome.R.styleable.ThingStatusImageView_statusImage;

    public static int ThingStatusImageView_mainImage = com.example.smarthome.R.styleable.ThingStatusImageView_mainImage;

    public static int ThingStatusImageView_defaultImage = com.example.smarthome.R.styleable.ThingStatusImageView_defaultImage;

    static {
      attrs_2130970698_index1 = 1;
      attrs_2130970698_index2 = 2;
      attrs_2130970698_index3 = 3;
      attrs_2130970070 = new int[] { 2130970070 };
      attrs_2130968822 = new int[] { 2130968822 };
      attrs_2130968702 = new int[] { 2130968702 };
      attrs_2130970698 = new int[] { 2130970698, 2130970699, 2130970700, 2130970701 };
    }

    private styleable() {}
  }
}
