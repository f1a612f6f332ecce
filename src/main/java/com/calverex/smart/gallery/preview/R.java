package com.calverex.smart.gallery.preview;

/** Resource ids of the image preview; fields taken from the app table stand for names the first commit left out. */
public final class R {
  public static final class layout {
    public static int activity_image_preview = com.example.smarthome.R.layout.gallery_preview_activity;
    public static int item_image_preview = com.example.smarthome.R.layout.gallery_preview_item;
  }

  public static final class id {
    public static int gallery_flRoot = com.example.smarthome.R.id.gallery_flRoot;
    public static int flImageContainer = com.example.smarthome.R.id.flImageContainer;
    public static int viewPager = com.example.smarthome.R.id.gallery_preview_pager;
    public static int gallery_pageIndicator = com.example.smarthome.R.id.gallery_pageIndicator;
    public static int gallery_bottom_bar = com.example.smarthome.R.id.gallery_bottom_bar;
    public static int function_icon_first = com.example.smarthome.R.id.function_icon_first;
    public static int function_icon_second = com.example.smarthome.R.id.function_icon_second;
    public static int function_icon_third = com.example.smarthome.R.id.function_icon_third;
    public static int zd_photo_view = com.example.smarthome.R.id.zd_photo_view;
  }

  public static final class drawable {
    public static int icon_preview_back = com.example.smarthome.R.drawable.gallery_preview_back;
  }
}
