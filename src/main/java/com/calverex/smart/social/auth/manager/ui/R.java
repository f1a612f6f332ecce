package com.calverex.smart.social.auth.manager.ui;

/**
 * Resource ids of the de-authorize page: the first commit's R$type fields (numbers pinned in
 * res/values/public_login.xml), nested so the package's R.type can be named.
 */
public final class R {
  public static final class drawable {
    public static int thing_social_auth_item_dot_shape = 2131234707;
  }

  public static final class id {
    public static int itemIdFirst = 2131367435;
    public static int itemIdSecond = 2131367436;
    public static int itemIdThird = 2131367437;
    public static int itemIdFourth = 2131367438;
    public static int itemIdFifth = 2131367439;
    public static int itemIdSixth = 2131367440;
    public static int itemIdSeventh = 2131367441;
    public static int itemIdEighth = 2131367442;
    public static int itemIdNinth = 2131367443;
    public static int itemIdTenth = 2131367948;
  }

  public static final class layout {
    public static int layoutFirst = 2131560682;
    public static int layoutSecond = 2131560683;
  }

  public static final class string {
    public static int stringFirst = 2132017267;
    public static int stringSecond = 2132023977;
    public static int stringThird = 2132025653;
    public static int stringFourth = 2132025654;
    public static int stringFifth = 2132025655;
    public static int stringSixth = 2132025656;
    public static int stringSeventh = 2132025658;
    public static int stringEighth = 2132025659;
    public static int stringNinth = 2132025660;
    public static int stringTenth = 2132025662;
    public static int stringEleventh = 2132025663;
    public static int stringTwelfth = 2132025664;
  }
}
