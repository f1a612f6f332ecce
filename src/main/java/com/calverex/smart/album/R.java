package com.calverex.smart.album;

/** Resource ids of the album pages (the first commit left this R out); each field names the app resource that stands for it. */
public final class R {
  public static final class attr {
    public static int albumNavBackIcon = com.example.smarthome.R.attr.albumNavBackIcon;
  }

  public static final class color {
    public static int album_dialog_cancel_color = com.example.smarthome.R.color.album_dialog_cancel_color;
  }

  public static final class drawable {
    public static int local_album_choose_full = com.example.smarthome.R.drawable.album_selected;
    public static int local_album_choose_none_line = com.example.smarthome.R.drawable.album_unselected;
    public static int bird_recognition_loading = com.example.smarthome.R.drawable.album_bird_recognition_loading;
    public static int local_album_start = com.example.smarthome.R.drawable.album_video_start;
    public static int local_album_stop = com.example.smarthome.R.drawable.album_video_stop;
    public static int local_rtsp_left_detail = com.example.smarthome.R.drawable.album_rtsp_left;
    public static int local_rtsp_right_detail = com.example.smarthome.R.drawable.album_rtsp_right;
    public static int album_selected = com.example.smarthome.R.drawable.album_selected;
    public static int album_unselected = com.example.smarthome.R.drawable.album_unselected;
  }

  public static final class id {
    public static int action_choice = com.example.smarthome.R.id.album_action_choice;
    public static int album_empty = com.example.smarthome.R.id.album_empty;
    public static int album_list = com.example.smarthome.R.id.album_list;
    public static int bird_identify_button = com.example.smarthome.R.id.album_bird_identify_button;
    public static int bottom_bar = com.example.smarthome.R.id.album_bottom_bar;
    public static int cancel_identify_button = com.example.smarthome.R.id.album_cancel_identify_button;
    public static int current_time_text = com.example.smarthome.R.id.album_current_time_text;
    public static int date_end_text = com.example.smarthome.R.id.album_date_end_text;
    public static int date_start_text = com.example.smarthome.R.id.album_date_start_text;
    public static int delete_button = com.example.smarthome.R.id.album_delete_button;
    public static int delete_files = com.example.smarthome.R.id.album_delete_files;
    public static int download_button = com.example.smarthome.R.id.album_download_button;
    public static int duration_text = com.example.smarthome.R.id.album_duration_text;
    public static int identify_result_layout = com.example.smarthome.R.id.album_identify_result_layout;
    public static int loading_view = com.example.smarthome.R.id.album_loading_view;
    public static int progress_bar = com.example.smarthome.R.id.album_progress_bar;
    public static int share_button = com.example.smarthome.R.id.album_share_button;
    public static int view_pager = com.example.smarthome.R.id.album_view_pager;
    public static int view_album_video = com.example.smarthome.R.id.album_video;
    public static int view_zoomable_image = com.example.smarthome.R.id.album_zoomable_image;
    public static int video_view = com.example.smarthome.R.id.album_round_video;
    public static int layout_time_stamp = com.example.smarthome.R.id.album_layout_time_stamp;
    public static int iv_time_stamp = com.example.smarthome.R.id.album_iv_time_stamp;
    public static int tv_time_stamp = com.example.smarthome.R.id.album_tv_time_stamp;
    public static int item_header_text = com.example.smarthome.R.id.album_item_header_text;
    public static int item_thumbnail = com.example.smarthome.R.id.album_item_thumbnail;
    public static int item_select = com.example.smarthome.R.id.album_item_select;
    public static int item_duration = com.example.smarthome.R.id.album_item_duration;
    /** the round video view's back button, play button and picture */
    public static int D = com.example.smarthome.R.id.album_round_video_back;
    public static int q = com.example.smarthome.R.id.album_round_video_play;
    public static int v = com.example.smarthome.R.id.album_round_video_texture;
  }

  public static final class layout {
    public static int activity_album = com.example.smarthome.R.layout.album_activity;
    public static int activity_album_content = com.example.smarthome.R.layout.album_activity_content;
    public static int album_item_photo = com.example.smarthome.R.layout.album_item_photo;
    public static int album_item_video = com.example.smarthome.R.layout.album_item_video;
    public static int item_album_photo = com.example.smarthome.R.layout.album_item_round_photo;
    public static int item_album_video = com.example.smarthome.R.layout.album_item_round_video;
    public static int item_album_header = com.example.smarthome.R.layout.album_item_header;
    public static int item_album_media = com.example.smarthome.R.layout.album_item_media;
    /** the round video view's own layout */
    public static int i = com.example.smarthome.R.layout.album_round_video_view;
  }

  public static final class menu {
    public static int local_album_menu = com.example.smarthome.R.menu.album_menu;
    public static int menu_album = com.example.smarthome.R.menu.album_menu;
  }

  public static final class string {
    public static int album_delete_message = com.example.smarthome.R.string.album_delete_message;
    public static int album_delete_title = com.example.smarthome.R.string.album_delete_title;
    public static int album_deleting = com.example.smarthome.R.string.album_deleting;
    public static int album_deselect_all = com.example.smarthome.R.string.album_deselect_all;
    public static int album_permission_denied = com.example.smarthome.R.string.album_permission_denied;
    public static int album_select = com.example.smarthome.R.string.album_select;
    public static int album_select_all = com.example.smarthome.R.string.album_select_all;
    public static int bird_identify_failed = com.example.smarthome.R.string.album_bird_identify_failed;
    public static int buy_cloud_storage_confirm = com.example.smarthome.R.string.album_buy_cloud_storage_confirm;
    public static int buy_cloud_storage_message = com.example.smarthome.R.string.album_buy_cloud_storage_message;
    public static int buy_cloud_storage_title = com.example.smarthome.R.string.album_buy_cloud_storage_title;
    public static int delete_confirm = com.example.smarthome.R.string.album_delete_confirm;
    public static int delete_media_message = com.example.smarthome.R.string.album_delete_media_message;
    public static int dialog_cancel = com.example.smarthome.R.string.album_dialog_cancel;
    public static int download_tip = com.example.smarthome.R.string.album_download_tip;
    public static int ipc_photo_album_title = com.example.smarthome.R.string.album_title;
    public static int local_rtsp_left = com.example.smarthome.R.string.album_rtsp_left;
    public static int local_rtsp_right = com.example.smarthome.R.string.album_rtsp_right;
    /** the storage permission's denial text (the local photo page's toast) */
    public static int i = com.example.smarthome.R.string.album_permission_denied;
  }

  public static final class style {
    public static int AlbumTheme_Light = com.example.smarthome.R.style.AlbumTheme_Light;
    public static int AlbumTheme_Dark = com.example.smarthome.R.style.AlbumTheme_Dark;
  }
}
