package com.calverex.smart.gallery;

/** Resource ids of this package; fields taken from the app table stand for names the first commit left out. */
public final class R {
  public static final class layout {
    public static int gallery_item_image = com.example.smarthome.R.layout.gallery_item_image;
    public static int gallery_item_video = com.example.smarthome.R.layout.gallery_item_video;
  }

  public static final class id {
    public static int gallery_item_picture = com.example.smarthome.R.id.gallery_item_picture;
    public static int gallery_item_duration = com.example.smarthome.R.id.gallery_item_duration;
  }
}
