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
}
