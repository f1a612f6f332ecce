package com.calverex.test.service.google_flip;

/** Resource ids of this package; fields taken from the app table stand for names the first commit left out. */
public final class R {
  public static final class layout {
    public static int activity_google_assistant_binding = com.example.smarthome.R.layout.activity_google_assistant_binding;
    public static int activity_google_assistant_bind_status = com.example.smarthome.R.layout.activity_google_assistant_bind_status;
    public static int activity_google_flip_auth = com.example.smarthome.R.layout.activity_google_flip_auth;
  }

  public static final class id {
    public static int link_button = com.example.smarthome.R.id.link_button;
    public static int link_text = com.example.smarthome.R.id.link_text;
    public static int google_assistant_image = com.example.smarthome.R.id.google_assistant_image;
    public static int binding_page_text = com.example.smarthome.R.id.binding_page_text;
    public static int button_background_image = com.example.smarthome.R.id.button_background_image;
    public static int back_button = com.example.smarthome.R.id.back_button;
    public static int title_text = com.example.smarthome.R.id.title_text;
    public static int subtitle_text = com.example.smarthome.R.id.subtitle_text;
    public static int status_token_privacy_policy = com.example.smarthome.R.id.status_token_privacy_policy;
    public static int status_google_license = com.example.smarthome.R.id.status_google_license;
    public static int status_privacy_policy = com.example.smarthome.R.id.status_privacy_policy;
    public static int bind_status_image = com.example.smarthome.R.id.bind_status_image;
    public static int confirm_button = com.example.smarthome.R.id.confirm_button;
    public static int deny_button = com.example.smarthome.R.id.deny_button;
    public static int another_account_button = com.example.smarthome.R.id.another_account_button;
    public static int description_text = com.example.smarthome.R.id.description_text;
    public static int google_logo = com.example.smarthome.R.id.google_logo;
    public static int token_privacy_policy_text = com.example.smarthome.R.id.token_privacy_policy_text;
    public static int account_connected_text = com.example.smarthome.R.id.account_connected_text;
    public static int privacy_policy_text = com.example.smarthome.R.id.privacy_policy_text;
  }

  public static final class string {
    public static int toolbar_link_action = com.example.smarthome.R.string.toolbar_link_action;
    public static int link_text_no_device = com.example.smarthome.R.string.link_text_no_device;
    public static int link_text_device_bound = com.example.smarthome.R.string.link_text_device_bound;
    public static int bind_status_skill_format = com.example.smarthome.R.string.bind_status_skill_format;
    public static int auth_description_format = com.example.smarthome.R.string.auth_description_format;
    public static int default_google_flip_client_id = com.example.smarthome.R.string.default_google_flip_client_id;
  }

  public static final class drawable {
    public static int google_assistant = com.example.smarthome.R.drawable.google_assistant;
    public static int google_assistant_dark = com.example.smarthome.R.drawable.google_assistant_dark;
    public static int google_back_button = com.example.smarthome.R.drawable.google_back_button;
    public static int google_back_button_dark = com.example.smarthome.R.drawable.google_back_button_dark;
  }

  public static final class bool {
    public static int default_show_google_oem_account = com.example.smarthome.R.bool.default_show_google_oem_account;
  }
}
