package com.calverex.smart.doorlock.ipc;

/**
 * Resource ids of this package: the first commit's R$dimen, R$drawable, R$id, R$layout, R$string
 * and R$style, nested here so callers can name R.id and the like (values kept). The short names
 * (style a, layout b, ids i, v, w) are the ones unnamed.LoadingDialog uses; they point at the
 * app's plainly named loading dialog.
 */
public final class R {
  public static final class dimen {
  }
  public static final class drawable {
    public static int doorlock_accept_icon = 2131232312;
    public static int doorlock_camera_dialog_drawable_bg = 2131232313;
    public static int doorlock_door_accept_phone_icon = 2131232314;
    public static int doorlock_door_blue_bg_icon = 2131232315;
    public static int doorlock_door_red_bg = 2131232316;
    public static int doorlock_hangup_phone_icon = 2131232317;
    public static int doorlock_img_bg = 2131232318;
    public static int doorlock_progress_complete_icon = 2131232319;
    public static int doorlock_reject_icon = 2131232320;
    public static int doorlock_speaking_bg = 2131232321;
    public static int doorlock_waiting = 2131232322;
    public static int doorlock_waiting_1 = 2131232323;
    public static int doorlock_waiting_2 = 2131232324;
    public static int doorlock_waiting_3 = 2131232325;
  }
  public static final class id {
    // the door lock call page DoorBellCallActivity: layout doorlock_call_page; q is the loading view's retry (retry_text)
    public static int a = com.example.smarthome.R.id.doorlock_call_loading;
    public static int b = com.example.smarthome.R.id.doorlock_call_camera;
    public static int d = com.example.smarthome.R.id.doorlock_call_waiting;
    public static int e = com.example.smarthome.R.id.doorlock_call_snapshot;
    public static int j = com.example.smarthome.R.id.doorlock_call_accept;
    public static int k = com.example.smarthome.R.id.doorlock_call_speak;
    public static int l = com.example.smarthome.R.id.doorlock_call_speaker;
    public static int m = com.example.smarthome.R.id.doorlock_call_slide_unlock;
    public static int n = com.example.smarthome.R.id.doorlock_call_hang_up;
    public static int p = com.example.smarthome.R.id.doorlock_call_speak_hint;
    public static int q = com.example.smarthome.R.id.camera_loading_retry;
    // the door lock call notification
    public static int iv_app_icon = com.example.smarthome.R.id.iv_app_icon;
    public static int tv_call_title = com.example.smarthome.R.id.tv_call_title;
    public static int tv_call_content = com.example.smarthome.R.id.tv_call_content;
    public static int iv_accept = com.example.smarthome.R.id.iv_accept;
    public static int iv_reject = com.example.smarthome.R.id.iv_reject;
    // the call screen's LoadingImageView: its panels are camera_loading_page(_error)
    public static int loading_text = com.example.smarthome.R.id.camera_loading_message;
    public static int error_text = com.example.smarthome.R.id.camera_loading_message;
    public static int empty_text = com.example.smarthome.R.id.camera_loading_error_message;
    public static int retry_text = com.example.smarthome.R.id.camera_loading_retry;
    // the call screens' waiting text CameraWaitingTextView
    public static int waiting_txt = com.example.smarthome.R.id.camera_waiting_txt;
    public static int waiting_iv = com.example.smarthome.R.id.camera_waiting_iv;
    public static int idAlpha = 2131362882;
    public static int idBravo = 2131362945;
    public static int idCharlie = 2131363066;
    public static int idDelta = 2131363444;
    public static int idEcho = 2131364648;
    public static int idFoxtrot = 2131364817;
    public static int idGolf = 2131364818;
    public static int idHotel = 2131364819;
    public static int idIndia = 2131366375;
    public static int idJuliet = 2131367192;
    public static int idKilo = 2131367193;
    public static int idLima = 2131367195;
    public static int idMike = 2131367197;
    public static int idNovember = 2131367198;
    public static int idOscar = 2131367788;
    public static int idPapa = 2131367960;
    public static int idQuebec = 2131368005;
    public static int idRomeo = 2131368147;
    public static int idSierra = 2131368148;
    public static int idTango = 2131368273;
    public static int idUniform = 2131368274;
    public static int idVictor = 2131368628;
    public static int idWhiskey = 2131368630;
    public static int idXray = 2131368702;
    public static int idYankee = 2131368949;
    public static int idZulu = 2131368950;
    public static int i = com.example.smarthome.R.id.doorlock_loading_progress;
    public static int v = com.example.smarthome.R.id.doorlock_loading_message;
    public static int w = com.example.smarthome.R.id.doorlock_loading_title;
  }
  public static final class layout {
    // the door lock call page DoorBellCallActivity
    public static int a = com.example.smarthome.R.layout.doorlock_call_page;
    // the door lock call notification
    public static int doorlock_call_notification = com.example.smarthome.R.layout.doorlock_call_notification;
    // the call screen's LoadingImageView
    public static int loading_view_loading = com.example.smarthome.R.layout.camera_loading_page;
    public static int loading_view_error = com.example.smarthome.R.layout.camera_loading_page;
    public static int loading_view_empty = com.example.smarthome.R.layout.camera_loading_page_error;
    // the call screens' waiting text CameraWaitingTextView
    public static int camera_waiting_text_view = com.example.smarthome.R.layout.camera_waiting_text_view;
    public static int layoutAlpha = 2131559471;
    public static int layoutBravo = 2131559472;
    public static int layoutCharlie = 2131559473;
    public static int layoutDelta = 2131559474;
    public static int layoutEcho = 2131559475;
    public static int layoutFoxtrot = 2131559476;
    public static int layoutGolf = 2131559477;
    public static int layoutHotel = 2131561060;
    public static int b = com.example.smarthome.R.layout.doorlock_loading_dialog;
  }
  public static final class string {
    // the door lock call page DoorBellCallActivity: the doorbell call screen's texts
    public static int d = com.example.smarthome.R.string.doorbell_call_unlock_failed;
    public static int e = com.example.smarthome.R.string.doorbell_call_unlocked;
    public static int f = com.example.smarthome.R.string.doorbell_call_unlock_unsupported;
    public static int g = com.example.smarthome.R.string.doorbell_call_ended;
    public static int h = com.example.smarthome.R.string.doorbell_call_answered_elsewhere;
    public static int i = com.example.smarthome.R.string.doorbell_call_connecting;
    public static int k = com.example.smarthome.R.string.doorbell_call_talk_unavailable;
    public static int l = com.example.smarthome.R.string.doorbell_call_ringing;
    public static int n = com.example.smarthome.R.string.doorlock_call_no_video;
    // the door lock call notification
    public static int doorlock_call_channel_name = com.example.smarthome.R.string.doorlock_call_channel_name;
    public static int doorlock_call_busy = com.example.smarthome.R.string.doorlock_call_busy;
    public static int stringAlpha = 2132018927;
    public static int stringBravo = 2132020598;
    public static int stringCharlie = 2132020815;
    public static int stringDelta = 2132021172;
    public static int stringEcho = 2132021175;
    public static int stringFoxtrot = 2132021176;
    public static int stringGolf = 2132021460;
    public static int stringHotel = 2132021491;
    public static int stringIndia = 2132021493;
    public static int stringJuliet = 2132021495;
    public static int stringKilo = 2132021498;
    public static int stringLima = 2132021500;
    public static int stringMike = 2132022661;
    public static int stringNovember = 2132023970;
  }
  public static final class style {
    public static int styleAlpha = 2132084143;
    public static int styleBravo = 2132084180;
    public static int a = com.example.smarthome.R.style.doorlock_loading_dialog;
  }
}
