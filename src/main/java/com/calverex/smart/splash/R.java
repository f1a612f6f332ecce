package com.calverex.smart.splash;

/**
 * Resource ids of this package: the first commit's R$string, R$bool, R$layout and R$id, nested here
 * so callers can name R.string and the like. The short names (b, j, o) are the names the privacy
 * dialog uses; they point at the app's plainly named resources.
 */
public final class R {
  public static final class bool {
    public static int bool_2131034211 = 2131034211;
    public static int bool_2131034271 = 2131034271;
    public static int bool_2131034292 = 2131034292;
    public static int bool_2131034293 = 2131034293;
    public static int bool_2131034406 = 2131034406;
    public static int a = com.example.smarthome.R.bool.splash_privacy_policy_required;
    public static int e = com.example.smarthome.R.bool.splash_user_agreement_required;
  }

  public static final class id {
    public static int id_2131362763 = 2131362763;
    public static int id_2131362804 = 2131362804;
    public static int id_2131363232 = 2131363232;
    public static int id_2131363939 = 2131363939;
    public static int id_2131364205 = 2131364205;
    public static int id_2131364519 = 2131364519;
    public static int id_2131364691 = 2131364691;
    public static int id_2131365343 = 2131365343;
    public static int id_2131366327 = 2131366327;
    public static int id_2131366375 = 2131366375;
    public static int id_2131367016 = 2131367016;
    public static int id_2131367155 = 2131367155;
    public static int id_2131367968 = 2131367968;
    public static int id_2131368243 = 2131368243;
    public static int id_2131368352 = 2131368352;
    public static int id_2131368353 = 2131368353;
    public static int id_2131368630 = 2131368630;
    public static int o = com.example.smarthome.R.id.splashPrivacyText;
    public static int p = com.example.smarthome.R.id.splashPrivacyContent;
    public static int a = com.example.smarthome.R.id.splashGuideDone;
    public static int b = com.example.smarthome.R.id.splashGuideSkip;
    public static int c = com.example.smarthome.R.id.splashGuideVideoFrame;
    public static int d = com.example.smarthome.R.id.splashGuideImage;
    public static int e = com.example.smarthome.R.id.splashGuideIndicator;
    public static int i = com.example.smarthome.R.id.splashGuideVideo;
    public static int k = com.example.smarthome.R.id.splashGuidePager;
    public static int l = com.example.smarthome.R.id.splashGuideCover;
    public static int q = com.example.smarthome.R.id.splashGuideTitle;
  }

  public static final class layout {
    public static int layout_2131558573 = 2131558573;
    public static int layout_2131558599 = 2131558599;
    public static int layout_2131559837 = 2131559837;
    public static int layout_2131559838 = 2131559838;
    public static int layout_2131559839 = 2131559839;
    public static int layout_2131559840 = 2131559840;
    public static int layout_2131559893 = 2131559893;
    public static int layout_2131559894 = 2131559894;
    public static int layout_2131560709 = 2131560709;
    public static int layout_2131560711 = 2131560711;
    public static int layout_2131560712 = 2131560712;
    public static int j = com.example.smarthome.R.layout.splash_privacy_dialog;
    public static int a = com.example.smarthome.R.layout.splash_guide;
    public static int g = com.example.smarthome.R.layout.splash_guide_page;
    public static int h = com.example.smarthome.R.layout.splash_guide_video;
  }

  public static final class string {
    public static int experience_mode_tip = 2132017699;
    public static int string_2132021751 = 2132021751;
    public static int string_2132021793 = 2132021793;
    public static int string_2132021795 = 2132021795;
    public static int string_2132021796 = 2132021796;
    public static int string_2132021797 = 2132021797;
    public static int string_2132021799 = 2132021799;
    public static int string_2132022009 = 2132022009;
    public static int string_2132023136 = 2132023136;
    public static int string_2132023965 = 2132023965;
    public static int string_2132024264 = 2132024264;
    public static int string_2132025223 = 2132025223;
    public static int string_2132025709 = 2132025709;
    public static int string_2132025710 = 2132025710;
    public static int string_2132025872 = 2132025872;
    public static int b = com.example.smarthome.R.string.splash_privacy_and;
    public static int c = com.example.smarthome.R.string.splash_privacy_text;
    public static int d = com.example.smarthome.R.string.splash_privacy_text_agreement;
    public static int e = com.example.smarthome.R.string.splash_privacy_text_policy;
    public static int f = com.example.smarthome.R.string.splash_privacy_text_both;
    public static int g = com.example.smarthome.R.string.splash_privacy_title;
    public static int h = com.example.smarthome.R.string.splash_upgrade_retry;
    public static int i = com.example.smarthome.R.string.splash_privacy_policy;
    public static int j = com.example.smarthome.R.string.splash_privacy_limited_mode;
    public static int k = com.example.smarthome.R.string.splash_privacy_disagree;
    public static int l = com.example.smarthome.R.string.splash_privacy_third_party;
    public static int n = com.example.smarthome.R.string.splash_privacy_separator;
    public static int o = com.example.smarthome.R.string.splash_privacy_children;
  }

  /**
   * Generated resource holder with no attribute ids. The private constructor blocks instances.
   */
  public static final class attr {
    private attr() {
    }
  }

  /**
   * Generated color resource ids, one static int each. Not instantiable.
   */
  public static final class color {
    public static int color_2131099798 = 2131099798;
    public static int color_2131099799 = 2131099799;

    private color() {
    }
  }

  /**
   * Generated drawable resource ids for the guide pages, splash screen and skip-ad background.
   * Values must match the packaged resources.
   */
  public static final class drawable {
    public static int app_guide_page_end_bg = 2131231138;
    public static int app_guide_page_end_img = 2131231139;
    public static int app_guide_page_feature2_bg = 2131231140;
    public static int app_guide_page_feature2_img = 2131231141;
    public static int app_guide_page_feature_bg = 2131231142;
    public static int app_guide_page_feature_img = 2131231143;
    public static int app_guide_page_first_bg = 2131231144;
    public static int app_guide_page_first_img = 2131231145;
    public static int homepage_guide_btn_bg = 2131232666;
    public static int splash_skip_ad_bg = 2131234505;
    public static int thing_splash_bg = 2131234709;
    public static int thing_splash_icon = 2131234710;
    public static int thing_splash_text = 2131234711;

    private drawable() {
    }
  }

  /**
   * Generated mipmap resource id. Not instantiable.
   */
  public static final class mipmap {
    public static int mipmap_2131755008 = 2131755008;

    private mipmap() {
    }
  }

  /**
   * Generated style resource id. Not instantiable.
   */
  public static final class style {
    public static int style_2132084143 = 2132084143;

    private style() {
    }
  }

  /**
   * Generated attribute ids for a styleable, kept in array order.
   */
  public static final class styleable {
    public static int[] attrs = new int[] {2130969757, 2130969758, 2130970613, 2130971226};

    private styleable() {
    }
  }
}
