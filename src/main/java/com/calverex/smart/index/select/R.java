package com.calverex.smart.index.select;

/** Resource ids of this package; fields taken from the app table stand for names the first commit left out. */
public final class R {
  public static final class anim {

  }

  public static final class attr {
    public static int isIndexBarBackground = 2130969772;

    public static int isIndexBarTextColor = 2130969774;

    public static int isIndexBarTextSize = 2130969775;

    public static int isIndexBarTouchedTextColor = 2130969776;

    public static int isOverlayBackground = 2130969795;

    public static int isOverlayTextColor = 2130969796;

    public static int isOverlayTextSize = 2130969797;

    public static int isOverlayWidth = 2130969798;
    public static int sideIndexTextSize = com.example.smarthome.R.attr.sideIndexTextSize;
    public static int sideIndexTextColor = com.example.smarthome.R.attr.sideIndexTextColor;
    public static int sideIndexSelectedTextColor = com.example.smarthome.R.attr.sideIndexSelectedTextColor;
  }

  public static final class drawable {
    public static int icon_is_location = 2131232995;

    public static int is_overlay_bg = 2131233104;

    public static int is_search_bg = 2131233105;

    public static int is_searchview_bg = 2131233106;
  }

  public static final class id {
    public static int insetsTargetView = 2131361869;

    public static int optionRecyclerId = 2131364438;

    public static int itemLocationIcon = 2131364439;

    public static int itemNameText = 2131364440;

    public static int itemSubtitleText = 2131364441;

    public static int itemValueText = 2131364442;

    public static int titleViewId = 2131364443;

    public static int searchRecyclerId = 2131364444;

    public static int sideIndexBarId = 2131364445;

    public static int sectionHeaderText = 2131365258;

    public static int searchItemText = 2131366624;

    public static int searchViewId = 2131367421;
  }

  public static final class layout {
    public static int indexSelectDialogLayout = 2131559779;

    public static int optionItemLayout = 2131559780;

    public static int searchItemLayout = 2131559781;
  }

  public static final class string {
    public static int defaultOptionSubtitle = 2132021531;

    public static int searchHintText = 2132021536;

    public static int noResultText = 2132025595;

    public static int defaultOptionTitle = 2132025596;
  }

  public static final class style {
    public static int defaultAnimStyle = 2132082999;

    public static int overlayStyle = 2132083000;

    public static int dialogStyle = 2132083004;

    public static int b = com.example.smarthome.R.style.DashboardChooseCity;
  }
}
